/*
 * Plays a reward video ad inside a full-screen view loaded from ZkViewSDK, with an AdOverlay on
 * top that holds the close, mute, download and info controls. startPlay stores the ad, builds the
 * view and the overlay, and wires the listeners. Once the SDK reports a successful load, a
 * one-second main-thread timer counts elapsed seconds: reaching the reward time grants the reward,
 * and reaching the video duration shows the close button. Clicks from the SDK view, the overlay
 * widgets and the retain dialog all go through the same dispatcher, reporters and JumpUtil. While
 * the retain dialog is open the player and the timer are paused, and the first pre-draw while the
 * view is visible fires the show callback and the exposure reports.
 */
package com.vivo.mobilead.unified.base.card;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.ad.model.NamedCount;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.listener.MediaAdView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.click.AdClickType;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.ExposureReporter;
import com.vivo.mobilead.parser.ResponseParser.AdConstants;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.factory.ActivityUtil;
import com.vivo.mobilead.unified.base.icon.AdIconView;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.listener.InteractiveRetainListener;
import com.vivo.mobilead.unified.base.listener.VideoPlayListener;
import com.vivo.mobilead.unified.base.widget.card.AdOverlay;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.AdMonitorReporter;
import com.vivo.mobilead.util.AdReportHelper3;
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
import com.wrapper.ZkViewSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description: 激励视频
 */
public class RewardVideoView extends AbstractRewardCardView implements MediaAdView {

    /**
     * Ad being shown; set by startPlay and read by the click, report and close paths, which
     * dereference it without a null check.
     */
    private AdData ad;

    /**
     * Full-screen view from ZkViewSDK; it stays null when the bid config has no message, no
     * Activity is found or loading returns nothing.
     */
    private View fullView;
    private String posId;
    private int sourceType;
    private BackUrlInfo backUrlInfo;
    // 视频播放时长
    private int videoDuration;
    // 奖励验证时间
    private int rewardTime;
    // 视频当前已播放时间
    private int elapsedSeconds;
    private int showType;

    /**
     * Main-looper handler that drives timerTask; releaseHandler sets it to null, and every
     * scheduling call here checks for null, so the timer cannot restart after that.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Key of the delayed exposure task; it stays 0 unless reportAdShow schedules one, then
     * reportClickEvents runs that task early and handleClose and onShow3 cancel it.
     */
    private long startTimeMillis = 0;

    //是否已经触发过奖励验证
    private boolean rewardGiven;
    private boolean muted;
    /**
     * True while the retain dialog is showing, so onPlayStop returns without resuming playback or
     * the timer.
     */
    private boolean paused;
    /**
     * Set when the SDK view fails to load; it lets a close click exit at once instead of opening
     * the retain dialog.
     */
    private boolean loadFailed;

    private MediaListener mediaListener;
    private UnifiedVivoRewardVideoAdListener rewardListener;


    /**
     * Overlay added above fullView in startPlay; most callbacks use it without a null check, so
     * they rely on startPlay having run with a non-null ad.
     */
    private AdOverlay endCardView;


    private AdIconView buttonView;

    public RewardVideoView(Context context) {
        this(context, null);
    }

    public RewardVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here and calls initView after the superclass is built; initView has
     * an empty body in this class.
     */
    public RewardVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void setMediaListener(MediaListener listener) {
        this.mediaListener = listener;
    }

    @Override
    public void setRewardVideoAdListener(UnifiedVivoRewardVideoAdListener listener) {
        this.rewardListener = listener;
    }

    @Override
    public void initView() {
        
    }

    /**
     * All arguments are stored first so that listeners created later see them; with a null ad
     * nothing else happens, so no view, overlay or listeners are set up.
     */
    @Override
    public void startPlay(AdData ad, BackUrlInfo backUrlInfo, String posId, int showType,
            int sourceType, boolean muted) {
        this.ad = ad;
        this.posId = posId;
        this.sourceType = sourceType;
        this.backUrlInfo = backUrlInfo;
        this.showType = showType;
        this.muted = muted;
        if (null != ad) {

            // The full view is loaded only when the bid config carries a non-empty message, which
            // is resolved to a locally cached path; the load also needs an Activity reachable from
            // the context.
            if(null != ad.getBidConfig() && !TextUtils.isEmpty(ad.getBidConfig().getMessage())) {
                long curTime = System.currentTimeMillis();
                Activity act = ActivityUtil.getActivity(context);
                if(null != act) {
                    fullView = ZkViewSDK.getInstance().loadFullView(act, act.getApplicationContext(), ResourceCache.getInstance().getLocalPath(ad.getBidConfig().getMessage()), true, null, 0, null, zkListener);

                }

                // If no view was produced, the media listener gets error 402129 instead, and the
                // overlay below is still built.
                if(null != fullView){
                    addView(fullView);
                }else if(null != mediaListener){
                    mediaListener.onVideoError(new VivoAdError(402129, StringDecryptorKt.decryptFromBase64(new byte[]{}, 250)));
                }
            }

            // The interval becomes the video duration and the ratio becomes the reward time, both
            // counted in the one-second ticks of timerTask.
            if (null != ad.getAdInfo()) {
                AdConfig adConfigBean = ad.getAdInfo();
                this.videoDuration = adConfigBean.getInterval();
                this.rewardTime = adConfigBean.getRatio();

                // Both branches pass clickListener; only the boolean differs, true when flag bit 2
                // of the weight is 1.
                if (1 == CommonHelper.getFlagBit(adConfigBean.getWeight(), 2)) {
                    showEndCard(ad, true, clickListener);
                } else {
                    showEndCard(ad, false, clickListener);
                }
                muted = adConfigBean.isUnmuted();
            }

            // The overlay is added after fullView with MATCH_PARENT in both directions, so it
            // covers the whole view.
            endCardView = new AdOverlay(context);
            endCardView.initCloseView(context);
            endCardView.initMuteView(context,0);
            endCardView.setMuteUi(muted);
            RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            addView(endCardView, cardParams);
            // bindAd routes the overlay's close, mute and dialog events to endCardListener.
            endCardView.bindAd(ad, endCardListener);

            endCardView.initDownloadLayout(posId);
            endCardView.reportEvent(StringDecryptorKt.decryptFromBase64(new byte[]{}, 22));
            // The info layout is added only for ads that AdValidUtil accepts.
            if (AdValidUtil.isAdValid(ad)) {
                endCardView.initInfoLayout(posId);
            }

            // With a zero duration the close style is shown from the start instead of waiting for
            // the timer.
            if (videoDuration == 0) {
                endCardView.showCloseStyle();
            }

            if (null != fullView) {
                ZkViewSDK.getInstance().setVideoMute(fullView, muted);
            }

            // Both setups need endCardView, so they run after it is created.
            setupInteractiveListener();
            setupRetainReportListener();
        }
    }


    /**
     * Callbacks from the SDK view; only ad click, load success and load failure do any work, and
     * the rest have empty bodies.
     */
    private final ZkViewSDK.oOoo zkListener = new ZkViewSDK.oOoo() {
        @Override
        public void doAction(Map data, String sceneId, ZkViewSDK.o0OOoO_2 target, String action, int code, Map extras) {

        }

        @Override
        public void onSceneExpose(Map data, String sceneId, String scene, int code, Map extras) {

        }

        @Override
        public void doAdClick(Map data, String sceneId, ZkViewSDK.o0OOoO_2 target, int area, String action, int code, Map extras) {
            // Any exception from the steps below is caught and dropped, so the steps after a
            // failing one, including the jump, are skipped.
            try{
                // Registers clickCallback so that status messages for this ad are forwarded to the
                // current Activity.
                AdDispatcher.requestAdWithListener(ad, clickCallback);
                AdClickInfo clickInfo = new AdClickInfo().setPosId(posId).
                        setCacheKey(ad.getCacheKey()).setBackUrlInfo(backUrlInfo).setSourceType(sourceType).setShowType(showType);
                // SDK-view clicks carry click flag false, click area 6, trigger type 1, the
                // default click config and the touch coordinates held by the view.
                clickInfo.setClickFlag(false);

                ad.refreshNetStatus();
                clickInfo.setClickArea(6).setTriggerType(1).
                        setRawTouchX(rawTouchX).setRawTouchY(rawTouchY).setTouchX(touchX).setTouchY(touchY);
                clickInfo.setClickConfig(ClickConfig.DEFAULT);

                // Runs before the jump so that a pending delayed exposure is flushed before the
                // click is reported.
                reportClickEvents(clickInfo);

                if (null != rewardListener) {
                    rewardListener.onAdClick();
                }
                JumpUtil.jump(getContext(), ad, clickInfo);
                resetTrackingIds();
            } catch (Exception e) {
            }
        }

        @Override
        public void doOtherAction(Map data, String sceneId, ZkViewSDK.o0OOoO_2 target, int code, Map extras) {

        }

        @Override
        public void onVideoStart(Map data, String sceneId, int position, int duration, Map extras) {

        }

        @Override
        public void onVideoProgress(Map data, String sceneId, int position, int duration, int progress, Map extras) {

        }

        @Override
        public void onVideoPlayEnd(Map data, String sceneId, int position, int duration, int progress, Map extras) {

        }

        @Override
        public void onVideoPause(Map data, String sceneId, int position, int duration, int progress, Map extras) {

        }

        @Override
        public void onLoadSuccess(Map data, String sceneId, int code, Map extras) {
            // Resets the overlay progress to 0 of rewardTime, then clears queued callbacks before
            // posting so only one timer chain runs; the first tick comes one second later, and
            // none comes if the handler is already null.
            endCardView.updateCloseProgress(rewardTime, 0);
            if (null != handler) {
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(timerTask, 1000);
            }

            // Reports the load success with result 1 and code 0.
            AdReportHelper3.sendStatusEvent(ad,
                    StringDecryptorKt.decryptFromBase64(new byte[]{}, 16),
                    ad.getDisplayTitle(),
                    StringDecryptorKt.decryptFromBase64(new byte[]{}, 93), 1, 0);
        }

        @Override
        public void onLoadFailed(Map data, String sceneId, Map extras) {
            // loadFailed makes onCloseClick close directly; the failure goes to the media listener
            // and to the status event with code 402135.
            loadFailed = true;
            endCardView.showCloseButton();

            if (null != mediaListener) {
                mediaListener.onVideoError(new VivoAdError(402135, StringDecryptorKt.decryptFromBase64(new byte[]{}, 210)));
            }

            AdReportHelper3.sendStatusEvent(ad,
                    StringDecryptorKt.decryptFromBase64(new byte[]{}, 13),
                    ad.getDisplayTitle(), XorDecoder.decode(new byte[]{}, 198), 0, 402135);
        }

        @Override
        public void preLoadInfo(Map data, Map extras) {

        }
    };

    /**
     * Runs once per second on the main thread: adds one to elapsedSeconds, updates the reward
     * state and the close button, then reposts itself. Example with rewardTime 15 and
     * videoDuration 30: runs 1 to 14 show progress n of 15; run 15 grants the reward, shows the
     * close style and releases the handler, so the repost is skipped and there is no run 16.
     */
    private SafeRunnable timerTask = new SafeRunnable() {
        @Override
        public void safelyRun() {
            elapsedSeconds++;
            // rewardGiven is checked and set here and in the retain-click path, so the reward is
            // granted once; with rewardTime 0 the first run grants it.
            if (elapsedSeconds >= rewardTime && !rewardGiven) {
                rewardGiven = true;
                if (null != rewardListener) {
                    rewardListener.onRewardVerify();
                }
                endCardView.showCloseStyle();
                releaseHandler();
            } else if (rewardGiven) {
                endCardView.showCloseStyle();
            } else {
                endCardView.updateCloseProgress(rewardTime, elapsedSeconds);
            }

            // Checked on every run, including the run that grants the reward; with videoDuration 0
            // the first run shows the close button.
            if (elapsedSeconds >= videoDuration) {
                endCardView.showCloseButton();
            }

            // After releaseHandler the field is null, which ends the chain here.
            if (null != handler) {
                handler.postDelayed(timerTask, 1000);
            }
        }
    };

    /**
     * Notifies the listener and finishes the host Activity, then reports the close. Code 504 from
     * the retain dialog reports with arguments 1, 0, 7 and any other code with 5, 0, 6. The
     * delayed exposure keyed by startTimeMillis is cancelled last.
     */
    private void handleClose(int errcode) {
        if (null != rewardListener) {
            rewardListener.onAdClose();
        }

        ActivityUtil.finishActivity(getContext());
        if (errcode == 504) {
            AdReportHelper3.reportAdWithDefaults(ad, posId, ad.getCacheKey(), 1, 0, 7);
        } else {
            AdReportHelper3.reportAdWithDefaults(ad, posId, ad.getCacheKey(), 5, 0, 6);
        }
        DelayedTaskManager.getInstance().cancel(startTimeMillis);
    }

    private void setupInteractiveListener() {

        if(null != endCardView) {
            endCardView.setInteractiveRetainClickListener(new InteractiveRetainListener() {

                @Override
                public void onRetainClick(AdClickInfo clickInfo, int clickType) {
                    // 504 closes; 503 and 505 both open the ad and differ only in one extras value
                    // and the click flag; other types are ignored.
                    switch (clickType) {
                        case 504:
                            handleClose(504);
                            break;
                        case 503:
                        case 505:
                            AdDispatcher.requestAdWithListener(ad, clickCallback);
                            Map<String, String> extras = new HashMap<>();
                            extras.put(XorDecoder.decode(new byte[]{}, 153), String.valueOf(10));

                            // 505 sets click flag false with extras value 0, and 503 sets click
                            // flag true with extras value 1.
                            if (clickType == 505) {
                                extras.put(XorDecoder.decode(new byte[]{}, 1), String.valueOf(0));
                                clickInfo.setClickFlag(false);
                            } else {
                                extras.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 47), String.valueOf(1));
                                clickInfo.setClickFlag(true);
                            }
                            clickInfo.setPosId(posId).setCacheKey(ad.getCacheKey()).setBackUrlInfo(backUrlInfo).setSourceType(sourceType).
                                    setShowType(showType);
                            ad.refreshNetStatus();

                            // If the timer has not granted the reward yet, this click grants it
                            // and shows the close style; later timer runs then take the
                            // rewardGiven branch.
                            if (!rewardGiven) {
                                rewardGiven = true;
                                if (null != rewardListener) {
                                    rewardListener.onRewardVerify();
                                }
                                endCardView.showCloseStyle();
                            }
                            // The monitor report uses only the up coordinates; the other positions
                            // are 0 or -999.
                            AdMonitorReporter.report(ad, AdClickType.CLICK,
                                    0, 0, clickInfo.upX, clickInfo.upY,
                                    -999, -999,
                                    -999, -999, posId, clickInfo.clickConfig, null);

                            //挽留点击的打开方式
                            int retainOpenType = -1;
                            // Image or special-template ads give 3. Other ads need app info and
                            // stay -1 without it. Splash templates give 4 when
                            // CommonHelper.isAvailable is false for the description, and 2
                            // otherwise. Other ads give 1 when it is false for the link, otherwise
                            // 3 if the feed config count is 1, else 2. Example: a non-splash ad
                            // whose link check passes and whose feed count is 2 reports 2.
                            if (!ad.isImageMode() && !ad.isSpecialTemplate()) {
                                AppAdInfo appDetailInfo = ad.getAppConfig();
                                if (null != appDetailInfo) {
                                    if (ad.isSplashTemplate()) {
                                        if (!CommonHelper.isAvailable(getContext(), appDetailInfo.getDescription())) {
                                            retainOpenType = 4;
                                        } else{
                                            retainOpenType = 2;
                                        }
                                    } else {
                                        if (!CommonHelper.isAvailable(getContext(), appDetailInfo.getLink())) {
                                            retainOpenType = 1;
                                        } else {
                                            NamedCount count = ad.getFeedConfig();
                                            if (count != null && 1 == count.getCount()) {
                                                retainOpenType = 3;
                                            } else {
                                                retainOpenType = 2;
                                            }
                                        }
                                    }
                                }
                            } else {
                                retainOpenType = 3;
                            }

                            // Retain clicks are reported with zero offsets, trigger type 1 and
                            // click area 4, unlike SDK-view clicks (area 6) and widget clicks
                            // (area 5).
                            clickInfo.setOffsetX(0.0).setOffsetY(0.0).setTriggerType(1).setClickArea(4);
                            AdReportHelper3.reportAdEventWithExtras(ad, retainOpenType, clickInfo, String.valueOf(AdConstants.adType), false, "", -999, extras);

                            JumpUtil.jump(context, ad, clickInfo);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * 保留弹窗显示上报
     */
    private void setupRetainReportListener(){
        // Reports each time the retain dialog shows, with the ad's show count; skipped when the ad
        // or its info is null.
        if(null != endCardView) {
            endCardView.setRetainReportShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    if (ad != null && ad.getAdInfo() != null) {
                        AdReportHelper3.reportAdEvent(1,
                                ad.getAdInfo().getShowCount(),
                                ad,
                                posId,
                                ad.getCacheKey(),
                                String.valueOf(AdConstants.adType),
                                1);
                    }
                }
            });
        }
    }


    /**
     * First runs the pending delayed exposure task, so a click made before the delay ends still
     * follows its show report; while startTimeMillis is 0, this view has scheduled no task. Then
     * it fills the position, cache key and source type and sends the model, monitor and typed
     * click reports with the overlay's icon status.
     */
    private void reportClickEvents(AdClickInfo info) {
        DelayedTaskManager.getInstance().runNow(startTimeMillis);
        info.setPosId(posId).setCacheKey(this.ad.getCacheKey()).setSourceType(sourceType);
        int iconStatus = endCardView.getIconStatus();
        AdReportHelper3.reportModelEvent(ad,iconStatus, info,String.valueOf(AdConstants.adType));
        AdMonitorReporter.report(this.ad, AdClickType.CLICK, info.downX, info.downY, info.upX, info.upY, -999, -999, -999, -999, posId, info.clickConfig,null);
        AdReportHelper3.reportAdWithType(this.ad, info, AdConstants.adType.intValue());

    }


    @Override
    public void onPlayStart() {
        // Pauses and mutes the SDK video and stops the timer by clearing the handler queue;
        // elapsedSeconds is kept, so counting resumes from the same value.
        ZkViewSDK.getInstance().pause(fullView);
        ZkViewSDK.getInstance().setVideoMute(fullView, true);
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
    }


    @Override
    public void onPlayStop() {

        // Does nothing while paused is true, so onDialogAction cannot resume playback behind an
        // open dialog; otherwise it restores the stored mute state and restarts the timer one
        // second later.
        if(paused){
            return;
        }
        ZkViewSDK.getInstance().resume(fullView);
        ZkViewSDK.getInstance().setVideoMute(fullView, muted);
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(timerTask, 1000);
        }
    }

    /**
     * Clears queued callbacks and drops the handler; every later scheduling call in this class
     * then sees null and does nothing.
     */
    private void releaseHandler() {
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Sends the first show event at once, then sends the exposure and monitor show reports either
     * immediately, when there is no ad info or the load type is 0, or through DelayedTaskManager.
     * The delayed branch stamps startTimeMillis onto the view tag, the ad and the overlay, so the
     * scheduled task can be run early or cancelled by that key.
     */
    private void reportAdShow() {
        AdConfig adInformation = ad.getAdInfo();
        AdReportHelper3.reportAdEventSimple(ad, endCardView.getIconStatus(), posId, ad.getCacheKey(), String.valueOf(AdConstants.adType), sourceType, -999, StringDecryptorKt.decryptFromBase64(new byte[]{}, 174), -1, getVisibility());

        if (adInformation == null || adInformation.getLoadType() == 0) {
            AdReportHelper3.reportAdEventFull(ad, endCardView.getIconStatus(), posId, ad.getCacheKey(), String.valueOf(AdConstants.adType), sourceType, -999, null, -1, StringDecryptorKt.decryptFromBase64(new byte[]{}, 201), -1, getVisibility());
            // The first four values of the view rect are passed as two coordinate pairs.
            int[] xy = NativeAdUtil.getViewRect(this);
            AdMonitorReporter.report(this.ad, AdClickType.SHOW,
                    xy[0], xy[1],
                    xy[2], xy[3], posId,null);
        } else {
            startTimeMillis = System.currentTimeMillis();
            setTag(538120228, startTimeMillis);
            ad.setLastUpdateTime(startTimeMillis);
            endCardView.setDSPLongKey(startTimeMillis);
            DelayedTaskManager.getInstance().scheduleForView(this, adInformation, new SafeRunnable() {
                @Override
                public void safelyRun() {
                    AdReportHelper3.reportAdEventFull(ad, endCardView.getIconStatus(), posId, ad.getCacheKey(), String.valueOf(AdConstants.adType), sourceType, -999, null, -1, StringDecryptorKt.decryptFromBase64(new byte[]{}, 164), -1, getVisibility());
                    int[] xy = NativeAdUtil.getViewRect(RewardVideoView.this);
                    AdMonitorReporter.report(ad, AdClickType.SHOW,
                            xy[0], xy[1],
                            xy[2], xy[3], posId,null);
                }
            }, ad);
        }

        //上报代码曝光
        ExposureReporter.report();

        AdReportHelper3.reportAdWithType(ad, ViewPropertyUtil.buildAdCompntInfo(this), AdConstants.adType.intValue());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and removed on detach, so the listener only runs while the view is
        // attached.
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }

    private boolean preDrawShown;

    /**
     * Fires the show callback and the reports once, on the first pre-draw while the view is shown,
     * and stamps mediaPosition as the show time used for showToClickTime. It returns true, so the
     * draw always goes ahead.
     */
    private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {

            if (!preDrawShown && isShown()) {
                preDrawShown = true;
                if (null != rewardListener) {
                    rewardListener.onAdShow();
                }
                mediaPosition = System.currentTimeMillis();
                reportAdShow();
            }

            return true;
        }
    };

    @Override
    public void onShow3() {
        // Teardown: cancels the delayed exposure, stops listening for pre-draw, then releases the
        // SDK view and the ad in the dispatcher.
        DelayedTaskManager.getInstance().cancel(startTimeMillis);
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        ZkViewSDK.getInstance().release(fullView);
        AdDispatcher.releaseAd(ad);
    }

    @Override
    public void onEnd() {
        // Reports one of two status events through the overlay, chosen by whether its close
        // control is showing; skipped without a context or an overlay.
        if (null != getContext()) {
            if (endCardView != null) {
                String status = StringDecryptorKt.decryptFromBase64(new byte[]{}, 204);
                if (endCardView.isCloseShowing()) {
                    status = XorDecoder.decode(new byte[]{}, 199);
                }
                endCardView.reportEvent(status);
            }
        }
    }

    @Override
    public void setMute(boolean mute) {
        // Stored so that onPlayStop reapplies the same state after a pause.
        this.muted = mute;
        ZkViewSDK.getInstance().setVideoMute(fullView, mute);
    }

    @Override
    public JSONObject getAdCompntInfo() {

        return ViewPropertyUtil.buildViewInfoJson(this);
    }

    @Override
    public JSONArray getBtnCompntInfos() {
        // Returns a one-element array describing buttonView, or null when it is not set.
        return buttonView != null ? new JSONArray().put(ViewPropertyUtil.buildViewInfoJson(buttonView)) : null;
    }

    @Override
    public JSONObject getCloseCompntInfo() {
        return endCardView != null ? endCardView.getCloseCompntInfo() : null;
    }

    /**
     * Overlay widget clicks carry auto click false, click flag true, trigger type 2 and click area
     * 5. showToClickTime is the time since the first show: shown at 10000 ms and clicked at 13500
     * ms gives 3500. The object returned by fillClickInfo is the one reported, and the jump uses
     * clickInfo.
     */
    private final AdWidgetClickListener clickListener = new AdWidgetClickListener() {
        @Override
        public void onClick(View view, AdClickInfo clickInfo) {
            AdDispatcher.requestAdWithListener(ad, clickCallback);
            clickInfo.setAutoClick(false).setClickFlag(true).setPosId(posId).setCacheKey(ad.getCacheKey())
                    .setBackUrlInfo(backUrlInfo).setSourceType(sourceType).setTriggerType(2)
                    .setClickArea(5).setShowType(showType);

            //刷新网络状态
            ad.refreshNetStatus();

            long clickTimestamp = System.currentTimeMillis();
            clickInfo.showToClickTime = clickTimestamp - mediaPosition;
            AdClickInfo info = ViewPropertyUtil.fillClickInfo(ad, clickInfo, view, RewardVideoView.this);
            reportClickEvents(info);

            if (null != rewardListener) {
                rewardListener.onAdClick();
            }
            JumpUtil.jump(getContext(), ad, clickInfo);
            resetTrackingIds();
        }
    };

    /**
     * Forwards ad status messages to AdDispatcher with the current Activity; a message is dropped
     * when no Activity is found.
     */
    private AdListener clickCallback = new AdListener() {
        @Override
        public void onMessage(AdStatusMessage message) {
            Activity activity = ActivityUtil.getActivity(getContext());
            if(null != activity) {
                AdDispatcher.onStatusChanged(message, ad, activity);
            }
        }
    };

    /**
     * Overlay events: close chooses between closing and the retain dialog, showing and dismissing
     * the dialog pause and resume playback, and mute toggles the stored state.
     */
    private VideoPlayListener endCardListener = new VideoPlayListener() {
        @Override
        public void onShadowClick(View view, AdClickInfo clickInfo) {

        }

        @Override
        public void onReady() {

        }
        @Override
        public void onButtonClick(View view, AdClickInfo clickInfo) {

        }
        @Override
        public void onDialogClose() {
            handleClose(0);
        }

        @Override
        public void onDialogAction() {
            onPlayStop();
        }

        @Override
        public void onMuteClick() {
            // Toggles the stored flag and applies it to the SDK video; onPlayStop later reapplies
            // the same flag.
            muted = !muted;
            ZkViewSDK.getInstance().setVideoMute(fullView, muted);
        }

        @Override
        public void onDialogDismiss() {
            // paused is cleared first, since onPlayStop returns early while it is set.
            paused = false;
            onPlayStop();
        }

        @Override
        public void onDialogShow() {
            // paused is set before onPlayStart, so a later onDialogAction leaves playback paused
            // until the dialog is dismissed.
            paused = true;
            onPlayStart();
        }

        @Override
        public void onCloseClick() {
            // Before the reward and without a load failure, a close click opens the retain dialog
            // instead of closing.
            if (loadFailed || rewardGiven) {
                handleClose(0);
            } else {
                endCardView.showDialog();
            }
        }
    };

}
