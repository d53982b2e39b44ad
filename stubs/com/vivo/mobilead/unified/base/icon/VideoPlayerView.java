// Stand-in for the ad SDK's reward video player (not in the source): no media engine here, so binding a video reports an error.
package com.vivo.mobilead.unified.base.icon;

import android.content.Context;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.model.BackUrlInfo;

public class VideoPlayerView extends FrameLayout {
    private AdActionListener webCallback;
    private boolean muted;

    public VideoPlayerView(Context context) {
        super(context);
    }

    public void setWebCallback(AdActionListener callback) {
        this.webCallback = callback;
    }

    public void bindData(AdData adData, String requestId, BackUrlInfo backUrlInfo, int adSource, int startMode) {
        if (webCallback != null) {
            webCallback.onError("");
        }
    }

    public void setMute(boolean mute) {
        this.muted = mute;
    }

    public boolean isPlaying() {
        return false;
    }

    public void resume() {
    }

    public void pause() {
    }

    public void notifyRewardVerified() {
    }

    public void destroy() {
    }
}
