/*
 * Declares what a video controls overlay offers: show, a pinned show, hide, and binding to the
 * PlaybackController it drives; Callback2 has the player lifecycle events without buffering.
 */
package sdk.media.ads.core.lib.video.player;

/**
 * Player controls that can be shown, hidden and bound to a player.
 */
public interface ControlsHost {

    interface Callback2 {
        void onVideoStart();

        void onVideoResume();

        void onVideoStop();

        void onVideoReady();

        void onVideoComplete();

        void onVideoPause();

        void onMediaLoading();

        void onVideoError(int code, Exception error);
    }

    void show();

    void showPinned();

    void hide();

    void bindController(PlaybackController controller);
}
