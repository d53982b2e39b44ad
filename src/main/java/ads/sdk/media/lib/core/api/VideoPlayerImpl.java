/*
 * Player contract that combines PlayerCore and VideoEventSource and adds accessors for the current
 * video ad info and bid info.
 */
package ads.sdk.media.lib.core.api;

import ad.sdk.core.impl.feed.model.BidInfo;
import ads.sdk.media.lib.core.player.listener.VideoAdInfo;
import ads.sdk.media.lib.core.video.ad.event.VideoEventSource;
import app.ads.sdk.adapter.core.playback.PlayerCore;

public interface VideoPlayerImpl extends PlayerCore, VideoEventSource {
    VideoAdInfo getVideoAdInfo();

    BidInfo getBidInfo();
}
