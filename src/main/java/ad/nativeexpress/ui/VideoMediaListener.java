/*
 * Video media listener bound to one interstitial agent and one AdParam. It receives the start,
 * play, pause, error, completion and cache events for that ad's video, and because both values are
 * stored at construction, each callback knows which ad and agent it concerns.
 */
package ad.nativeexpress.ui;

import ad.agent.AdParam;

import android.support.util.tlHwJcdc;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class VideoMediaListener implements MediaListener {
    public final VivoInterstitialAgent agent;
    public final AdParam adParam;

    static {
        tlHwJcdc.classes3Init0(855);
    }

    public VideoMediaListener(VivoInterstitialAgent agent, AdParam adParam) {
        this.agent = agent;
        this.adParam = adParam;
    }

    @Override
    public native void onVideoStart();

    @Override
    public native void onVideoPlay();

    @Override
    public native void onVideoPause();

    /**
     * The error arrives as a VivoAdError, and the stored adParam ties it to the ad that failed.
     */
    @Override
    public native void onVideoError(VivoAdError error);

    @Override
    public native void onVideoCompletion();

    @Override
    public native void onVideoCached();
}
