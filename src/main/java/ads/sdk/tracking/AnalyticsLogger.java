/*
 * Logs analytics events through one shared instance. Static fields hold the app id, version,
 * channel, user id, a debug flag and a JSON array of pending events, and every caller in the
 * process shares them. Native methods set the identity, queue and build events, flush them and set
 * a log level.
 */
package ads.sdk.tracking;

import android.support.util.tlHwJcdc;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class AnalyticsLogger {

    /**
     * These start as empty strings, not null, so they can be read before setIdentity or init has
     * run.
     */
    public static String appId = "";
    public static String appVersion = "";
    public static String channel = "";
    public static String userId = "";
    public static boolean debugMode;
    public static JSONArray pendingEvents;
    public static AnalyticsLogger instance;

    static {
        tlHwJcdc.classes3Init0(254);
    }

    public static native AnalyticsLogger getInstance();

    public static native void setIdentity(String id, String ch);

    public static native void addPending(Map<String, Object> event);

    public static native void init();

    public native HashMap<String, Object> buildEvent(int type, String eventName, String value);

    public native void flush();

    public native void log(String eventName, Map<String, Object> params);

    public native void setLevel(int level);
}
