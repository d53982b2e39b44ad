// Stand-in for the Pangle ad SDK loader (outside SDK, not in the source): no ads, every load fails.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public class TTAdNative {
    public static final int ERROR_SDK_ABSENT = 40001;

    /**
     * Fails at once, where the real loader requests ads.
     */
    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        if (listener != null) {
            listener.onError(ERROR_SDK_ABSENT, "sdk absent");
        }
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
