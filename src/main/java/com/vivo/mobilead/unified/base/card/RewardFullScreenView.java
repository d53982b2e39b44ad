/*
 * Extends the reward video view so that, once the video ends or is skipped, a full-screen view
 * loaded through ZkViewSDK takes the player's place. startPlay() reads two bits of the ad's flags:
 * endCardFlag adds an AdIconView at the bottom right, and skipFlag lets closing or skipping load
 * the full view early. loadFullScreenView() fills fullViewContainer, removes the video overlays
 * and sets fullViewReady. From then on, mute, play start and stop, and close are sent to the full
 * view instead of the superclass's video handling. Clicks on the full view and on the icon both
 * build an AdClickInfo, report it, notify the reward listener and jump.
 */
package com.vivo.mobilead.unified.base.card;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.click.AdClickType;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.factory.ActivityUtil;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.icon.AdIconView;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.AdMonitorReporter;
import com.vivo.mobilead.util.AdReportHelper3;
import com.vivo.mobilead.util.AdValidUtil;
import com.vivo.mobilead.util.CommonHelper;
import com.vivo.mobilead.util.DelayedTaskManager;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.JumpUtil;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;
import com.wrapper.ZkViewSDK;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RewardFullScreenView extends RewardVideoView3 {

    private RelativeLayout fullViewContainer;
    private AdIconView endCardView3;
    private View fullView;
    /**
     * Set by loadFullScreenView() and never cleared in this class; it decides whether mute, play
     * and close handling goes to the full view or to the superclass.
     */
    private boolean fullViewReady = false;
    /**
     * Holds the result of getBit at position 2 of the ad flags; the value 1 makes
     * loadFullScreenView() show the AdIconView end card.
     */
    private int endCardFlag;
    /**
     * Holds the result of getBit at position 1 of the ad flags; the value 1 lets close and skip
     * load the full view when the ad is not already finishing.
     */
    private int skipFlag;

    public RewardFullScreenView(Context context) {
        this(context, null);
    }

    public RewardFullScreenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardFullScreenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void startPlay(final AdData adData, final BackUrlInfo backUrlInfo, String posId, int width, int height, boolean replayable) {
        super.startPlay(adData, backUrlInfo, posId, width, height, replayable);
        if (adData.getAdInfo() != null) {
            int flag = adData.getAdInfo().getFlags();
            // Both flags keep their default of 0 when the ad has no AdInfo, so the icon card and
            // skip-to-full-view stay off.
            endCardFlag = CommonHelper.getBit(flag, 2);
            skipFlag = CommonHelper.getBit(flag, 1);
        }
    }

    /**
     * Creates the icon card only on the first show; later calls only change its visibility. Hiding
     * returns early when the card was never created or is already gone.
     */
    private void updateEndCard(boolean show) {
        if (show) {
            if (endCardView3 == null) {

                if (getContext() == null) {
                    return;
                }
                Context context = getContext();

                // The action component's animation is stopped before the icon card is added on
                // top.
                if (actionCompnt != null) {
                    actionCompnt.stopAnimation();
                }
                endCardView3 = new AdIconView(getContext());
                endCardView3.bindAd(adData, context);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // The bottom margin is 86 dp when the bid config code is 2 and 126 dp otherwise,
                // including when adData or its bid config is null.
                layoutParams.bottomMargin = DensityUtils.dp2px(context, adData != null && adData.getBidConfig() != null && adData.getBidConfig().getCode() == 2 ? 86.0F : 126.0F);
                endCardView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                addView(endCardView3, layoutParams);
                endCardView3.setDownloadListener(new AdWidgetClickListener() {
                    @Override
                    public void onClick(View widget, final AdClickInfo info) {
                        // In rewardMode 1, clicking the icon grants the reward right away.
                        if (rewardMode == 1) {
                            grantReward();
                        }
                        info.setButtonClick(true)
                                .setPosId(posId)
                                .setCacheKey(adData.getCacheKey())
                                .setBackUrlInfo(backUrlInfo)
                                .setSourceType(1)
                                .setScene(5)
                                .setClickX(0.0)
                                .setClickY(0.0)
                                .setActionType(2)
                                .setShowType(adPosition);
                        adData.refreshNetStatus();
                        // prepareJump runs before the report so that its result can be stored in
                        // isReplayable, and the actual jump comes last.
                        isReplayable = JumpUtil.prepareJump(getContext(), adData, info);
                        // Elapsed time is measured from the getScheduler timestamp.
                        info.elapsedTime = System.currentTimeMillis() - getScheduler;
                        onAdViewShown(getEndCardView(RewardFullScreenView.this), info, false, "", -2);
                        if (rewardAdListener != null) {
                            rewardAdListener.onAdClick();
                        }
                        JumpUtil.jump(getContext(), adData, info);
                    }
                });
            }

            if (endCardView3 != null && endCardView3.getVisibility() != View.VISIBLE) {
                endCardView3.setVisibility(View.VISIBLE);
            }

        } else {
            if (endCardView3 == null || endCardView3.getVisibility() == View.GONE) {
                return;
            }
            endCardView3.setVisibility(View.GONE);
        }

    }


    /**
     * Strips the video-phase overlays so only the full view and the ad controls stay on screen.
     */
    private void removeOverlayViews() {
        if (bannerView != null) removeView(bannerView);
        if (endCallback != null) removeView(endCallback);
        if (bottomInfoLayout != null) removeView(bottomInfoLayout);
        if (adMediaListener != null) removeView(adMediaListener);
        if (actionView != null) {
            // actionView may sit in a parent other than this view, so it is removed from whatever
            // ViewGroup currently holds it.
            ViewParent parent = actionView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(actionView);
            }
        }
        // endCardView is only hidden, not removed, unlike the other overlays.
        if (endCardView != null) endCardView.setVisibility(View.GONE);
    }

    private void loadFullScreenView() {
        // The bid config message is used as the key for the locally cached resource that the full
        // view is built from.
        String str = adData.getBidConfig().getMessage();
        String srcPath = ResourceCache.getInstance().getLocalPath(str);
        Activity activity = ActivityUtil.getActivity(context);
        // An Activity is needed to build the full view; without one fullView stays null and the
        // error branch below runs.
        if (activity != null) {
            fullView = ZkViewSDK.getInstance().loadFullView(activity, activity.getApplicationContext(), srcPath, true, null, 0, null, fullViewCallback);
        }
        if (fullView != null) {
            fullViewContainer.addView(fullView, new RelativeLayout.LayoutParams(-1, -1));
        } else if (mediaListener != null) {
            mediaListener.onVideoError(new VivoAdError(402129, StringDecryptorKt.decrypt(new byte[]{}, 2)));
        }
        // Set before the overlays are removed, so the mute, play and close overrides send later
        // events to the full view.
        fullViewReady = true;
        hideVideoView();
        cancelCountdown();
        hideOverlays();
        removeOverlayViews();
        hideExtraViews();
        // In rewardMode 0 the close button appears as soon as the full view is loaded.
        if (rewardMode == 0) {
            adControl.showCloseButton();
        }
        // In rewardMode 1, after an ad click, the reward progress is filled to the whole video
        // duration, or to 0 if there is no player.
        if (isAdClicked && rewardMode == 1) {
            int total = videoPlayer == null ? 0 : videoPlayer.getDuration();
            updateRewardProgress(total);
        }
        adControl.setCloseClickable(true);
        adControl.setMuteClickable(true);
        adControl.setMuteUi(isMuted);
        // Controls are made clickable again and set to the current mute state, then reattached so
        // they sit above the new content.
        adControl.setMute(0);
        adControl.reattachViews();

        if (countdownView != null) {
            removeView(countdownView);
        }

        if (AdValidUtil.isAdValid(adData)) {
            adControl.initInfoLayout(posId);
        }

        // Starts the full view with the user's current mute choice.
        ZkViewSDK.getInstance().resume(fullView);
        ZkViewSDK.getInstance().setVideoMute(fullView, isMuted);

        if (endCardFlag == 1) {
            updateEndCard(true);
        }
    }

    /**
     * Receives ZkViewSDK events for the full view; only click, load failure and load success do
     * anything, and the other callbacks are empty.
     */
    private final ZkViewSDK.oOoo fullViewCallback = new ZkViewSDK.oOoo() {
        @Override
        public void doAction(Map objs, String position, ZkViewSDK.o0OOoO_2 viewInfo, String action, int index, Map extra) {

        }

        @Override
        public void doAdClick(Map map, String params, ZkViewSDK.o0OOoO_2 viewInfo, int clickArea, String buttonCode, int isWhole, Map refInfo) {
            try {
                // A click on the full view grants the reward in rewardMode 1, just as a click on
                // the icon card does.
                if (rewardMode == 1) {
                    grantReward();
                }

                final AdClickInfo adClickInfo = new AdClickInfo();
                adClickInfo.setButtonClick(false).setPosId(posId).setCacheKey(adData.getCacheKey())
                        .setBackUrlInfo(backUrlInfo).setSourceType(endCardDelay).setShowType(adPosition);

                adData.refreshNetStatus();
                // the click config reference is always null at this point
                adClickInfo.setScene(6).setPlayerHeight(getPlayerHeight(RewardFullScreenView.this)).setPlayerWidth(getPlayerWidth(RewardFullScreenView.this))
                        .setVideoWidth(getVideoWidth(RewardFullScreenView.this))
                        .setVideoHeight(getVideoHeight(RewardFullScreenView.this)).setClickX(0.0).
                        setClickY(0.0).setReplayable(isReplayable).setActionType(1).setClickConfig(((ClickConfig) null).value);

                // Elapsed time is measured from the getScheduler timestamp, as for icon clicks.
                adClickInfo.elapsedTime = System.currentTimeMillis() - getScheduler;

                reportAdEvent(adClickInfo, false, "");

                if (rewardAdListener != null) {
                    rewardAdListener.onAdClick();
                }

                JumpUtil.jump(getContext(), adData, adClickInfo);

            } catch (Exception e) {
                // Any exception while building or sending the click is only printed, so the SDK
                // callback never throws.
                e.printStackTrace();
            }
        }

        @Override
        public void doOtherAction(Map objs, String position, ZkViewSDK.o0OOoO_2 viewInfo, int index, Map extra) {

        }

        @Override
        public void onLoadFailed(Map objs, String position, Map extr) {
            // When loading fails the close button is shown and made clickable so the user can
            // still leave.
            adControl.showCloseButton();
            adControl.setCloseClickable(true);
            if (mediaListener != null) {
                // Failure is reported to the media listener as 402140, while the status event
                // below carries 402135.
                mediaListener.onVideoError(new VivoAdError(402140, StringDecryptorKt.decrypt(new byte[]{}, 87)));
            }
            AdData adData = RewardFullScreenView.this.adData;
            AdReportHelper3.sendStatusEvent(adData,
                    XorDecoder.decode(new byte[]{39}, 30), adData.getDisplayTitle(),
                    XorDecoder.decode(new byte[]{-28}, 214),
                    0,
                    402135);
        }

        @Override
        public void onLoadSuccess(Map objs, String position, int isFullScreen, Map extra) {
            AdData adData = RewardFullScreenView.this.adData;
            // Success is sent with status value 1 and error code 0.
            AdReportHelper3.sendStatusEvent(adData,
                    XorDecoder.decode(new byte[]{-6}, 195), adData.getDisplayTitle(),
                    StringDecryptorKt.decrypt(new byte[]{}, 199),
                    1,
                    0);
        }

        @Override
        public void onSceneExpose(Map objs, String position, String id, int adIndex, Map extra) {

        }

        @Override
        public void onVideoPause(Map objs, String adIndex, int playerHeight, int playerWidth, int positionX, Map extr) {

        }

        @Override
        public void onVideoPlayEnd(Map objs, String adIndex, int playerHeight, int playerWidth, int positionX, Map extr) {

        }

        @Override
        public void onVideoProgress(Map objs, String adIndex, int playerHeight, int playerWidth, int positionX, Map extra) {

        }

        @Override
        public void onVideoStart(Map objs, String adIndex, int playerHeight, int playerWidth, Map extr) {

        }

        @Override
        public void preLoadInfo(Map objs, Map extra) {

        }
    };

    @Override
    public void onPlayProgress(long position) {
        super.onPlayProgress(position);
    }

    @Override
    public void toggleMute() {
        // Once the full view is up, muting changes the full view's audio instead of the video
        // player's.
        if (fullViewReady) {
            isMuted = !isMuted;
            ZkViewSDK.getInstance().setVideoMute(fullView, isMuted);
        } else {
            super.toggleMute();
        }
    }

    @Override
    public JSONArray getBtnCompntInfos() {
        // Adds the icon card's view info to the superclass's button list, creating the array if
        // the superclass returned null.
        JSONArray array = super.getBtnCompntInfos();

        if (endCardView3 != null) {
            JSONObject objChildItem = ViewPropertyUtil.buildViewInfoJson(endCardView3);
            if (array == null) {
                array = new JSONArray();
            }
            array.put(objChildItem);
        }

        return array;
    }

    @Override
    public void release() {
        // The full view is released before the superclass releases the rest of the view.
        ZkViewSDK.getInstance().release(fullView);
        super.release();
    }

    @Override
    public void initView() {
        // The container is added before super.initView(), so views the superclass adds afterwards
        // are drawn above it.
        fullViewContainer = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        addView(fullViewContainer, layoutParams);
        super.initView();
    }

    @Override
    public void onEnd() {
        // While no end card is showing, the end of play only refreshes the close text, and only
        // before the full view has loaded.
        if (isEndCardShowing) {
            super.onEnd();
        } else {
            if (!fullViewReady) {
                updateCloseText();
            }
        }
    }

    /**
     * Static accessors let the anonymous callbacks read these fields through the outer instance.
     */
    public static int getVideoHeight(RewardFullScreenView self) {

        return self.videoHeight;
    }

    public static int getVideoWidth(RewardFullScreenView self) {

        return self.videoWidth;
    }

    public static int getPlayerHeight(RewardFullScreenView self) {

        return self.playerHeight;
    }

    public static int getPlayerWidth(RewardFullScreenView self) {

        return self.playerWidth;
    }

    public static AdIconView getEndCardView(RewardFullScreenView self) {

        return self.endCardView3;
    }

    @Override
    public void onPlayStart() {
        // When the player starts while the full view is up, the full view is paused and muted so
        // the two never play sound together.
        if (fullViewReady) {
            ZkViewSDK.getInstance().pause(fullView);
            ZkViewSDK.getInstance().setVideoMute(fullView, true);
        } else {
            super.onPlayStart();
        }

    }

    @Override
    public void onPlayStop() {
        // While pauseLocked is set the full view stays paused when the player stops.
        if (!pauseLocked) {
            if (fullViewReady) {
                ZkViewSDK.getInstance().resume(fullView);
                ZkViewSDK.getInstance().setVideoMute(fullView, isMuted);
            } else {
                super.onPlayStop();
            }
        }
    }

    @Override
    public void onPlaybackComplete() {
        if (mediaListener != null) {
            mediaListener.onVideoCompletion();
        }
        // The duration is passed as both the played time and the total time, because playback ran
        // to the end.
        int time = videoPlayer == null ? 0 : videoPlayer.getDuration();

        AdReportHelper3.reportAdPlay(adData, time, time, 1, posId, adData.getCacheKey());
        // isAdClicked makes sure the VIDEO_END monitor report is sent only once.
        if (!isAdClicked) {
            isAdClicked = true;
            AdMonitorReporter.report(adData, AdClickType.VIDEO_END, posId, null);
        }
        cancelCountdown();
        AdData adData = RewardFullScreenView.this.adData;
        if (rewardMode == 0) {
            // In rewardMode 0, finishing the video earns the reward; isRewardVerified keeps
            // onRewardVerify from firing twice.
            if (!isRewardVerified) {
                isRewardVerified = true;
                if (rewardAdListener != null) {
                    rewardAdListener.onRewardVerify();
                }
                AdReportHelper3.reportAdPlayState(adData, posId, 1, (hasVideoClick() || hasEndCardClick()));
            }
        }
        // The full view always replaces the player when playback completes.
        loadFullScreenView();
    }

    @Override
    public void setMediaListener(MediaListener listener) {
        super.setMediaListener(listener);
    }

    @Override
    public void setRewardVideoAdListener(UnifiedVivoRewardVideoAdListener listener) {
        super.setRewardVideoAdListener(listener);
    }

    @Override
    public void clearListeners() {
        // This override decides how the user leaves the ad: after the full view has loaded it
        // closes the ad, and before that it may load the full view.
        if (fullViewReady) {
            if (rewardAdListener != null) {
                rewardAdListener.onAdClose();
            }

            // In rewardMode 1 without a verified reward, a dialog is shown instead of closing.
            if (rewardMode == 1 && !isRewardVerified) {
                adControl.showDialog();
            } else {
                // Reports the close with the player's current position, cancels the delayed task
                // keyed by dspLongKey, and finishes the host activity.
                int currentTime = videoPlayer == null ? 0 : videoPlayer.getCurrentPosition();
                AdReportHelper3.reportAdWithDefaults(adData, posId, adData.getCacheKey(), 1, currentTime, 7);
                DelayedTaskManager.getInstance().cancel(dspLongKey);
                ActivityUtil.finishActivity(context);
            }
        } else {
            // Before the full view, skipFlag 1 sends a verified user to the full view and an
            // unverified user to the dialog.
            if (!isFinishingAd && skipFlag == 1) {
                if (isRewardVerified) {
                    loadFullScreenView();
                } else {
                    adControl.showDialog();
                }
            } else {
                super.clearListeners();
            }
        }
    }

    @Override
    public void onCloseClicked() {
        //此处根据不同的跳过样式进行相应的整屏加载操作
        if (!isFinishingAd && skipFlag == 1 && rewardMode == 0) {
            loadFullScreenView();
        } else {
            // In rewardMode 1, or when the ad is already finishing, the superclass's default close
            // handling runs.
            super.onCloseClicked();
        }
    }
}
