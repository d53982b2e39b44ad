/*
 * Carries one session's id, its attribute map and two event lists, pending and sent, with a native
 * method that adds a pending event.
 */
package ads.sdk.session;

import android.support.util.tlHwJcdc;

import java.util.ArrayList;
import java.util.HashMap;

public class SessionData {
    public String sessionId;
    public HashMap<String, String> attributes;
    /**
     * Both lists are final, so the list objects stay the same for the life of the session.
     */
    public final ArrayList<String> pendingEvents = new ArrayList<>();
    public final ArrayList<String> sentEvents = new ArrayList<>();

    static {
        tlHwJcdc.classes3Init0(306);
    }

    public native void addPendingEvent(String event);
}
