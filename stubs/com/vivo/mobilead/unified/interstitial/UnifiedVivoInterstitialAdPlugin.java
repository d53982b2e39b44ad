// Stand-in for the ad SDK's public interstitial ad (not in the source): there is no ad server here, so loading reports a failure.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoInterstitialAdPlugin {
    private final Activity context;
    private final AdParams params;
    private final UnifiedVivoInterstitialAdListener listener;
    private MediaListener mediaListener;

    public UnifiedVivoInterstitialAdPlugin(Activity context, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        this.context = context;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            // The failure arrives inside the loadAd call itself, while the SDK calls back only
            // after a network request.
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

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadVideoAd() {
    }

    public void showAd() {
    }

    public void showVideoAd(Activity activity) {
    }
}
