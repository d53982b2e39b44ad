// Stand-in for the Pangle ad SDK entry (outside SDK, not in the source): the SDK is absent.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    /**
     * Always false, unlike the real SDK, which reports its init.
     */
    public static boolean isInitSuccess() {
        return false;
    }
}
