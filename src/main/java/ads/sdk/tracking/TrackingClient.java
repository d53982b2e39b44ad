/*
 * Central tracking entry point. It holds an Android Context, an ActionCallback store, a start time
 * and an enabled flag, and exposes a shared instance and a static initialized flag. Activity hooks
 * (onCreated, onResume, onPause) and init, which takes the Application, tie it to the app
 * lifecycle. Track, record, send, report and flush handle events, and further setters supply the
 * id, channel, properties and key/value pairs.
 */
package ads.sdk.tracking;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.util.tlHwJcdc;

import java.util.HashMap;
import java.util.Map;

import callback.ActionCallback;

public class TrackingClient {

    public static TrackingClient instance;
    public static boolean initialized;
    public ActionCallback storage;
    public Context context;
    public long startTime = 0L;
    /**
     * The client starts disabled with a zero start time until these values are changed.
     */
    public boolean enabled = false;

    static {
        tlHwJcdc.classes3Init0(1020);
    }

    public static native TrackingClient getInstance();

    public native void setStorage(ActionCallback callback);

    public final native String getString(String key);

    public native void setId(String id);

    public native void setProperties(Map<String, Object> props);

    public native void onCreated(Activity act);

    public native void start();

    public native void report(int code, String type, String message);

    public native void stop();

    public native void putValue(String key, String value);

    public native void record(String eventName, HashMap<String, Object> params);

    public native void send(String eventName, Map<String, Object> params);

    public native void onResume(Activity act);

    public native void flush();

    public native void init(Application application);

    public final native boolean isValid(String eventName, Map<String, Object> params);

    public native void putMap(String key, HashMap<String, String> map);

    public native void attach(Context ctx);

    /**
     * Overloads the Map version below; Java picks this one at compile time when the argument's
     * static type is HashMap, because it is the more specific type.
     */
    public native void track(String eventName, HashMap<String, Object> params);

    public native boolean check(String eventName, Map<String, Object> params);

    public native String getId();

    public native void setChannel(String channel);

    /**
     * Receives calls whose argument is typed as Map or any other Map implementation that is not a
     * HashMap.
     */
    public native void track(String eventName, Map<String, Object> params);

    public native void onPause(Activity act);
}
