// Stands in for the quick-app platform SDK: the platform is absent here, so every request calls back with an error.
package com.vivo.hybrid.sdk;

import android.content.Context;

public class Hybrid {
    public static final int RESULT_UNAVAILABLE = -1;

    public interface Callback {
        void callback(int resultCode, String result);
    }

    public static boolean isHybridPlatformInstalled(Context context) {
        return false;
    }

    public static void execute(Context context, Request request, Callback callback) {
        if (callback != null) {
            callback.callback(RESULT_UNAVAILABLE, "");
        }
    }
}
