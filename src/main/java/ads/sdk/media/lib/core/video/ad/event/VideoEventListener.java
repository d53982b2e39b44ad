/*
 * Visitor called with a VideoPlayerImpl when a source accepts it.
 */
package ads.sdk.media.lib.core.video.ad.event;

import ads.sdk.media.lib.core.api.VideoPlayerImpl;

public interface VideoEventListener {
    void visit(VideoPlayerImpl player);
}
