/*
 * Base class of the renderers. It records touch events into one ViewClickInfo, which click
 * reporting reads through getClickInfo. Playback controls go to an optional VideoPlayer set with
 * setVideoPlayer. Each control does nothing while no player is set, and isVideoPlaying then
 * returns false. getBtnCompntInfo returns data only when the player is a NativeVideoPlayer,
 * otherwise null. The constructor does not keep its view.
 */
package com.vivo.ad.nativecontrols;

import android.view.MotionEvent;
import android.view.View;

import com.vivo.mobilead.listener.ClickInfoProvider;
import com.vivo.mobilead.model.ViewClickInfo;
import com.vivo.mobilead.nativead.NativeVideoPlayer;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.view.NativeVideoViewInterface;

import org.json.JSONObject;

public class NativeVideoDelegate implements NativeVideoViewInterface, ClickInfoProvider {
    private ViewClickInfo clickInfo = new ViewClickInfo();
    private VideoPlayer videoPlayer;

    public NativeVideoDelegate(View view) {
    }

    public void setVideoPlayer(VideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    @Override
    public void dispatchTouchEvent(MotionEvent motionEvent) {
        this.clickInfo.onTouchEvent(motionEvent);
        if (1 == motionEvent.getAction()) {
            motionEvent.getX();
            motionEvent.getY();
            motionEvent.getRawX();
            motionEvent.getRawY();
        }
    }

    @Override
    public JSONObject getBtnCompntInfo() {
        VideoPlayer videoPlayer = this.videoPlayer;
        if (videoPlayer instanceof NativeVideoPlayer) {
            return ((NativeVideoPlayer) videoPlayer).getBtnCompntInfo();
        }
        return null;
    }

    @Override
    public ViewClickInfo getClickInfo() {
        return this.clickInfo;
    }

    @Override
    public boolean isVideoPlaying() {
        VideoPlayer videoPlayer = this.videoPlayer;
        if (videoPlayer != null) {
            return videoPlayer.isVideoPlaying();
        }
        return false;
    }

    @Override
    public void onTouchEvent(MotionEvent motionEvent) {
        this.clickInfo.onTouchEvent(motionEvent);
        if (1 == motionEvent.getAction()) {
            motionEvent.getX();
            motionEvent.getY();
            motionEvent.getRawX();
            motionEvent.getRawY();
        }
    }

    @Override
    public void pause() {
        VideoPlayer videoPlayer = this.videoPlayer;
        if (videoPlayer != null) {
            videoPlayer.pauseVideo();
        }
    }

    @Override
    public void release() {
        VideoPlayer videoPlayer = this.videoPlayer;
        if (videoPlayer != null) {
            videoPlayer.releasePlayer();
        }
    }

    @Override
    public void resumeVideo() {
        VideoPlayer videoPlayer = this.videoPlayer;
        if (videoPlayer != null) {
            videoPlayer.resumeVideo();
        }
    }

    @Override
    public void setMediaListener(MediaListener mediaListener) {
        VideoPlayer videoPlayer = this.videoPlayer;
        if (videoPlayer != null) {
            videoPlayer.setMediaListener(mediaListener);
        }
    }

    @Override
    public void setMute(boolean mute) {
        VideoPlayer videoPlayer = this.videoPlayer;
        if (videoPlayer != null) {
            videoPlayer.setMute(mute);
        }
    }

    @Override
    public void start() {
        VideoPlayer videoPlayer = this.videoPlayer;
        if (videoPlayer != null) {
            videoPlayer.startVideo();
        }
    }
}
