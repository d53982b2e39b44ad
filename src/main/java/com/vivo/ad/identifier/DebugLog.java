/*
 * Gates Android logging behind the static enabled flag, so nothing is written while it is false.
 * Both methods put a decoded tag string in front of the caller's key.
 */
package com.vivo.ad.identifier;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.util.Log;

public class DebugLog {
    public static boolean enabled;

    public static void debug(String key, String message) {
        if (enabled) {
            Log.i(XorDecoder.decode(new byte[]{}, 70) + key, message);
        }
    }

    public static void error(String key, String message, Throwable throwable) {
        if (enabled) {
            Log.e(StringDecryptorKt.decrypt(new byte[]{}, 123) + key, message, throwable);
        }
    }
}
