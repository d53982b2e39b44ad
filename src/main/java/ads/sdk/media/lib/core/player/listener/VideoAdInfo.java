/*
 * Exposes a single long duration value for the video ad.
 */
package ads.sdk.media.lib.core.player.listener;

public interface VideoAdInfo {
    long getDuration();
}
