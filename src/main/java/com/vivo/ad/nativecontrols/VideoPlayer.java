/*
 * Playback operations that NativeVideoDelegate forwards its start, pause, resume, mute, release
 * and media-listener calls to.
 */
package com.vivo.ad.nativecontrols;

import com.vivo.mobilead.unified.base.callback.MediaListener;

public interface VideoPlayer {
    boolean isVideoPlaying();

    void pauseVideo();

    void releasePlayer();

    void resumeVideo();

    void setMediaListener(MediaListener mediaListener);

    void setMute(boolean mute);

    void startVideo();
}
