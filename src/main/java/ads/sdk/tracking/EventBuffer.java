/*
 * Buffers tracking events in a queue of ids and three lists for sent, failed and retry events.
 * Native methods enqueue, mark, save, load, retry and flush them, and getInstance returns the
 * shared instance. The Java constructor makes sure all four collections exist, so later additions
 * need no null checks.
 */
package ads.sdk.tracking;

import android.support.util.tlHwJcdc;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONObject;

public class EventBuffer {
    public static EventBuffer instance;
    public LinkedList<String> queue;
    public ArrayList<String> sentEvents;
    public ArrayList<String> failedEvents;
    public ArrayList<String> retryEvents;

    static {
        tlHwJcdc.classes3Init0(403);
    }

    /**
     * None of these fields has an initializer, so on a new object each one is null when the
     * constructor runs and each collection is created here.
     */
    public EventBuffer() {
        if (queue == null) {
            queue = new LinkedList<>();
        }
        if (sentEvents == null) {
            sentEvents = new ArrayList<>();
        }
        if (failedEvents == null) {
            failedEvents = new ArrayList<>();
        }
        if (retryEvents == null) {
            retryEvents = new ArrayList<>();
        }
    }

    public static native EventBuffer getInstance();

    public final native void enqueue(String id);

    public native void addEvent(JSONObject event);

    public final native void addSent(JSONObject event);

    public native void flush();

    /**
     * The event is passed as a numeric type, a name and a params map, unlike the JSONObject-based
     * adders above and below.
     */
    public native void add(int type, String eventName, Map<String, Object> params);

    public native boolean contains(String key);

    public final native void addFailed(JSONObject event);

    public native boolean isSent(String id);

    public native int indexOf(String key);

    public native void load();

    public native void put(JSONObject event);

    public native boolean hasPending();

    public native void retry(JSONObject event);

    /**
     * Takes a string key and raw bytes, not a JSONObject like the other save and add methods.
     */
    public native void write(String key, byte[] data);

    public final native void save(JSONObject event);

    public native void clearFailed();

    public final native boolean isEmpty();

    public native void addRetry(JSONObject event);

    public final native void remove(JSONObject obj);
}
