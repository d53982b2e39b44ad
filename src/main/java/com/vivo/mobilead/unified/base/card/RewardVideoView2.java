/*
 * Plays a rewarded video ad with an overlay on top that holds the close, mute, confirm-dialog,
 * download and info controls, and turns player progress ticks into a one-time reward and into
 * close-button states. startPlay binds the ad to both child views and dereferences the overlay and
 * player that initView creates, so initView must run before it. A pre-draw listener added on
 * attach fires the single exposure report, which is sent at once or deferred through
 * DelayedTaskManager under the startTime key. Clicks from the player, the overlay widgets and the
 * retain dialog each report, dispatch through AdDispatcher and notify the reward listener. Close
 * and teardown cancel any deferred exposure.
 */
package com.vivo.mobilead.unified.base.card;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.ad.model.NamedCount;
import com.vivo.mobilead.listener.MediaAdView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.click.AdClickType;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.ExposureReporter;
import com.vivo.mobilead.parser.ResponseParser;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.factory.ActivityUtil;
import com.vivo.mobilead.unified.base.icon.AdActionListener;
import com.vivo.mobilead.unified.base.icon.AdIconView;
import com.vivo.mobilead.unified.base.icon.VideoPlayerView;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.listener.InteractiveRetainListener;
import com.vivo.mobilead.unified.base.listener.VideoPlayListener;
import com.vivo.mobilead.unified.base.widget.card.AdOverlay;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.AdMonitorReporter;
import com.vivo.mobilead.util.AdReportHelper3;
import com.vivo.mobilead.util.AdSwitchUtil;
import com.vivo.mobilead.util.AdValidUtil;
import com.vivo.mobilead.util.CommonHelper;
import com.vivo.mobilead.util.DelayedTaskManager;
import com.vivo.mobilead.util.JumpUtil;
import com.vivo.mobilead.util.NativeAdUtil;
import com.vivo.mobilead.util.ads.AdDispatcher;
import com.vivo.mobilead.util.ads.AdListener;
import com.vivo.mobilead.util.ads.AdStatusMessage;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RewardVideoView2 extends AbstractRewardCardView implements MediaAdView {

    /**
     * Added after the player in initView, so it draws above the video and receives touches first.
     */
    private AdOverlay endCardView;
    private VideoPlayerView videoView;
    private AdIconView buttonView;

    private AdData adModel;
    private String requestId;

    private UnifiedVivoRewardVideoAdListener rewardListener;
    private MediaListener mediaListener;

    /**
     * Tick count after which the close button appears; startPlay replaces the default with the
     * config interval, and 0 switches the overlay to its close style immediately.
     */
    private int closeAfterSeconds = 12;
    /**
     * Ticks needed before the reward is granted; startPlay replaces the default with the config
     * ratio.
     */
    private int skipTime = 15;
    /**
     * Counts onComplete callbacks from the player, one per tick, and is never reset in this view.
     */
    private int watchedSeconds = 0;
    private int adSource = 0;

    /**
     * Set when the player dismisses with an error; afterwards a close click skips the confirm
     * dialog and onError stops resuming.
     */
    private volatile boolean finished = false;
    /**
     * Set before onRewardVerify is called so later ticks or retain clicks do not fire the reward
     * again.
     */
    private volatile boolean rewardVerified = false;
    private volatile boolean muted = false;
    /**
     * True while the confirm dialog is showing, which keeps onPlayStop from resuming the video
     * behind it.
     */
    private volatile boolean userPaused = false;
    /**
     * Keeps the exposure reporting to one run per view instance even across repeated draws or
     * re-attachment.
     */
    private volatile boolean adShown = false;

    /**
     * True between onPlayStart and onPlayStop; onError checks it so it does not resume a video
     * that was paused on purpose.
     */
    private boolean pauseMuted = false;

    private BackUrlInfo backUrlInfo;
    private int startMode;
    /**
     * Zero until a deferred exposure is scheduled; it is the key used to cancel that task on close
     * or teardown and to run it early on click.
     */
    private long startTime = 0;

    /**
     * Runs before every frame and returns true so drawing is never cancelled; the first frame
     * drawn while isShown() is true records mediaPosition, the base for every later
     * showToClickTime.
     */
    private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            if (!adShown && isShown()) {
                adShown = true;

                if (rewardListener != null) {
                    rewardListener.onAdShow();
                }

                mediaPosition = System.currentTimeMillis();
                reportShow();
                ExposureReporter.report();
            }

            return true;
        }
    };

    public RewardVideoView2(Context context) {
        this(context, null);
    }

    public RewardVideoView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardVideoView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void startPlay(final AdData model, final BackUrlInfo backUrlInfo, String requestId, int startMode, int adSource, boolean muted) {
        // With a null model only the retain-dialog show listener is installed below and no child
        // view is bound.
        adModel = model;
        this.requestId = requestId;
        this.adSource = adSource;
        this.backUrlInfo = backUrlInfo;
        this.startMode = startMode;
        this.muted = muted;

        if (adModel != null) {
            if (model.getAdInfo() != null) {
                AdConfig adInfo = model.getAdInfo();
                closeAfterSeconds = adInfo.getInterval();
                skipTime = adInfo.getRatio();
                // Bit 2 of the config weight becomes the flag passed to showEndCard, together with
                // the overlay widget click handler.
                showEndCard(model, CommonHelper.getBit(adInfo.getWeight(), 2) == 1, clickListener);
                // The parameter is reassigned as well, so the mute UI and player below use the
                // config value rather than the caller's whenever config is present.
                this.muted = muted = adInfo.isUnmuted();
            }

            // The overlay reports mute, close and dialog events back through playListener.
            endCardView.bindAd(adModel, playListener);
            endCardView.initDownloadLayout(requestId);
            endCardView.reportEvent(XorDecoder.decode(new byte[]{}, 42));

            endCardView.setMuteUi(muted);
            videoView.bindData(model, requestId, backUrlInfo, adSource, startMode);
            videoView.setMute(muted);

            if (AdValidUtil.isAdValid(adModel)) {
                endCardView.initInfoLayout(requestId);
            }

            // Zero means no wait, so the close style is shown before any tick arrives.
            if (closeAfterSeconds == 0) {
                endCardView.showCloseStyle();
            }

            initRetainListener();
        }

        initShowListener();
    }

    @Override
    public JSONObject getAdCompntInfo() {
        return ViewPropertyUtil.buildViewInfoJson(this);
    }

    @Override
    public JSONArray getBtnCompntInfos() {
        // Returns null rather than an empty array when buttonView has not been set.
        return buttonView != null ? new JSONArray().put(ViewPropertyUtil.buildViewInfoJson(buttonView)) : null;
    }

    @Override
    public JSONObject getCloseCompntInfo() {
        return endCardView != null ? endCardView.getCloseCompntInfo() : null;
    }

    @Override
    public void onShow3() {
        // Cancels a still-pending deferred exposure before releasing the player and the ad, so it
        // cannot run against a torn-down view.
        DelayedTaskManager.getInstance().cancel(startTime);
        if (videoView != null) {
            videoView.destroy();
        }
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        AdDispatcher.releaseAd(adModel);
    }

    @Override
    public void initView() {

        endCardView = new AdOverlay(context);
        endCardView.initCloseView(context);
        endCardView.initMuteView(context, 0);

        // Syncs the mute icon with the current flag; startPlay sets it again once the real value
        // is known.
        endCardView.setMuteUi(muted);

        videoView = new VideoPlayerView(context);
        videoView.setWebCallback(new AdActionListener() {
            @Override
            public void onError(String err) {
                // After a fatal dismiss, errors are no longer reported or acted on.
                if (!finished) {
                    // Resumes only a stalled video that is visible and was not paused by
                    // onPlayStart, resetting the overlay progress to zero of skipTime first.
                    if (isShown() && !pauseMuted && !videoView.isPlaying()) {
                        endCardView.updateCloseProgress(skipTime, 0);
                        videoView.resume();
                    }

                    AdReportHelper3.sendStatusEvent(adModel, XorDecoder.decode(new byte[]{}, 116), adModel.getDisplayTitle(), XorDecoder.decode(new byte[]{}, 127), 1, 0);
                }
            }

            @Override
            public void onDismiss() {
                // Marking finished first lets a later close click skip the confirm dialog.
                finished = true;
                endCardView.showCloseButton();

                if (mediaListener != null) {
                    mediaListener
                            .onVideoError(new VivoAdError(402135,
                                    XorDecoder.decode(new byte[]{}, 34)));
                }

                // Reports the same error code 402135 that the media listener receives.
                AdReportHelper3.sendStatusEvent(adModel, XorDecoder.decode(new byte[]{}, 57), adModel.getDisplayTitle(), XorDecoder.decode(new byte[]{}, 176), 0, 402135);
            }

            @Override
            public void onComplete() {
                // Example with skipTime 15 and closeAfterSeconds 12: ticks 1 to 11 only update
                // progress, tick 12 also shows the close button, tick 15 grants the reward, and
                // every tick after it re-applies the close style.
                ++watchedSeconds;

                if (watchedSeconds >= skipTime && !rewardVerified) {
                    rewardVerified = true;

                    if (rewardListener != null) {
                        rewardListener.onRewardVerify();
                    }

                    endCardView.showCloseStyle();
                    videoView.notifyRewardVerified();
                } else if (rewardVerified) {
                    endCardView.showCloseStyle();
                } else {
                    endCardView.updateCloseProgress(skipTime, watchedSeconds);
                }

                // Checked independently of the reward branch, so the close button can appear
                // before the reward when the interval is shorter than the ratio.
                if (watchedSeconds >= closeAfterSeconds) {
                    endCardView.showCloseButton();
                }
            }

            @Override
            public void onStateChanged(int ishasDeepLink, boolean isVideo, ClickConfig clickConfig) {
                // Click raised by the player itself: scene 6, trigger 1, with touch coordinates
                // from the shared touch fields; the jump result arrives as a parameter and this
                // method calls no JumpUtil.
                AdClickInfo clickInfo = new AdClickInfo()
                        .setJumpResult(ishasDeepLink)
                        .setRawTouchX(rawTouchX)
                        .setRawTouchY(rawTouchY)
                        .setTouchX(touchX)
                        .setTouchY(touchY)
                        .setClickScene(6)
                        .setTriggerType(1)
                        .setClickConfig(clickConfig);

                clickInfo.showToClickTime = System.currentTimeMillis() - mediaPosition;

                reportClickInfo(ViewPropertyUtil.fillClickInfo(adModel, clickInfo, videoView, RewardVideoView2.this));
                AdDispatcher.requestAdWithListener(adModel, dispatchListener);
                if (rewardListener != null) {
                    rewardListener.onAdClick();
                }

                // Clears the stored tracking ids once this click has been reported.
                resetTrackingIds();
            }
        });

        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Both children fill the view; the order of addView decides that the overlay sits on top
        // of the video.
        addView(videoView, videoParams);
        RelativeLayout.LayoutParams endCardParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        addView(endCardView, endCardParams);
    }

    @Override
    public void onEnd() {
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the removal on detach so the listener is not left on a stale tree;
        // re-attaching adds it again, and adShown keeps the report from repeating.
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }

    /**
     * 未被用户暂停时恢复播放
     */
    @Override
    public void onPlayStop() {
        // Also restores the stored mute preference that onPlayStart overrode and clears pauseMuted
        // so onError may resume again.
        if (!userPaused && videoView != null) {
            videoView.resume();
            pauseMuted = false;
            videoView.setMute(muted);
        }
    }

    /**
     * 暂停播放并静音
     */
    @Override
    public void onPlayStart() {
        // Forces mute on the player without touching muted, so onPlayStop can restore the user's
        // choice.
        if (videoView != null) {
            videoView.pause();
            pauseMuted = true;
            videoView.setMute(true);
        }
    }

    @Override
    public void setMediaListener(MediaListener listener) {
        mediaListener = listener;
    }

    @Override
    public void setMute(boolean mute) {
        // Stores the choice before applying it so a later onPlayStop restores the same value;
        // videoView must already exist.
        muted = mute;
        videoView.setMute(mute);
    }

    @Override
    public void setRewardVideoAdListener(UnifiedVivoRewardVideoAdListener rewardVideoAdListener) {
        rewardListener = rewardVideoAdListener;
    }

    private void reportShow() {
        AdConfig adInfo = adModel.getAdInfo();
        // The simple event is sent in every case; the full event and the monitor report are sent
        // now or deferred below.
        AdReportHelper3.reportAdEventSimple(adModel, endCardView.getIconStatus(), requestId, adModel.getCacheKey(), String.valueOf(ResponseParser.AdConstants.adType), adSource, -999, StringDecryptorKt.decryptFromBase64(new byte[]{}, 30), -1, getVisibility());
        // No config or load type 0 means immediate reporting, and startTime then stays 0.
        if (adInfo == null || adInfo.getLoadType() == 0) {
            AdReportHelper3.reportAdEventFull(adModel, endCardView.getIconStatus(), requestId, adModel.getCacheKey(), String.valueOf(ResponseParser.AdConstants.adType), adSource, -999, null, -1, StringDecryptorKt.decryptFromBase64(new byte[]{}, 225), -1, getVisibility());

            int[] adPositions = NativeAdUtil.getViewBounds(this);

            // Passes the first four entries of the view bounds array to the monitor report.
            AdMonitorReporter.report(adModel, AdClickType.SHOW, adPositions[0], adPositions[1], adPositions[2], adPositions[3], requestId, null);
        } else {
            // Deferred case: the same timestamp is stored on the view tag, the model and the
            // overlay, and also serves as the task key for cancel and runNow.
            startTime = System.currentTimeMillis();
            setTag(538120228, startTime);
            adModel.setLastUpdateTime(startTime);
            endCardView.setDSPLongKey(startTime);
            // The task repeats the full and monitor reports later; a close cancels it, while a
            // click runs it at once through reportClickInfo.
            DelayedTaskManager.getInstance().scheduleForView(this, adModel.getAdInfo(), new SafeRunnable() {
                @Override
                public void safelyRun() {
                    AdReportHelper3.reportAdEventFull(adModel, endCardView.getIconStatus(), requestId, adModel.getCacheKey(), String.valueOf(ResponseParser.AdConstants.adType), adSource, -999, null, -1, StringDecryptorKt.decryptFromBase64(new byte[]{}, 137), -1, getVisibility());
                    int[] adPositions = NativeAdUtil.getViewBounds(RewardVideoView2.this);
                    AdMonitorReporter.report(adModel, AdClickType.SHOW, adPositions[0], adPositions[1], adPositions[2], adPositions[3], requestId, null);
                }
            }, adModel);
        }
        // Reported in both branches, after the exposure path has been chosen.
        AdReportHelper3.reportAdWithType(adModel, ViewPropertyUtil.buildAdCompntInfo(this), ResponseParser.AdConstants.adType);
    }

    /**
     * Type 504 comes from the retain dialog close and reports with arguments 1, 0, 7; every other
     * type, including 0 from handleClose, reports with 5, 0, 6.
     */
    private void closeWithReport(final int closeType) {
        clearActivity();

        if (rewardListener != null) {
            rewardListener.onAdClose();
        }

        if (closeType == 504) {
            AdReportHelper3.reportAdWithDefaults(adModel, requestId, adModel.getCacheKey(), 1, 0, 7);
        } else {
            AdReportHelper3.reportAdWithDefaults(adModel, requestId, adModel.getCacheKey(), 5, 0, 6);
        }

        // An exposure still deferred at close time is dropped rather than sent.
        DelayedTaskManager.getInstance().cancel(startTime);
    }

    private void handleClose() {
        // Ordinary close, taking the non-504 reporting branch.
        closeWithReport(0);
    }

    private void clearActivity() {
        ActivityUtil.clearActivity(getContext());
    }

    private void initRetainListener() {
        if (endCardView != null) {
            endCardView.setInteractiveRetainClickListener(new InteractiveRetainListener() {
                @Override
                public void onRetainClick(final AdClickInfo clickInfo, final int type) {
                    // Type 504 closes; 503 and 505 are clicks inside the retain dialog; other
                    // types are ignored.
                    switch (type) {
                    case 504:
                        closeWithReport(504);
                        break;
                    case 503:
                    case 505:
                        AdDispatcher.requestAdWithListener(adModel, dispatchListener);

                        Map<String, String> params = new HashMap<>();
                        params.put(XorDecoder.decode(new byte[]{}, 120), String.valueOf(10));

                        boolean isVideo = false;
                        // Type 505 is marked as a non-button click using flag 3, and 503 as a
                        // button click using flag 4.
                        if (type == 505) {
                            params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 45), String.valueOf(0));
                            isVideo = AdSwitchUtil.isFlag3(adModel);
                            clickInfo.setButtonClick(false);
                        } else {
                            params.put(XorDecoder.decode(new byte[]{}, 132), String.valueOf(1));
                            isVideo = AdSwitchUtil.isFlag4(adModel);
                            clickInfo.setButtonClick(true);
                        }

                        clickInfo
                                .setSwitchEnabled(isVideo)
                                .setRequestId(requestId)
                                .setCacheKey(adModel.getCacheKey())
                                .setBackUrlInfo(backUrlInfo)
                                .setSourceType(adSource)
                                .setShowType(startMode);
                        adModel.refreshNetStatus();
                        // The value returned by the jump is reported below as the jump result.
                        int creativeId = JumpUtil.jump(getContext(), adModel, clickInfo);

                        // A click in the retain dialog grants the reward if the video has not
                        // already granted it.
                        if (!rewardVerified) {
                            rewardVerified = true;
                            if (rewardListener != null) {
                                rewardListener.onRewardVerify();
                            }
                            endCardView.showCloseStyle();
                        }

                        AdMonitorReporter.report(adModel, AdClickType.CLICK, 0, 0, clickInfo.upX, clickInfo.upY, -999, -999, -999, -999, requestId, clickInfo.clickConfig, null);

                        // Example: a non-image, non-special, non-splash ad whose package is
                        // installed and whose feed count is 1 gets area 3; if not installed it
                        // gets 1; with no app info it stays -1.
                        int clickArea = -1;

                        if (adModel.isImageMode() || adModel.isSpecialTemplate()) {
                            clickArea = 3;
                        } else {
                            AppAdInfo appInfo = adModel.getAppConfig();

                            if (appInfo != null) {
                                if (adModel.isSplashTemplate()) {
                                    // Splash templates check installation using the description
                                    // field instead of the package name.
                                    if (!CommonHelper.isAppInstalled(getContext(), appInfo.getDescription())) {
                                        clickArea = 4;
                                    } else {
                                        clickArea = 2;
                                    }
                                } else {
                                    if (!CommonHelper.isAppInstalled(getContext(), appInfo.getPackageName())) {
                                        clickArea = 1;
                                    } else {
                                        NamedCount model = adModel.getFeedConfig();
                                        if (model != null && 1 == model.getCount()) {
                                            clickArea = 3;
                                        } else {
                                            clickArea = 2;
                                        }
                                    }
                                }
                            }
                        }

                        // Retain-dialog clicks use scene 4 and trigger 1.
                        clickInfo.setTriggerType(1)
                                .setRawTouchX(rawTouchX)
                                .setRawTouchY(rawTouchY)
                                .setTouchX(touchX)
                                .setTouchY(touchY)
                                .setJumpResult(creativeId)
                                .setClickScene(4);
                        clickInfo.showToClickTime = System.currentTimeMillis() - mediaPosition;

                        AdReportHelper3.reportAdEventWithExtras(adModel, clickArea, ViewPropertyUtil.fillClickInfo(adModel, clickInfo, endCardView, RewardVideoView2.this), String.valueOf(ResponseParser.AdConstants.adType), false, "", -999, params);
                        break;
                    }
                }
            });
        }
    }

    private void initShowListener() {
        endCardView.setRetainReportShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Each time the retain dialog appears, its show is reported with the config show
                // count; it is skipped when model or config is null.
                if (adModel != null && adModel.getAdInfo() != null) {
                    AdReportHelper3.reportAdEvent(1, adModel.getAdInfo().getShowCount(), adModel, requestId, adModel.getCacheKey(), String.valueOf(ResponseParser.AdConstants.adType), 1);
                }
            }
        });
    }

    /**
     * Click on an overlay widget: scene 5, trigger 2, always flagged as a button click.
     */
    public final AdWidgetClickListener clickListener = new AdWidgetClickListener() {
        @Override
        public void onClick(final View widget, final AdClickInfo clickInfo) {
            AdDispatcher.requestAdWithListener(adModel, dispatchListener);
            clickInfo
                    .setSwitchEnabled(AdSwitchUtil.isFlag4(adModel))
                    .setButtonClick(true)
                    .setRequestId(requestId)
                    .setCacheKey(adModel.getCacheKey())
                    .setBackUrlInfo(backUrlInfo)
                    .setSourceType(adSource)
                    .setShowType(startMode);
            // Net status is refreshed before the click info is reported and the jump runs.
            adModel.refreshNetStatus();
            clickInfo.setClickScene(5).setTriggerType(2);

            clickInfo.showToClickTime = System.currentTimeMillis() - mediaPosition;

            reportClickInfo(ViewPropertyUtil.fillClickInfo(adModel, clickInfo, widget, RewardVideoView2.this));

            if (rewardListener != null) {
                rewardListener.onAdClick();
            }

            // The jump runs after reporting and the listener callback, and its result is not used
            // here.
            JumpUtil.jump(RewardVideoView2.this.getContext(), adModel, clickInfo);
            resetTrackingIds();
        }
    };

    private void reportClickInfo(AdClickInfo clickInfo) {
        // Runs any pending deferred exposure first so the show is recorded before the click; with
        // startTime 0 nothing was scheduled under that key.
        DelayedTaskManager.getInstance().runNow(startTime);
        clickInfo
                .setRequestId(requestId)
                .setCacheKey(adModel.getCacheKey())
                .setSourceType(adSource);

        AdReportHelper3.reportModelEvent(adModel, endCardView.getIconStatus(), clickInfo, String.valueOf(ResponseParser.AdConstants.adType));
        AdMonitorReporter.report(adModel, AdClickType.CLICK, clickInfo.downX, clickInfo.downY, clickInfo.upX, clickInfo.upY, -999, -999, -999, -999, requestId, clickInfo.clickConfig, null);

        AdReportHelper3.reportAdWithType(adModel, clickInfo, ResponseParser.AdConstants.adType);
    }

    private AdListener dispatchListener = new AdListener() {
        @Override
        public void onMessage(AdStatusMessage message) {
            // Status messages are handled only when the context resolves to an Activity; otherwise
            // they are dropped.
            Activity activity = ActivityUtil.getActivity(getContext());
            if (activity != null) {
                AdDispatcher.onStatusChanged(message, adModel, activity);
            }
        }
    };

    private VideoPlayListener playListener = new VideoPlayListener() {
        @Override
        public void onMuteClick() {
            // Toggles the stored flag and applies it to the player only.
            muted = !muted;
            videoView.setMute(muted);
        }

        @Override
        public void onDialogClose() {
            handleClose();
        }

        @Override
        public void onCloseClick() {
            // Before the reward or a fatal error, closing asks for confirmation; otherwise it
            // closes directly.
            if (!finished && !rewardVerified) {
                endCardView.showDialog();
            } else {
                handleClose();
            }
        }

        @Override
        public void onReady() {

        }

        @Override
        public void onShadowClick(View view, AdClickInfo click) {
        }

        @Override
        public void onButtonClick(View view, AdClickInfo click) {
        }

        @Override
        public void onDialogShow() {
            // The flag is set before pausing so nothing resumes the video while the dialog is up.
            userPaused = true;
            onPlayStart();
        }

        @Override
        public void onDialogDismiss() {
            // Cleared before onPlayStop, which resumes only when userPaused is false.
            userPaused = false;
            onPlayStop();
        }


        @Override
        public void onDialogAction() {
            // onPlayStop resumes only when userPaused is false, so this call does nothing while
            // the dialog-show flag is still set.
            onPlayStop();
        }
    };
}
