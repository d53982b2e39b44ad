// Stand-in for the GDT ad SDK entry (outside SDK, not in the source): the SDK is absent, start fails.
package com.qq.e.comm.managers;

import android.content.Context;

import java.util.Map;

public class GDTAdSdk {
    private static final GDTAdManager MANAGER = new GDTAdManager();

    public static void initWithoutStart(Context context, String appId) {
    }

    /**
     * Always fails at once, where the real SDK starts up and may succeed.
     */
    public static void start(OnStartListener listener) {
        if (listener != null) {
            listener.onStartFailed(new IllegalStateException("sdk absent"));
        }
    }

    public static GDTAdManager getGDTAdManger() {
        return MANAGER;
    }

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    public static class GDTAdManager {
        public String getBuyerId(Map<String, Object> map) {
            return "";
        }

        public String getSDKInfo(String posId) {
            return "";
        }
    }
}
