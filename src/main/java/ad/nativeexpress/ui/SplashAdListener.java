/*
 * Receives the vivo SDK's splash ad callbacks and handles each one natively. The controller,
 * AdParam and position id fixed at construction serve as context.
 */
package ad.nativeexpress.ui;

import ad.agent.AdParam;

import android.support.util.tlHwJcdc;
import android.view.View;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

public class SplashAdListener implements UnifiedVivoSplashAdListener {

    public final SplashAdController adController;

    public final AdParam adParam;

    /**
     * Stored per listener, so each position needs its own listener instance.
     */
    public final String posId;

    static {
        // native initialisation of this class
        tlHwJcdc.classes3Init0(570);
    }

    public SplashAdListener(SplashAdController adController, AdParam adParam, String posId) {
        this.adController = adController;
        this.adParam = adParam;
        this.posId = posId;
    }

    @Override
    public native void onAdShow();

    @Override
    public native void onAdSkip();

    @Override
    public native void onAdTimeOver();

    /**
     * Unlike the other callbacks, this one receives the ad's View from the SDK.
     */
    @Override
    public native void onAdReady(View adView);

    @Override
    public native void onAdFailed(VivoAdError galbeTecError);

    @Override
    public native void onAdClick();
}
