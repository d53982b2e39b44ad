// Stand-in for the ad SDK's public reward video ad (not in the source): there is no ad server here, so loading reports a failure.
package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.content.Context;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoRewardVideoAdPlugin {
    private final Context context;
    private final AdParams params;
    private final UnifiedVivoRewardVideoAdListener listener;
    private MediaListener mediaListener;

    public UnifiedVivoRewardVideoAdPlugin(Context context, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        this.context = context;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        // The failure arrives inside the loadAd call itself, while the SDK calls back only after a
        // network request.
        if (listener != null) {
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

    public void destroy() {
    }

    public void showAd(Activity activity) {
    }
}
