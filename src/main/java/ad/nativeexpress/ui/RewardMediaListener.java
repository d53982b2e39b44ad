/*
 * Receives the vivo SDK's video playback events (start, pause, play, completion, error and cached)
 * and handles each in native code. The AdParam from construction serves as context.
 */
package ad.nativeexpress.ui;

import ad.agent.AdParam;

import android.support.util.tlHwJcdc;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class RewardMediaListener implements MediaListener {

    /**
     * This is the only stored field, set once in the constructor.
     */
    public final AdParam adParam;

    static {
        // native initialisation of this class
        tlHwJcdc.classes3Init0(218);
    }

    public RewardMediaListener(RewardAdController controller, AdParam adParam) {
        this.adParam = adParam;
    }

    @Override
    public native void onVideoStart();

    @Override
    public native void onVideoPause();

    @Override
    public native void onVideoPlay();

    @Override
    public native void onVideoCompletion();

    /**
     * Native. It receives the SDK's error object for a failed playback.
     */
    @Override
    public native void onVideoError(VivoAdError galbeTecError);

    @Override
    public native void onVideoCached();
}
