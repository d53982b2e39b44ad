// Stand-in for the Kuaishou ad SDK entry (outside SDK, not in the source): the SDK is absent.
package com.kwad.sdk.api;

public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    /**
     * Always null, unlike the real SDK's version string.
     */
    public static String getSDKVersion() {
        return null;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
