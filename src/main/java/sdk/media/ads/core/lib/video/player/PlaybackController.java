/*
 * Declares the player a controls overlay reads state, position and duration from, sends play,
 * pause and mute commands to, and sets a PlayerEventListener on.
 */
package sdk.media.ads.core.lib.video.player;

/**
 * The player a controls overlay drives and listens to.
 */
public interface PlaybackController {
    boolean isPlaying();

    PlayerState getVideoState();

    PlayerEventListener getEventListener();

    void setEventListener(PlayerEventListener listener);

    int getCurrentPosition();

    int getDuration();

    void play();

    void pause();

    void mute();

    void unmute();
}
