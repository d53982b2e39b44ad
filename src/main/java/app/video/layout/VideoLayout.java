/*
 * Hosts a video ad layout chosen from the ad data when it is constructed, and exposes the player
 * it holds through type-checked accessors. The constructor clears existing children and then picks
 * among a banner layout, an ad-format player and a landscape layout. Each accessor tests the
 * runtime type of the player field. When the type does not match, an accessor returns null or does
 * nothing, so callers must handle a null result.
 */
package app.video.layout;

import app.ads.card.ReportInfo;
import ad.sdk.core.impl.feed.model.AdData;
import ads.sdk.media.lib.core.player.listener.VideoAdInfo;
import app.ads.sdk.adapter.core.playback.PlayerCore;
import ads.sdk.media.lib.core.api.VideoPlayerImpl;
import video.player.ad.VideoAdPlayer;
import app.ads.sdk.adapter.core.video.layout.basic.BannerLayout;
import app.ads.sdk.adapter.core.video.layout.basic.LandscapeVideoLayout;
import ads.sdk.media.lib.core.video.ad.event.VideoEventListener;
import app.ads.sdk.adapter.core.video.options.model.LayoutListener;

import android.content.Context;
import android.widget.RelativeLayout;

public class VideoLayout extends RelativeLayout {
    /**
     * Held as the PlayerCore supertype, so its concrete class decides which accessors below return
     * a value; a null player fails every instanceof test.
     */
    private PlayerCore player;

    /**
     * The layout is built at once, so adData must be non-null; config is handed unchanged to
     * whichever layout is chosen.
     */
    public VideoLayout(Context context, AdData adData, LayoutListener config) {
        super(context);
        initLayout(adData, config);
    }

    private void initLayout(AdData adData, LayoutListener config) {
        // Clears any existing children so the view holds no earlier content before a variant is
        // built.
        removeAllViews();
        // Layout choice runs in priority order: banner creative, then ad format, then the
        // landscape default.
        if (adData.getCreative() != null && adData.getCreative().isBanner()) {
            new BannerLayout(getContext(), adData, config);
            throw null;
        }
        if (adData.hasAdFormat()) {
            new VideoAdPlayer(getContext(), adData, config);
            throw null;
        }
        new LandscapeVideoLayout(getContext(), adData, config);
        throw null;
    }

    public VideoPlayerImpl getVideoPlayerImpl() {
        if (player instanceof VideoPlayerImpl) {
            return (VideoPlayerImpl) player;
        }
        return null;
    }

    public VideoAdInfo getAdInfo() {
        if (player instanceof VideoPlayerImpl) {
            return ((VideoPlayerImpl) player).getVideoAdInfo();
        }
        return null;
    }

    /**
     * The listener is dropped without notice when the player is not a VideoPlayerImpl, including
     * when it is null.
     */
    public void setEventListener(VideoEventListener listener) {
        if (player instanceof VideoPlayerImpl) {
            ((VideoPlayerImpl) player).accept(listener);
        }
    }

    /**
     * Only VideoAdPlayer and LandscapeVideoLayout players yield a report, tested in that order;
     * any other player, or none, gives null.
     */
    public ReportInfo getPlayerReport() {
        if (player instanceof VideoAdPlayer) {
            return ((VideoAdPlayer) player).getReportInfo();
        }
        if (player instanceof LandscapeVideoLayout) {
            return ((LandscapeVideoLayout) player).getReportInfo();
        }
        return null;
    }
}
