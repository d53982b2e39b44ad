// Stands in for the device vendor's system log class (vivo.util.VLog): writes to android.util.Log.
package vivo.util;

import android.util.Log;

public final class VLog {
    public static int v(String tag, String msg) {
        return Log.v(tag, msg);
    }

    public static int v(String tag, String msg, Throwable t) {
        return Log.v(tag, msg, t);
    }

    public static int d(String tag, String msg) {
        return Log.d(tag, msg);
    }

    public static int d(String tag, String msg, Throwable t) {
        return Log.d(tag, msg, t);
    }

    public static int i(String tag, String msg) {
        return Log.i(tag, msg);
    }

    public static int i(String tag, String msg, Throwable t) {
        return Log.i(tag, msg, t);
    }

    public static int w(String tag, String msg) {
        return Log.w(tag, msg);
    }

    public static int w(String tag, String msg, Throwable t) {
        return Log.w(tag, msg, t);
    }

    public static int e(String tag, String msg) {
        return Log.e(tag, msg);
    }

    public static int e(String tag, String msg, Throwable t) {
        return Log.e(tag, msg, t);
    }
}
