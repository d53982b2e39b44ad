/*
 * Thin wrappers over android.util.Log that prefix every tag with one decoded string, so all lines
 * written through them share a tag prefix; each method returns Log's result.
 */
package com.vivo.secboxsdk.util;

import app.crypto.text.XorDecoder;

import android.util.Log;

/**
 * log.
 */
public final class SecLog {

    public static int info(String tag, String msg) {
        return Log.i(buildTag(tag), msg);
    }

    public static int error(String tag, String msg, Throwable tr) {
        return Log.e(buildTag(tag), msg, tr);
    }

    private static String buildTag(String tag) {
        return XorDecoder.decode(new byte[]{}, 141) + tag;
    }

    public static int errorLog(String tag, String msg) {
        return Log.e(buildTag(tag), msg);
    }
}
