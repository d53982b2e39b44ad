/*
 * Process-wide singleton that exposes one Storage, a synchronized map from string keys to
 * integers.
 */
package sdk.core.internal.common.util.app;

import java.util.HashMap;
import java.util.Map;

public class AppComponent {
    private static final AppComponent INSTANCE = new AppComponent();

    public final Storage storage = new Storage();

    public static AppComponent getInstance() {
        return INSTANCE;
    }

    public Storage getStorage() {
        return storage;
    }

    public static class Storage {
        public final Map<String, Integer> values = new HashMap<>();

        public synchronized int getInt(String key, int defValue) {
            Integer value = values.get(key);
            // A missing key, or one mapped to null, yields defValue; otherwise the stored Integer
            // is unboxed.
            return value == null ? defValue : value;
        }
    }
}
