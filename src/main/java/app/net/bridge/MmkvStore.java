/*
 * Reads and writes booleans in the private shared preferences file named mmkv, found through the
 * current application on every call; apply saves the change in the background.
 */
package app.net.bridge;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

public class MmkvStore {
    private static SharedPreferences store() {
        return ActivityThread.currentApplication().getSharedPreferences("mmkv", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return store().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        store().edit().putBoolean(key, value).apply();
    }
}
