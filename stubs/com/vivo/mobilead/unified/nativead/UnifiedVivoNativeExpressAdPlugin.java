// Stand-in for the ad SDK's public native express ad (not in the source): there is no ad server here, so loading reports a failure.
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoNativeExpressAdPlugin {
    private final Activity context;
    private final AdParams params;
    private final UnifiedVivoNativeExpressAdListener listener;

    public UnifiedVivoNativeExpressAdPlugin(Activity context, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        this.context = context;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            // The failure arrives inside loadAd itself, while the SDK calls back after a network
            // request.
            listener.onAdFailed(new VivoAdError(-1, ""));
        }
    }
}
