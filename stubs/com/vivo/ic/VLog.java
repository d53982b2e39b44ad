// Stand-in for the download SDK's logger (com.vivo.ic, not in the source): writes to android.util.Log.
package com.vivo.ic;

import android.util.Log;

public final class VLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
