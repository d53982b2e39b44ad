// Stand-in for the union pay/login SDK's cookie store (com.vivo.unionsdk.utils, not in the source): as on a device with no saved account, keeps and returns nothing.
package com.vivo.unionsdk.utils;

import android.content.Context;

public final class CookieEncryptUtil {
    public static boolean encrypt(Context context, String account, String cookie) {
        return false;
    }

    public static String decrypt(Context context, String account) {
        return null;
    }

    public static String getLastAccount(Context context) {
        return null;
    }

    public static void updateLastAccount(Context context, String account) {
    }
}
