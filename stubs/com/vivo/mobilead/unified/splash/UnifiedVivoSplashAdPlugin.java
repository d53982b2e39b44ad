// Stand-in for the ad SDK's public splash ad (not in the source): there is no ad server here, so loading reports a failure.
package com.vivo.mobilead.unified.splash;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoSplashAdPlugin {
    private final Activity context;
    private final AdParams params;
    private final UnifiedVivoSplashAdListener listener;

    public UnifiedVivoSplashAdPlugin(Activity context, UnifiedVivoSplashAdListener listener, AdParams params) {
        this.context = context;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            // The failure arrives inside the loadAd call itself, while the SDK calls back after a
            // network request.
            listener.onAdFailed(new VivoAdError(-1, ""));
        }
    }

    public int getPrice() {
        return -1;
    }

    public String getPriceLevel() {
        return "";
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int winPrice, int lossPrice, int lossReason, String adnId) {
    }

    public void destroy() {
    }
}
