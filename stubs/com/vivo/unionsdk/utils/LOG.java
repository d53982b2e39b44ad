// Stand-in for the union SDK's logger (com.vivo.unionsdk.utils, not in the source): writes to android.util.Log.
package com.vivo.unionsdk.utils;

import android.util.Log;

public final class LOG {
    public static boolean DEBUG = false;

    public enum LopPrefix {
        SDKTOAPK
    }

    public static void init(LopPrefix prefix) {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg, Throwable t) {
        Log.d(tag, msg, t);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void i(String tag, String msg, Throwable t) {
        Log.i(tag, msg, t);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void w(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
