/*
 * Sends error and warning messages to android.util.Log behind a static on/off flag. Every tag gets
 * a prefix decoded from a constant.
 */
package com.vivo.baselib.common;

import app.crypto.text.XorDecoder;

import android.util.Log;

public class TagLogger {
    /**
     * Logging stays off unless this flag is set.
     */
    private static boolean enabled = false;

    /**
     * The prefix is decoded again on every call rather than stored.
     */
    private static String prefixTag(String tag) {
        return XorDecoder.decode(new byte[]{}, 32) + tag;
    }

    public static void logError(String tag, String msg) {
        if (!enabled) {
            return;
        }
        Log.e(prefixTag(tag), msg);
    }

    public static void logWarn(String tag, String msg) {
        if (!enabled) {
            return;
        }
        Log.w(prefixTag(tag), msg);
    }
}
