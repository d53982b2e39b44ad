// Stand-in for the outside ad SDK's logger (outside SDK, not in the source).
package com.qq.e.comm.util;

import android.util.Log;

public class GDTLogger {
    public static void d(String msg) {
        Log.d("AdSdk", String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e("AdSdk", String.valueOf(msg));
    }
}
