// Stand-in for the ad SDK's public native-ad loader (not in the source): no ad server is reached, so a load reports no ad.
package com.vivo.mobilead.nativead;

import android.app.Activity;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;

public class VivoNativeAdPlugin {
    private final NativeAdListener listener;

    public VivoNativeAdPlugin(Activity activity, NativeAdParams params, NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onNoAD(new AdError(-1, "no ad server", null, null));
        }
    }
}
