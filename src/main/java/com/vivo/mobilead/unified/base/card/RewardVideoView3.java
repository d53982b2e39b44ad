/*
 * Full-screen reward video ad view: a video player sits under an overlay holding mute, close,
 * countdown and info controls. startPlay stores the ad and its settings, binds player and overlay,
 * and picks a layout hook by orientation for subclasses to extend. Playback progress drives the
 * reward and close button. Completion or a click may grant the reward. Every click funnels through
 * viewListener into one handler that fills in the click, reports it and jumps. The first visible
 * draw starts timing and reports the show, and closing reports the position, notifies the listener
 * and finishes the host activity.
 */
package com.vivo.mobilead.unified.base.card;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.ad.widget.AdDetailDialog;
import com.vivo.ad.widget.InteractiveAdView;
import com.vivo.mobilead.listener.MediaAdView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.click.AdClickType;
import com.vivo.mobilead.player.BaseVideoView;
import com.vivo.mobilead.player.ExoVideoView;
import com.vivo.mobilead.player.MediaCallback;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.factory.ActivityUtil;
import com.vivo.mobilead.unified.base.listener.AdShadowClickListener;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.widget.card.AdOverlay;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.AdMonitorReporter;
import com.vivo.mobilead.util.AdReportHelper3;
import com.vivo.mobilead.util.AdValidUtil;
import com.vivo.mobilead.util.DelayedTaskManager;
import com.vivo.mobilead.util.JumpUtil;
import com.vivo.mobilead.util.NativeAdUtil;
import com.vivo.mobilead.util.ReportValueUtil;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class RewardVideoView3 extends AbstractRewardCardView implements MediaAdView {

    /**
     * Generated once when the class loads, so every instance and subclass panel shares the same
     * id.
     */
    public static final int CONTAINER_ID = ReportValueUtil.generateViewId();

    /**
     * Click sink with an integer area code. In the code shown: 0 or 3 for the panel button, 4 for
     * the panel background, 5 for the action view, 6 for the overlay shadow.
     */
    public interface ViewListener {
        void onButtonClick(View view, AdClickInfo clickInfo, int clickArea);

        void onBackgroundClick(View view, AdClickInfo clickInfo, int clickArea);
    }

    public AdData adData;
    public AdMaterialInfo adInfo;
    public BackUrlInfo backUrlInfo;
    public String posId;
    public int adPosition;
    public int endCardDelay;
    public int rewardMode;
    public boolean isMuted;
    public boolean isPortrait;
    public boolean autoClose;
    /**
     * Gates panel-background and overlay-shadow clicks; button clicks ignore it.
     */
    public boolean canClickWidget = true;
    /**
     * Set once by grantReward and never cleared here, which makes reward granting one-shot.
     */
    public boolean isRewardVerified;
    /**
     * Set when playback completes, not by a click. It keeps the VIDEO_END report to one and lets
     * close skip the confirm dialog.
     */
    public boolean isAdClicked;
    public boolean isReplayable;
    public boolean isFinishingAd;
    /**
     * Set at completion; it makes onEnd close the ad instead of firing the overlay's default
     * event.
     */
    public boolean isEndCardShowing;
    /**
     * True while the detail dialog is showing; it stops onPlayStop from resuming playback.
     */
    public boolean pauseLocked;
    /**
     * Time of the first visible draw in ms, 0 until then; a click's elapsed time is measured from
     * it.
     */
    public long getScheduler;
    /**
     * Key of a delayed task that is run on each show report and cancelled on close or in onShow3.
     */
    public long dspLongKey;
    public int videoWidth;
    public int videoHeight;
    public int playerWidth;
    public int playerHeight;

    public BaseVideoView videoPlayer;
    public AdOverlay adControl;
    public View actionView;
    public InteractiveAdView actionCompnt;
    public View endCardView;
    public View endCallback;
    public View bottomInfoLayout;
    public View bannerView;
    public View adMediaListener;
    public View countdownView;

    public MediaListener mediaListener;
    public UnifiedVivoRewardVideoAdListener rewardAdListener;

    /**
     * Taken from the config interval: seconds of playback before the close button appears.
     */
    private int closeAfterSeconds;
    /**
     * Taken from the config ratio: seconds of playback that earn the reward in mode 0. A value of
     * 0 disables the time-based reward.
     */
    private int rewardSeconds;
    /**
     * Once set, progress ticks no longer update reward or close state.
     */
    private boolean countdownCancelled;
    private boolean videoClicked;
    private boolean endCardClicked;
    private boolean shown;

    public RewardVideoView3(Context context) {
        this(context, null);
    }

    public RewardVideoView3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardVideoView3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        // The player is added first and the overlay second, so the overlay draws on top and
        // receives touches first.
        videoPlayer = new ExoVideoView(context);
        videoPlayer.setId(ReportValueUtil.generateViewId());
        addView(videoPlayer, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        adControl = new AdOverlay(context);
        adControl.initCloseView(context);
        addView(adControl, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void startPlay(AdData adData, BackUrlInfo backUrlInfo, String posId, int adPosition, int endCardDelay, boolean muted) {
        this.adData = adData;
        this.backUrlInfo = backUrlInfo;
        this.posId = posId;
        this.adPosition = adPosition;
        this.endCardDelay = endCardDelay;
        this.isMuted = muted;
        // Fields are stored before the null check, so a null ad leaves the view bound to nothing,
        // with player and overlay untouched.
        if (adData == null) {
            return;
        }
        AdConfig config = adData.getAdInfo();
        if (config != null) {
            closeAfterSeconds = config.getInterval();
            rewardSeconds = config.getRatio();
            // Mode 1 moves the reward from watch time to the first widget click.
            if (config.getRewardConfig() != null && config.getRewardConfig().getTemp() == 1) {
                rewardMode = 1;
            }
        }
        adInfo = adData.getRewardItem();
        // Any orientation other than landscape, including undefined, is treated as portrait.
        isPortrait = getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;

        adControl.setLandscape(!isPortrait);
        adControl.bindAd(adData, overlayListener);
        if (AdValidUtil.isAdValid(adData)) {
            adControl.initInfoLayout(posId);
        }
        adControl.setMuteUi(isMuted);
        // A zero interval shows the close style immediately instead of waiting for progress.
        if (closeAfterSeconds == 0) {
            adControl.showCloseStyle();
        }

        videoPlayer.setMediaCallback(mediaCallback);
        videoPlayer.setAdData(adData);
        videoPlayer.setMute(isMuted);

        // Landscape uses onPreShow, portrait with an app config uses onPreClose, and other
        // portrait ads use onPostClose, which falls back to onPreClose.
        if (!isPortrait) {
            onPreShow();
        } else if (adData.getAppConfig() != null) {
            onPreClose();
        } else {
            onPostClose();
        }
    }

    public void onPreShow() {
        adControl.initMuteView(getContext(), 0);
    }

    public void onPreClose() {
        adControl.initMuteView(getContext(), 0);
    }

    public void onPostClose() {
        onPreClose();
    }

    public void onShow() {
    }

    public void bindWidgets() {
    }

    public void release() {
        if (actionCompnt != null) {
            actionCompnt.stopAnimation();
        }
    }

    public View getActionView() {
        // Built lazily once and reused afterwards; with no material or ad it stays null. Its
        // clicks report area 5.
        if (actionCompnt == null && adInfo != null && adData != null) {
            actionCompnt = new InteractiveAdView(getContext(), adInfo, adData.getSource(), new AdWidgetClickListener() {
                @Override
                public void onClick(View view, AdClickInfo clickInfo) {
                    if (clickInfo != null) {
                        viewListener.onButtonClick(view, clickInfo, 5);
                    }
                }
            }, null);
        }
        return actionCompnt == null ? null : actionCompnt.getContentView();
    }

    public void hideBottomControls() {
        if (bottomInfoLayout != null) {
            bottomInfoLayout.setVisibility(GONE);
        }
    }

    public boolean isReportable() {
        return actionView != null && adInfo != null;
    }

    public void hideOverlays() {
        if (actionView != null) {
            actionView.setVisibility(GONE);
        }
    }

    public void hideVideoView() {
        if (videoPlayer != null) {
            videoPlayer.pause();
            videoPlayer.setVisibility(GONE);
        }
    }

    public void hideExtraViews() {
        if (actionCompnt != null) {
            actionCompnt.stopAnimation();
        }
    }

    public void cancelCountdown() {
        countdownCancelled = true;
    }

    /**
     * Ticks are ignored after cancelCountdown, for example once playback completes.
     */
    public void onPlayProgress(long position) {
        if (!countdownCancelled) {
            updateRewardProgress((int) position);
        }
    }

    public void updateRewardProgress(int position) {
        // Worked example with rewardSeconds 15 and closeAfterSeconds 5: position 7300 ms gives 7
        // s, so there is no reward yet, the overlay shows progress 15 against 7, and the close
        // button appears. At 15000 ms, mode 0 grants the reward and the close style replaces the
        // progress.
        int seconds = position / 1000;
        if (rewardMode == 0 && rewardSeconds > 0 && seconds >= rewardSeconds) {
            grantReward();
        }
        if (isRewardVerified) {
            adControl.showCloseStyle();
        } else {
            adControl.updateCloseProgress(rewardSeconds, seconds);
        }
        // With closeAfterSeconds 0 this is true on every tick, so showCloseButton is re-sent each
        // time.
        if (seconds >= closeAfterSeconds) {
            adControl.showCloseButton();
        }
    }

    public void updateCloseText() {
        adControl.reportDefaultEvent();
    }

    public void grantReward() {
        // The guard keeps the listener callback and the bindWidgets hook to a single run.
        if (isRewardVerified) {
            return;
        }
        isRewardVerified = true;
        if (rewardAdListener != null) {
            rewardAdListener.onRewardVerify();
        }
        adControl.showCloseStyle();
        // Hook for subclasses to react to the reward, such as highlighting a panel tip.
        bindWidgets();
    }

    public boolean hasVideoClick() {
        return videoClicked;
    }

    public boolean hasEndCardClick() {
        return endCardClicked;
    }

    public void toggleMute() {
        // Pushes the flipped flag to both the player and the overlay so the sound state and the
        // icon agree.
        isMuted = !isMuted;
        videoPlayer.setMute(isMuted);
        adControl.setMuteUi(isMuted);
    }

    public void onPlaybackComplete() {
        if (mediaListener != null) {
            mediaListener.onVideoCompletion();
        }
        // Reports VIDEO_END at most once per view.
        if (!isAdClicked) {
            isAdClicked = true;
            AdMonitorReporter.report(adData, AdClickType.VIDEO_END, posId, null);
        }
        // Marks the end phase. From now on clicks count as end-card clicks, the panel button area
        // becomes 3, and onPlayStop no longer resumes.
        autoClose = true;
        isEndCardShowing = true;
        cancelCountdown();
        // In mode 1, completion does not grant the reward; it waits for a click.
        if (rewardMode == 0) {
            grantReward();
        }
        adControl.showCloseButton();
        adControl.setCloseClickable(true);
    }

    public void onCloseClicked() {
        // Closes directly once the reward is granted, playback has completed, or the ad has no
        // config. Otherwise the overlay asks through its dialog.
        if (isRewardVerified || isAdClicked || adData.getAdInfo() == null) {
            clearListeners();
        } else {
            adControl.showDialog();
        }
    }

    public void clearListeners() {
        isFinishingAd = true;
        if (rewardAdListener != null) {
            rewardAdListener.onAdClose();
        }
        if (adData != null) {
            // The reported position is 0 when there is no player.
            int position = videoPlayer == null ? 0 : videoPlayer.getCurrentPosition();
            AdReportHelper3.reportAdWithDefaults(adData, posId, adData.getCacheKey(), 1, position, 7);
        }
        // Cancels the pending task before finishing the host activity.
        DelayedTaskManager.getInstance().cancel(dspLongKey);
        ActivityUtil.finishActivity(context);
    }

    public void reportAdEvent(AdClickInfo clickInfo, boolean needAppendInfo, String creativeUrl) {
        onAdViewShown(null, clickInfo, needAppendInfo, creativeUrl, -999);
    }

    public void onAdViewShown(View view, AdClickInfo clickInfo, boolean needAppendInfo, String creativeUrl, int index) {
        // Runs the pending delayed task immediately. When a view is given, the click info is first
        // filled from that view's geometry, then reported; every caller shown passes -999 as the
        // index.
        DelayedTaskManager.getInstance().runNow(dspLongKey);
        AdClickInfo info = view == null ? clickInfo : ViewPropertyUtil.fillClickInfo(adData, clickInfo, view, this);
        AdReportHelper3.reportAdEventWithExtras(adData, adControl.getIconStatus(), info, String.valueOf(adData.getAdType()), needAppendInfo, creativeUrl, index, null);
    }

    private void handleWidgetClick(View view, AdClickInfo clickInfo, boolean button, int clickArea) {
        // Drops clicks that lack ad data or click info.
        if (adData == null || clickInfo == null) {
            return;
        }
        if (rewardMode == 1) {
            grantReward();
        }
        // Before completion a click counts as a video click; after it, as an end-card click.
        if (autoClose) {
            endCardClicked = true;
        } else {
            videoClicked = true;
        }
        // Chains context onto the click: the button flag, position id, cache key and back-url
        // info, endCardDelay as source type, adPosition as show type, and the area code as scene.
        clickInfo.setButtonClick(button).setPosId(posId).setCacheKey(adData.getCacheKey()).setBackUrlInfo(backUrlInfo)
                .setSourceType(endCardDelay).setShowType(adPosition).setScene(clickArea);
        adData.refreshNetStatus();
        // If the click comes before the first visible draw, getScheduler is still 0, so this is
        // the full current epoch time.
        clickInfo.elapsedTime = System.currentTimeMillis() - getScheduler;
        onAdViewShown(view, clickInfo, false, "", -999);
        if (rewardAdListener != null) {
            rewardAdListener.onAdClick();
        }
        // Reporting and the click callback both happen before the jump.
        JumpUtil.jump(getContext(), adData, clickInfo);
    }

    public ViewListener viewListener = new ViewListener() {
        @Override
        public void onButtonClick(View view, AdClickInfo clickInfo, int clickArea) {
            handleWidgetClick(view, clickInfo, true, clickArea);
        }

        @Override
        public void onBackgroundClick(View view, AdClickInfo clickInfo, int clickArea) {
            handleWidgetClick(view, clickInfo, false, clickArea);
        }
    };

    public AdDetailDialog.AdDialogListener dialogListener = new AdDetailDialog.AdDialogListener() {
        @Override
        public void onShow() {
            // The lock is set before pausing, so an onPlayStop that arrives while the dialog is up
            // cannot resume playback.
            pauseLocked = true;
            onPlayStart();
        }

        @Override
        public void dismiss() {
            // The lock must be cleared first; otherwise onPlayStop would return without resuming.
            pauseLocked = false;
            onPlayStop();
        }
    };

    private final AdShadowClickListener overlayListener = new AdShadowClickListener() {
        @Override
        public void onShadowClick(View view, AdClickInfo clickInfo) {
            // Shadow clicks use area 6 and obey canClickWidget.
            if (canClickWidget) {
                viewListener.onBackgroundClick(view, clickInfo, 6);
            }
        }

        @Override
        public void onCloseClick() {
            onCloseClicked();
        }

        @Override
        public void onMuteClick() {
            toggleMute();
        }

        @Override
        public void onDialogShow() {
            dialogListener.onShow();
        }

        @Override
        public void onDialogDismiss() {
            dialogListener.dismiss();
        }

        @Override
        public void onDialogClose() {
            // Choosing close in the dialog finishes the ad without any further checks.
            clearListeners();
        }

        @Override
        public void onDialogAction() {
            // A dialog action resumes through onPlayStop, still subject to the pause lock and
            // autoClose.
            onPlayStop();
        }
    };

    private final MediaCallback mediaCallback = new MediaCallback() {
        @Override
        public void onVideoPrepared() {
            // The player's size is captured once it is prepared.
            playerWidth = videoPlayer.getWidth();
            playerHeight = videoPlayer.getHeight();
        }

        @Override
        public void onVideoStart() {
            if (mediaListener != null) {
                mediaListener.onVideoStart();
            }
        }

        @Override
        public void onVideoPause() {
            if (mediaListener != null) {
                mediaListener.onVideoPause();
            }
        }

        @Override
        public void onVideoResume() {
            if (mediaListener != null) {
                mediaListener.onVideoPlay();
            }
        }

        @Override
        public void onVideoCompletion() {
            onPlaybackComplete();
        }

        @Override
        public void onVideoError(int what, int extra, String message) {
            // On error, close becomes visible and clickable. The listener receives the fixed code
            // 402135 with the player's message.
            adControl.showCloseButton();
            adControl.setCloseClickable(true);
            if (mediaListener != null) {
                mediaListener.onVideoError(new VivoAdError(402135, message));
            }
        }

        @Override
        public void onProgress(int position, int duration) {
            onPlayProgress(position);
        }
    };

    private final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            // Runs once: the first draw while the view is really shown stamps the show time,
            // copies it into the inherited mediaPosition, notifies the listener and runs the
            // onShow hook.
            if (!shown && isShown()) {
                shown = true;
                getScheduler = System.currentTimeMillis();
                mediaPosition = getScheduler;
                if (rewardAdListener != null) {
                    rewardAdListener.onAdShow();
                }
                onShow();
                if (adData != null) {
                    int[] rect = NativeAdUtil.getViewRect(RewardVideoView3.this);
                    // The show report carries the view's rectangle from NativeAdUtil.getViewRect.
                    AdMonitorReporter.report(adData, AdClickType.SHOW, rect[0], rect[1], rect[2], rect[3], posId, null);
                }
            }
            // Returning true lets the draw proceed.
            return true;
        }
    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on each attach and removed on detach, so a detached view leaves no listener
        // on the tree.
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }

    @Override
    public void setRewardVideoAdListener(UnifiedVivoRewardVideoAdListener rewardVideoAdListener) {
        this.rewardAdListener = rewardVideoAdListener;
    }

    @Override
    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    @Override
    public void onShow3() {
        // Tears down in order: cancels the delayed task, stops show tracking, releases the player,
        // then runs the release hook.
        DelayedTaskManager.getInstance().cancel(dspLongKey);
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        release();
    }

    @Override
    public void onPlayStart() {
        // Pauses the player and the action animation; the dialog listener calls this when the
        // dialog shows.
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
        if (actionCompnt != null) {
            actionCompnt.pauseAnimation();
        }
    }

    @Override
    public void onPlayStop() {
        // No resume while the dialog lock is held or after completion.
        if (pauseLocked || autoClose) {
            return;
        }
        if (videoPlayer != null) {
            videoPlayer.resume();
        }
        if (actionCompnt != null) {
            actionCompnt.resumeAnimation();
        }
    }

    @Override
    public void onEnd() {
        // After completion this closes the ad; before it, it only fires the overlay's default
        // event.
        if (isEndCardShowing) {
            clearListeners();
        } else {
            updateCloseText();
        }
    }

    @Override
    public void setMute(boolean mute) {
        // Sets mute to an explicit value, unlike toggleMute, and keeps the player and overlay in
        // agreement.
        isMuted = mute;
        videoPlayer.setMute(mute);
        adControl.setMuteUi(mute);
    }

    @Override
    public JSONObject getAdCompntInfo() {
        return ViewPropertyUtil.buildViewInfoJson(this);
    }

    @Override
    public JSONObject getCloseCompntInfo() {
        return adControl != null ? adControl.getCloseCompntInfo() : null;
    }

    @Override
    public JSONArray getBtnCompntInfos() {
        // A one-element array with the action view's geometry, or null if there is no action view.
        return actionView != null ? new JSONArray().put(ViewPropertyUtil.buildViewInfoJson(actionView)) : null;
    }
}
