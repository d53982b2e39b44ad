/*
 * Wraps one private SharedPreferences file, opened lazily from the application Context, behind
 * static getters and a boolean setter; typed defaults are returned for missing keys.
 */
package app.util;

import app.core.AppComponent;
import app.crypto.text.StringDecryptorKt;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 偏好设置工具类
 *  主要封装SharedPreferences
 */
public class PrefsHelper {

    public static SharedPreferences prefs = null;

    public static int getInt2(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }
    public static boolean getBoolean2(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    public static long getLong2(String key, long defValue) {
        return getPrefs().getLong(key, defValue);
    }

    /**
     * apply() updates the in-memory values at once and writes to disk asynchronously.
     */
    public static void putBoolean2(String key, boolean value) {
        getEditor().putBoolean(key, value).apply();
    }

    public static SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }

    /**
     * Requires AppComponent to hold a Context before the first call; later calls reuse the cached
     * instance.
     */
    public static SharedPreferences getPrefs() {
        if (prefs == null) {
            // 首次使用时通过全局Context创建
            prefs = AppComponent.getInstance().getContext().getSharedPreferences(StringDecryptorKt.decrypt(new byte[]{
            }, 105), Context.MODE_PRIVATE);
        }
        return prefs;
    }

}
