/*
 * Receives player lifecycle callbacks; unlike ControlsHost.Callback2 it also reports when
 * buffering starts and ends.
 */
package sdk.media.ads.core.lib.video.player;

public interface PlayerEventListener {
    void onVideoStart();

    void onVideoResume();

    void onVideoStop();

    void onVideoReady();

    void onVideoComplete();

    void onVideoPause();

    void onBufferingEnd();

    void onBufferingStart();

    void onMediaLoading();

    void onVideoError(int code, Exception error);
}
