/*
 * Reward video layout that places an AppInfoView card next to or below the video player. onPreShow
 * docks the card on the right at 70% of screen width with the player to its left, and onPreClose
 * docks it at the bottom at 70% of screen height with the player above. Both build and bind a new
 * card, adjust the ad controls, and schedule postActionSetup 100 ms later. The tip is driven by
 * onShow, bindWidgets and release, and clicks return through actionListener and backgroundListener
 * to viewListener.
 */
package com.vivo.mobilead.unified.base.card;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;
import com.vivo.mobilead.util.AdReportHelper3;
import com.vivo.mobilead.util.ReportValueUtil;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DeviceInfo;
import com.vivo.mobilead.util.NativeAdUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;

public class RewardCardView extends RewardVideoView3 {

    /**
     * The card; null until onPreShow or onPreClose runs. Every use except bindWidgets checks for
     * null.
     */
    private AppInfoView closeWidget;

    public RewardCardView(Context context) {
        super(context);
    }

    /**
     * 创建自定义的卡片
     */
    private void createAdCard() {
        // Scene is 3 in portrait and 1 otherwise. The id is what the LEFT_OF and ABOVE rules later
        // use to place the player against the card.
        closeWidget = new AppInfoView(context);
        closeWidget.setScene(isPortrait ? 3 : 1);
        closeWidget.setId(CONTAINER_ID);
        closeWidget.setDialogListener(dialogListener);
        closeWidget.setBtnClick(actionListener);
        closeWidget.setBgClick(backgroundListener);
    }

    @Override
    public void release() {
        if (closeWidget != null) {
            // Release only switches the card back from tip to description.
            closeWidget.showDescView();
        }
    }

    @Override
    public void onShow() {
        // The fixed tip is shown only in reward mode 1.
        if (rewardMode != 1) {
            return;
        }

        if (closeWidget != null) {
            ((AppInfoView) closeWidget).showTip();
        }
    }

    private void postActionSetup() {
        // 延迟添加操作视图
        postDelayed(new SafeRunnable() {
            @Override
            public void safelyRun() {
                hideBottomControls();
                actionView = getActionView();
                if (actionView != null) {
                    actionView.setId(NativeAdUtil.generateViewId());
                    if (actionView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) actionView.getLayoutParams();
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    }
                    videoPlayer.addView(actionView);
                }
                if (isReportable()) {
                    AdReportHelper3.reportAdPlayback(adData, adInfo, 3);
                    // Records order index 3 and the priority derived from adInfo on the ad data,
                    // after the playback report.
                    adData.setOrderIndex(3);
                    adData.setSortIndex(ReportValueUtil.getAdPriority(adInfo));
                }
            }
        }, 100L);
    }

    @Override
    public void hideOverlays() {
        super.hideOverlays();
        if (closeWidget != null) {
            closeWidget.setVisibility(GONE);
        }
    }

    @Override
    public void bindWidgets() {
        if (autoClose) {
            return;
        }

        // Shows the policy tip unless autoClose is set; closeWidget must already exist from
        // onPreShow or onPreClose.
        closeWidget.showHighlightedTip(adData);
    }

    @Override
    public void initView() {
        super.initView();
        // 白色背景
        setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onPreShow() {
        // For example, a 1080 px wide screen gives a 756 px wide card.
        int dialogWidth = (int) (DeviceInfo.getScreenWidthFromAd() * 0.7f);
        createAdCard();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dialogWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(closeWidget, layoutParams);
        // bindAd comes after addView and after setScene in createAdCard, so the scene and the
        // attachment are both in place when the card is filled.
        closeWidget.bindAd(adData, posId);

        // 卡片在右侧，播放器放在其左侧
        RelativeLayout.LayoutParams playerParams = (RelativeLayout.LayoutParams) videoPlayer.getLayoutParams();
        playerParams.addRule(RelativeLayout.LEFT_OF, closeWidget.getId());
        videoPlayer.setLayoutParams(playerParams);
        adControl.updateCloseInfo(StringDecryptorKt.decryptFromBase64(new byte[]{}, 177), XorDecoder.decode(new byte[]{}, 200), StringDecryptorKt.decryptFromBase64(new byte[]{}, 214));
        adControl.initMuteView(getContext(), DensityUtils.dp2px(getContext(), 20));
        adControl.bringToFront();
        adControl.setRewardCloseBg(null);

        postActionSetup();
    }

    @Override
    public void onPreClose() {
        // For example, a 2400 px tall screen gives a 1680 px tall card.
        int dialogHeight = (int) (DeviceInfo.getScreenHeightFromAd() * 0.7f);
        createAdCard();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dialogHeight);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(closeWidget, layoutParams);
        closeWidget.bindAd(adData, posId);

        RelativeLayout.LayoutParams playerParams = (RelativeLayout.LayoutParams) videoPlayer.getLayoutParams();
        playerParams.addRule(RelativeLayout.ABOVE, closeWidget.getId());
        videoPlayer.setLayoutParams(playerParams);
        // The mute control position is derived from the card height minus 6.67dp.
        adControl.initMuteView(getContext(), dialogHeight - DensityUtils.dp2px(getContext(), 6.67f));
        adControl.bringToFront();
        adControl.setRewardCloseBg(null);

        postActionSetup();
    }

    /**
     * Button clicks are reported with type 3 when autoClose is set and 0 otherwise. The click
     * offsets are zeroed before forwarding.
     */
    public final AdWidgetClickListener actionListener = new AdWidgetClickListener() {
        @Override
        public void onClick(View v, AdClickInfo clickInfo) {
            if (viewListener != null && adData != null && clickInfo != null) {
                int clickType = autoClose ? 3 : 0;
                clickInfo.setOffsetX(0.0).setOffsetY(0.0);
                viewListener.onButtonClick(v, clickInfo, clickType);
            }
        }
    };

    /**
     * Background clicks are forwarded with type 4 and only while canClickWidget is set.
     */
    public final AdWidgetClickListener backgroundListener = new AdWidgetClickListener() {
        @Override
        public void onClick(View v, AdClickInfo clickInfo) {
            if (viewListener != null && canClickWidget && adData != null && clickInfo != null) {
                viewListener.onBackgroundClick(v, clickInfo, 4);
            }
        }
    };
}
