// Stand-in for the ad SDK's public banner ad (not in the source): there is no ad server here, so loading reports a failure.
package com.vivo.mobilead.unified.banner;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoBannerAdPlugin {
    private final Activity context;
    private final AdParams params;
    private final UnifiedVivoBannerAdListener listener;

    public UnifiedVivoBannerAdPlugin(Activity context, AdParams params, UnifiedVivoBannerAdListener listener) {
        this.context = context;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onAdFailed(new VivoAdError(-1, ""));
        }
    }

    public void destroy() {
    }
}
