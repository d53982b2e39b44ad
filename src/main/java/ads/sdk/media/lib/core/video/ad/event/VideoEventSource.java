/*
 * Accepts a VideoEventListener and works with it as the visitor side.
 */
package ads.sdk.media.lib.core.video.ad.event;

public interface VideoEventSource {
    void accept(VideoEventListener callback);
}
