/*
 * Interstitial ad listener bound to one agent and one AdParam, receiving the ready, show, close,
 * failure and click events for that ad, so each event has its ad context without any lookup.
 * CloseDelayTask, ShowDelayTask and TouchEventListener each hold a reference to one of these
 * listeners.
 */
package ad.nativeexpress.ui;

import ad.agent.AdParam;

import android.support.util.tlHwJcdc;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

public class AdStateListener implements UnifiedVivoInterstitialAdListener {
    public final VivoInterstitialAgent agent;
    public final AdParam adParam;

    static {
        tlHwJcdc.classes3Init0(560);
    }

    public AdStateListener(VivoInterstitialAgent agent, AdParam adParam) {
        this.agent = agent;
        this.adParam = adParam;
    }

    @Override
    public native void onAdReady();
    @Override
    public native void onAdShow();
    @Override
    public native void onAdClose();
    /**
     * The stored adParam tells which ad the error belongs to.
     */
    @Override
    public native void onAdFailed(VivoAdError error);
    @Override
    public native void onAdClick();
}
