// Stand-in for the ad SDK's log switch and logger (not in the source): writes to android.util.Log while the switch is on.
package com.vivo.mobilead.util;

import android.util.Log;

public final class VOpenLog {
    private static boolean logCtrlOpen;

    public static void setLogCtrlOpen(boolean open) {
        logCtrlOpen = open;
    }

    public static void d(String tag, String msg) {
        if (logCtrlOpen) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (logCtrlOpen) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (logCtrlOpen) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
