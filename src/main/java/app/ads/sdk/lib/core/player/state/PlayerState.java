/*
 * Player state constants STOP, ERROR and END, carrying no extra data.
 */
package app.ads.sdk.lib.core.player.state;

public enum PlayerState {
    STOP, ERROR, END
}
