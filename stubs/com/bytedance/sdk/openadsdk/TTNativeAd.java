// Stand-in for the Pangle ad SDK native ad (outside SDK, not in the source).
package com.bytedance.sdk.openadsdk;

public interface TTNativeAd {
    int getImageMode();
}
