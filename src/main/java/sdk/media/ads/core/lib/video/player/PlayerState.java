/*
 * Lists the states a PlaybackController reports through getVideoState.
 */
package sdk.media.ads.core.lib.video.player;

public enum PlayerState {
    UNINITIALIZED, PAUSE, ERROR
}
