/*
 * Extends the full-screen reward video view to place an AppInfoView panel beside or below the
 * video. onPreShow docks the panel on the right, with a width of 70% of the longer screen side,
 * and lays the player to its left. onPreClose docks it at the bottom with that height and puts the
 * player above it. Both then adjust the mute and close controls on adControl and, 100 ms later,
 * move the action view into the player and may report playback. The panel's button and background
 * clicks go through clickListener and bgClickListener to viewListener.
 */
package com.vivo.mobilead.unified.base.card;

import app.crypto.text.StringDecryptorKt;

import android.content.Context;
import android.view.View;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;
import com.vivo.mobilead.util.AdReportHelper3;
import com.vivo.mobilead.util.ReportValueUtil;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.NativeAdUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;

public class SuperBannerAdLayout extends RewardFullScreenView {

    /**
     * Created only by initBannerView, so it is null until onPreShow or onPreClose runs.
     * bindWidgets uses it without a check when autoClose is false.
     */
    private AppInfoView closeWidget;

    public SuperBannerAdLayout(Context context) {
        super(context);
    }

    /**
     * For example, on a 1080x2340 screen the longer side is 2340, and 70% of it gives 1638 px.
     */
    private int getSuperBiggerBannerMaxProportion() {
        return (int) (Math.max(DensityUtils.getScreenWidth(getContext()),
                DensityUtils.getScreenHeight(getContext())) * 0.7f);
    }

    /**
     * Each call creates a new panel and replaces the field. The panel takes CONTAINER_ID, which
     * the LEFT_OF and ABOVE rules below reach through getId(). Scene 3 is used in portrait and 1
     * otherwise.
     */
    private void initBannerView() {
        closeWidget = new AppInfoView(context);
        closeWidget.setScene(isPortrait ? 3 : 1);
        closeWidget.setId(CONTAINER_ID);
        closeWidget.setDialogListener(dialogListener);
        closeWidget.setBtnClick(clickListener);
        closeWidget.setBgClick(bgClickListener);
    }

    @Override
    public void release() {
        if (closeWidget != null) closeWidget.showDescView();
    }

    @Override
    public void onShow() {
        // The tip is shown only in reward mode 1 and only once the panel exists.
        if (rewardMode == 1 && closeWidget != null) {
            closeWidget.showTip();
        }
    }

    @Override
    public void startPlay(AdData ad, BackUrlInfo backUrlInfo, String key, int mode, int type, boolean flag) {
        super.startPlay(ad, backUrlInfo, key, mode, type, flag);
    }

    @Override
    public void hideOverlays() {
        super.hideOverlays();
        if (closeWidget != null) closeWidget.setVisibility(View.GONE);
    }

    @Override
    public void bindWidgets() {
        if (!autoClose) {
            closeWidget.showHighlightedTip(adData);
        }
    }

    @Override
    public void initView() {
        super.initView();
        setBackgroundColor(0xFFFFFFFF);
    }

    @Override
    public void onPreShow() {
        int maxProportion = getSuperBiggerBannerMaxProportion();
        initBannerView();
        LayoutParams layoutParams = new LayoutParams(maxProportion, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(ALIGN_PARENT_RIGHT);
        addView(closeWidget, layoutParams);
        closeWidget.bindAd(adData, posId);
        LayoutParams playerParams = (LayoutParams) videoPlayer.getLayoutParams();// 重新布局这个video view
        // LEFT_OF the panel's id keeps the video from drawing underneath it.
        playerParams.addRule(LEFT_OF, closeWidget.getId());
        videoPlayer.setLayoutParams(playerParams);
        adControl.updateCloseInfo(StringDecryptorKt.decryptFromBase64(new byte[]{}, 44), StringDecryptorKt.decryptFromBase64(new byte[]{}, 16), StringDecryptorKt.decryptFromBase64(new byte[]{}, 32));
        adControl.initMuteView(getContext(), DensityUtils.dp2px(getContext(), 20));
        // Raised so the controls sit above the panel that was just added.
        adControl.bringToFront();
        adControl.setRewardCloseBg(null);
        addActionViewDelayed();
    }

    @Override
    public void onPreClose() {
        int maxProportion = getSuperBiggerBannerMaxProportion();
        initBannerView();
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, maxProportion);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(closeWidget, layoutParams);
        closeWidget.bindAd(adData, posId);
        LayoutParams playerParams = (LayoutParams) videoPlayer.getLayoutParams();
        playerParams.addRule(ABOVE, closeWidget.getId());
        videoPlayer.setLayoutParams(playerParams);
        // In the bottom layout the mute control value is the panel height minus 6.67dp. For
        // example, 1638 px minus about 20 px at density 3 gives about 1618.
        adControl.initMuteView(getContext(), maxProportion - DensityUtils.dp2px(getContext(), 6.67f));
        adControl.bringToFront();
        adControl.setRewardCloseBg(null);
        addActionViewDelayed();
    }

    private void addActionViewDelayed() {
        // Deferred by 100 ms on this view's message queue, after the panel and player are laid
        // out.
        postDelayed(new SafeRunnable() {
            @Override
            public void safelyRun() {
                hideBottomControls();
                actionView = getActionView();
                if (actionView != null) {
                    actionView.setId(NativeAdUtil.generateViewId());
                    // The bottom rule is added only when the params are RelativeLayout params; any
                    // other params are left unchanged.
                    if (actionView.getLayoutParams() instanceof LayoutParams) {
                        LayoutParams layoutParams = (LayoutParams) actionView.getLayoutParams();
                        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
                    }
                    videoPlayer.addView(actionView);
                }

                // When reportable, this reports playback with value 3, sets order index 3 on the
                // ad data and stores a priority derived from adInfo.
                if (isReportable()) {
                    AdReportHelper3.reportAdPlayback(adData, adInfo, 3);
                    adData.setOrderIndex(3);
                    adData.setSortIndex(ReportValueUtil.getAdPriority(adInfo));
                }
            }
        }, 100);
    }

    public final AdWidgetClickListener clickListener = new AdWidgetClickListener() {
        @Override
        public void onClick(View v, AdClickInfo info) {
            if (viewListener != null && adData != null && info != null) {
                // The duration is 3 when autoClose is set and 0 otherwise. Raw coordinates are
                // zeroed before the click is forwarded.
                int dur = autoClose ? 3 : 0;
                info.setRawX(0.0).setRawY(0.0);
                viewListener.onButtonClick(v, info, dur);
            }
        }
    };

    public final AdWidgetClickListener bgClickListener = new AdWidgetClickListener() {
        @Override
        public void onClick(View v, AdClickInfo info) {
            if (viewListener != null && canClickWidget && adData != null && info != null) {
                // showDuration is the number of milliseconds since getScheduler, so that field
                // must hold a start time from the same clock. Background clicks also require
                // canClickWidget and are forwarded with 4.
                info.showDuration = System.currentTimeMillis() - getScheduler;
                viewListener.onBackgroundClick(v, info, 4);
            }
        }
    };

}
