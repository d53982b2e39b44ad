// Stand-in for the Pangle ad SDK manager (outside SDK, not in the source).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    /**
     * Always null, unlike the real SDK's version string.
     */
    public String getSDKVersion() {
        return null;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
