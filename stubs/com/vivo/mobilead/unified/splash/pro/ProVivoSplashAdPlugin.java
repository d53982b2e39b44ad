// Stand-in for the ad SDK's public splash ad (not in the source): there is no ad server here, so loading reports a failure.
package com.vivo.mobilead.unified.splash.pro;

import android.content.Context;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class ProVivoSplashAdPlugin {
    private final Context context;
    private final AdParams params;
    private final ProVivoSplashAdListener listener;

    public ProVivoSplashAdPlugin(Context context, ProVivoSplashAdListener listener, AdParams params) {
        this.context = context;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            // Fails inside loadAd itself; the SDK calls back after a network request.
            listener.onAdFailed(new VivoAdError(-1, ""));
        }
    }

    public void destroy() {
    }
}
