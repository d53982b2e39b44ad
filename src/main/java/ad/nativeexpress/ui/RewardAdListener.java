/*
 * Receives the vivo SDK's reward video callbacks and handles each one in native code. The
 * controller and AdParam fixed at construction serve as context.
 */
package ad.nativeexpress.ui;

import ad.agent.AdParam;

import android.support.util.tlHwJcdc;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

public class RewardAdListener implements UnifiedVivoRewardVideoAdListener {

    /**
     * Both fields are final and set once, so different parameters need a new listener instance.
     */
    public final RewardAdController adController;

    public final AdParam adParam;

    static {
        // native initialisation of this class
        tlHwJcdc.classes3Init0(766);
    }

    public RewardAdListener(RewardAdController adController, AdParam adParam) {
        this.adController = adController;
        this.adParam = adParam;
    }

    @Override
    public native void onAdReady();

    @Override
    public native void onAdShow();

    @Override
    public native void onAdClose();

    /**
     * Native. The SDK's error object is passed through unchanged.
     */
    @Override
    public native void onAdFailed(VivoAdError galbeTecError);

    @Override
    public native void onAdClick();

    @Override
    public native void onRewardVerify();
}
