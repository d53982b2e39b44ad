/*
 * Shared cache that keeps objects by uid in a strong map and in a weak-reference map, along with a
 * Handler bound to the main looper. getInstance uses double-checked locking on a volatile field,
 * so concurrent first calls share one instance.
 */
package app.video.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ObjectCache {
    public final Map<String, Object> objectMap = new HashMap<>();
    public final Map<String, WeakReference<Object>> weakMap = new HashMap<>();
    public final Handler mainHandler;
    public volatile static ObjectCache instance;
    public static ObjectCache getInstance() {
        if (instance == null) {
            synchronized (ObjectCache.class) {
                if (instance == null) {
                    instance = new ObjectCache();
                }
            }
        }
        return instance;
    }

    public ObjectCache() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Null or empty uids are ignored; any other uid is removed from both maps.
     */
    public void remove(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        objectMap.remove(uid);
        weakMap.remove(uid);
    }
}
