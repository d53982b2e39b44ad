/*
 * Bridges a video player's lifecycle callbacks to an ad playback controller and a reporter. Events
 * reaching playerEventListener become triggers or posted events on vpPlaybackController, and the
 * ready and finish steps send configs through reportInfo. Natural completion runs closeAd, which
 * fires the completion trigger, closes the view and finishes the session at most once. A progress
 * helper built in the constructor feeds timestamps to the tracker and sends seek requests to
 * seekTo.
 */
package video.player.ad;

import ads.sdk.media.lib.core.api.VideoPlayerImpl;
import ad.sdk.core.impl.feed.model.BidInfo;
import ads.sdk.media.lib.core.bid.Logger;
import ads.sdk.media.lib.core.callback.event.AdError;
import ads.sdk.media.lib.core.callback.event.PlaybackController;
import ad.sdk.core.impl.feed.model.AdCreative;
import ad.sdk.core.impl.feed.model.AdData;
import ads.sdk.media.lib.core.data.ExtendedAdData;
import ads.sdk.media.lib.core.monitor.AdMonitor;
import ads.sdk.media.lib.core.player.PlayerEventAdapter;
import sdk.media.ads.core.lib.video.player.PlayerEventListener;
import ads.sdk.media.lib.core.player.listener.VideoAdInfo;
import app.ads.card.ReportInfo;
import ads.sdk.media.lib.core.report.Reporter;
import ads.sdk.media.lib.core.report.VideoConfig;
import ads.sdk.media.lib.core.util.LogUtil;
import ads.sdk.media.lib.core.util.progress.ActivityUtil;
import ads.sdk.media.lib.core.util.progress.AdTargetInfo;
import app.video.view.PlaybackTracker;
import ads.sdk.media.lib.core.video.ad.event.VideoEventListener;
import ads.sdk.media.lib.core.video.ad.event.VideoEventSource;
import app.ads.sdk.adapter.core.video.options.model.LayoutListener;
import app.video.util.ElapsedTime;

import android.content.Context;

import java.util.ArrayList;

public class VideoAdPlayer implements VideoPlayerImpl, VideoEventSource, Logger {
    public static final String TAG = "b";

    public final AdData adData;
    public final LayoutListener layoutListener;

    public final BidInfo bidInfo = new BidInfo();
    public final VideoConfig videoConfig = new VideoConfig();

    /**
     * Only closed has an explicit initializer, and the others default to false; ready and
     * autoClose are copied into each sendReport config, and closed keeps finishSession to one
     * report.
     */
    public boolean autoClose, started, hasSession, ready, closed = false;

    public final ArrayList<String> messages = new ArrayList<>();

    public final int sessionId;

    public int priority;
    public long duration;

    public PlaybackController vpPlaybackController;
    public PlaybackTracker vpPlaybackTracker;
    public ReportInfo reportInfo;
    public ActivityUtil activityUtil;

    public VideoAdInfo vpVideoAdInfo;

    /**
     * Each callback runs the adapter's own method first and then forwards; they dereference
     * vpPlaybackController, which nothing here assigns, so it has to be set before the player
     * delivers events.
     */
    public final PlayerEventListener playerEventListener = new PlayerEventAdapter() {
        @Override
        public void onVideoError(int i, Exception exc) {
            super.onVideoError(i, exc);
            // The player's code i and the exception are passed with the constant 5003 and a true
            // flag.
            vpPlaybackController.errorEvent().post(new AdError(true, i, exc, 5003));
        }

        @Override
        public void onVideoStart() {
            super.onVideoStart();

            started = true;
            vpPlaybackController.onStart().trigger();
        }

        @Override
        public void onVideoStop() {
            super.onVideoStop();

            vpPlaybackController.onStop().trigger();
        }

        @Override
        public void onVideoPause() {
            super.onVideoPause();

            vpPlaybackController.onPause().trigger();
        }

        @Override
        public void onVideoResume() {
            super.onVideoResume();

            vpPlaybackController.onResume().trigger();
        }

        @Override
        public void onVideoComplete() {
            super.onVideoComplete();

            // Natural end counts as an auto close, so the completion trigger fires before the view
            // closes and the session ends.
            closeAd(true);
        }

        @Override
        public void onVideoReady() {
            super.onVideoReady();

            // Set before sendReport so the config built there carries ready as true.
            ready = true;
            sendReport();

            // Posts 0 as the duration when no video info has been attached.
            vpPlaybackController.durationEvent().post(vpVideoAdInfo == null ? 0 : vpVideoAdInfo.getDuration());
        }
    };

    public VideoAdPlayer(Context context, AdData adData, LayoutListener layoutListener) {
        this.adData = adData;
        this.layoutListener = layoutListener;

        AdCreative creative = adData.getCreative();
        // With no creative, priority keeps its default of 0.
        if (creative != null) {
            this.priority = creative.getPriority();
        }

        initActivityUtil(layoutListener.isTimingEnabled());

        // This condition and the one below are exact opposites, so exactly one monitor call runs:
        // monitorExtended for enabled ExtendedAdData, monitor otherwise.
        if (adData instanceof ExtendedAdData && ((ExtendedAdData) adData).isEnabled()) {
            AdMonitor.monitorExtended(adData);
        }
        // Fixed at -1, so hasSession is always false here.
        sessionId = -1;
        hasSession = sessionId >= 0;
        if (!(adData instanceof ExtendedAdData && ((ExtendedAdData) adData).isEnabled())) {
            AdMonitor.monitor(adData);
        }
    }

    public final void initActivityUtil(boolean useElapsedTime) {
        activityUtil = new ActivityUtil(adData);
        activityUtil.setCallback(new AdTargetInfo() {
            @Override
            public void onProgress(long num) {
                // Progress reaches vpPlaybackTracker only for a valid creative.
                if (adData.isValidCreative()) {
                    vpPlaybackTracker.queryTimestamp().post(num);
                }
            }

            @Override
            public void onSeekRequested(long num) {
                // Seek requests are dropped until reportInfo is attached; the stored duration
                // field goes along with the target.
                if (reportInfo != null) {
                    seekTo(num, duration);
                }
            }

            @Override
            public long currentTime() {
                // elapsed time only when timing is enabled, otherwise an unbounded value
                return useElapsedTime ? ElapsedTime.getElapsedMillis() : Long.MAX_VALUE;
            }
        });
    }

    public final void seekTo(long from, long duration) {
        vpPlaybackController.seekEvent().post(from);
    }

    public final void closeVideoView(String type) {
        // Without video info it logs and returns, so reportInfo is never asked to close.
        if (vpVideoAdInfo == null) {
            LogUtil.log(TAG, "closeVideoView, mVideoView is null");
            return;
        }

        reportInfo.closeVideo(type);
    }

    public ReportInfo getReportInfo() {
        return reportInfo;
    }

    public final void sendReport() {
        Reporter reporter = this.reportInfo;
        // A fresh config per report, not the videoConfig field, so each report reflects the
        // current autoClose and ready values.
        VideoConfig config = new VideoConfig();
        config.setAutoClose(autoClose);
        config.setReady(ready);
        reporter.report(config.build());
    }

    public final void closeAd(boolean autoClose) {
        // Auto close fires the completion trigger, closes the view, then finishes; the other path
        // finishes first, closes the view and fires no completion trigger.
        if (autoClose) {
            vpPlaybackController.onComplete().trigger();
            closeVideoView("closeVideoAuto");
            finishSession();
        } else {
            finishSession();
            closeVideoView("closeVideoAuto");
        }
    }

    @Override
    public void accept(VideoEventListener callback) {
        // Double dispatch: the listener receives this player through its visit method.
        callback.visit(this);
    }

    public final void finishSession() {
        // A second call, such as closeAd after an earlier finish, returns here and sends no
        // report.
        if (closed) {
            return;
        }
        closed = true;
        Reporter reporter = this.reportInfo;
        VideoConfig config = new VideoConfig();
        // The final report starts from a reset config marked not ready and finished.
        config.reset();
        config.setReady(false);
        config.setFinished(true);
        reporter.report(config.build());
    }

    @Override
    public VideoAdInfo getVideoAdInfo() {
        return vpVideoAdInfo;
    }

    @Override
    public BidInfo getBidInfo() {
        return bidInfo;
    }

}
