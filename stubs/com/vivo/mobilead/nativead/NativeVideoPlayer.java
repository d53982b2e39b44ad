// Stand-in for the ad SDK's native video player (not in the source): plays nothing.
package com.vivo.mobilead.nativead;

import com.vivo.ad.nativecontrols.VideoPlayer;
import com.vivo.mobilead.unified.base.callback.MediaListener;

import org.json.JSONObject;

public class NativeVideoPlayer implements VideoPlayer {
    public JSONObject getBtnCompntInfo() {
        return null;
    }

    @Override
    public boolean isVideoPlaying() {
        return false;
    }

    @Override
    public void pauseVideo() {
    }

    @Override
    public void releasePlayer() {
    }

    @Override
    public void resumeVideo() {
    }

    @Override
    public void setMediaListener(MediaListener mediaListener) {
    }

    @Override
    public void setMute(boolean mute) {
    }

    @Override
    public void startVideo() {
    }
}
