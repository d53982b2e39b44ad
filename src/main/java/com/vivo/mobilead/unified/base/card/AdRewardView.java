/*
 * Extends the reward full-screen player with an AdInfoCardView panel placed beside or below the
 * video. onPreShow, onPreClose and onPostClose each call initDialog for a new panel, then follow
 * the same steps. They attach it (334dp wide on the right, 334dp tall at the bottom, or 288dp tall
 * at the bottom), apply one of the panel's layouts and bind the ad. They then re-anchor the video
 * player against the panel's id and reposition the mute control. Finally they schedule
 * addActionViewDelayed. Taps on the panel are routed through btnClickListener and bgClickListener
 * to the inherited viewListener, each tagged with a source code.
 */
package com.vivo.mobilead.unified.base.card;

import app.crypto.text.StringDecryptorKt;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;
import com.vivo.mobilead.util.AdReportHelper3;
import com.vivo.mobilead.util.ReportValueUtil;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;
import com.vivo.mobilead.util.NativeAdUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdRewardView extends RewardFullScreenView {
    private AdInfoCardView dialog;

    public AdRewardView(Context context) {
        super(context);
    }

    @Override
    public void onPlayProgress(long playedTime) {
        super.onPlayProgress(playedTime);
    }

    @Override
    public void onShow() {
        // Only in reward mode 1 is the panel's info released when the view is shown.
        if (this.rewardMode == 1 && this.dialog != null) {
            this.dialog.releaseInfo();
        }

    }

    @Override
    public void release() {
        if (this.dialog != null) {
            this.dialog.resetInfo();
        }

    }

    /**
     * Runs 100 ms after posting. It hides the bottom controls, gives the action view a fresh id,
     * pins it to the player's bottom when its params are RelativeLayout params, and adds it to the
     * video player. When reporting is allowed, it then reports playback with value 3 and stamps
     * the order index 3 and the sort index taken from the ad priority.
     */
    private void addActionViewDelayed() {
        this.postDelayed(new SafeRunnable() {
            @Override
            public void safelyRun() {
                AdRewardView.this.hideBottomControls();
                actionView = getActionView();
                if (AdRewardView.this.actionView != null) {
                    AdRewardView.this.actionView.setId(com.vivo.mobilead.util.NativeAdUtil.generateViewId());
                    if (AdRewardView.this.actionView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                        ((RelativeLayout.LayoutParams) AdRewardView.this.actionView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    }

                    videoPlayer.addView(AdRewardView.this.actionView);
                }

                if (AdRewardView.this.isReportable()) {
                    AdReportHelper3.reportAdPlayback(adData, adInfo, 3);
                    adData.setOrderIndex(3);
                    adData.setSortIndex(ReportValueUtil.getAdPriority(adInfo));
                }

            }
        }, 100L);
    }

    @Override
    public void initView() {
        super.initView();
        this.setBackgroundColor(Color.BLACK);
    }

    /**
     * The panel takes CONTAINER_ID so that the video player's LEFT_OF or ABOVE rule can reference
     * it. Scene is 3 in portrait and 1 otherwise. hideOverlays and bindWidgets use the panel
     * without a null check, so one of the phase methods must have run first.
     */
    private void initDialog() {
        this.dialog = new AdInfoCardView(context);
        this.dialog.setScene(isPortrait ? 3 : 1);

        dialog.setId(CONTAINER_ID);
        this.dialog.setDialogListener(dialogListener);
        this.dialog.setBtnClick(btnClickListener);
        this.dialog.setBgClick(bgClickListener);
    }


    @Override
    public void onPreShow() {
        this.initDialog();
        RelativeLayout.LayoutParams dialogParams = new RelativeLayout.LayoutParams(com.vivo.mobilead.util.DensityUtils.dip2px(this.context, 334), RelativeLayout.LayoutParams.MATCH_PARENT);
        dialogParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        this.addView(this.dialog, dialogParams);
        this.dialog.applyScoreLayout();
        this.dialog.bindAd(this.adData, posId);
        // Assumes the video player already has RelativeLayout params; the cast throws otherwise.
        RelativeLayout.LayoutParams videoPlayerParams = (RelativeLayout.LayoutParams) this.videoPlayer.getLayoutParams();
        videoPlayerParams.addRule(RelativeLayout.LEFT_OF, this.dialog.getId());
        this.videoPlayer.setLayoutParams(videoPlayerParams);
        this.adControl.setCloseTextColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 222));
        // The mute control offset is 20dp here, against 350.3dp and 449.3dp in the two
        // bottom-panel phases.
        this.adControl.initMuteView(this.getContext(), DensityUtils.dp2px(this.getContext(), 20f));
        this.adControl.setMuteUi(this.isMuted);
        this.adControl.bringToFront();
        this.adControl.setRewardCloseBg(null);
        this.addActionViewDelayed();
    }

    @Override
    public void onPreClose() {
        this.initDialog();

        // Full width, 334dp tall, at the bottom; the player is then placed above it.
        RelativeLayout.LayoutParams dialogParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, com.vivo.mobilead.util.DensityUtils.dip2px(this.context, 334));
        dialogParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.addView(this.dialog, dialogParams);
        this.dialog.applyDownloadLayout();
        this.dialog.bindAd(this.adData, posId);

        RelativeLayout.LayoutParams videoPlayerParams = (RelativeLayout.LayoutParams) this.videoPlayer.getLayoutParams();
        videoPlayerParams.addRule(RelativeLayout.ABOVE, this.dialog.getId());
        this.videoPlayer.setLayoutParams(videoPlayerParams);
        this.adControl.initMuteView(this.getContext(), DensityUtils.dp2px(this.getContext(), 350.3F));
        this.adControl.setMuteUi(this.isMuted);
        this.adControl.bringToFront();
        this.addActionViewDelayed();
    }

    @Override
    public void onPostClose() {
        this.initDialog();
        // Same as onPreClose, but uses a shorter 288dp panel with the compact layout.
        RelativeLayout.LayoutParams dialogParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, com.vivo.mobilead.util.DensityUtils.dip2px(this.context, 288));
        dialogParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.addView(this.dialog, dialogParams);
        this.dialog.applyCompactLayout();
        this.dialog.bindAd(this.adData, posId);
        RelativeLayout.LayoutParams videoPlayerParams = (RelativeLayout.LayoutParams) this.videoPlayer.getLayoutParams();
        videoPlayerParams.addRule(RelativeLayout.ABOVE, this.dialog.getId());
        this.videoPlayer.setLayoutParams(videoPlayerParams);
        this.adControl.initMuteView(this.getContext(), DensityUtils.dp2px(this.getContext(), 449.3F));
        this.adControl.setMuteUi(this.isMuted);
        this.adControl.bringToFront();
        this.addActionViewDelayed();
    }

    @Override
    public void startPlay(AdData adData, BackUrlInfo backUrlInfo, String traceId, int clickLoc, int rewardMode, boolean isMuted) {
        super.startPlay(adData, backUrlInfo, traceId, clickLoc, rewardMode, isMuted);
    }

    @Override
    public void hideOverlays() {
        super.hideOverlays();
        this.dialog.setVisibility(GONE);
    }

    @Override
    public void bindWidgets() {
        if (!autoClose) {
            // Colored text is applied only when the view does not close automatically.
            this.dialog.applyColoredText(adData);
        }

    }

    public final AdWidgetClickListener btnClickListener = new AdWidgetClickListener() {
        @Override
        public void onClick(View v, AdClickInfo info) {
            // Ignored unless the listener, the ad data and the info are all present. Source is 3
            // in auto-close mode and 0 otherwise, and the absolute down coordinates are zeroed
            // before forwarding.
            if (viewListener != null && adData != null && info != null) {
                int source = autoClose ? 3 : 0;
                info.setAbsDownX(0.0).setAbsDownY(0.0);
                viewListener.onButtonClick(v, info, source);
            }
        }
    };

    public final AdWidgetClickListener bgClickListener = new AdWidgetClickListener() {
        @Override
        public void onClick(View v, AdClickInfo info) {
            // Also gated by canClickWidget; background taps always report source 4.
            if (viewListener != null && canClickWidget && adData != null && info != null) {
                viewListener.onBackgroundClick(v, info, 4);
            }

        }
    };

    @Override
    public JSONArray getBtnCompntInfos() {
        // Appends the panel's view info to the base list, creating the array when the base returns
        // null; without a panel the base result is returned unchanged, possibly null.
        JSONArray btnCompntInfos = super.getBtnCompntInfos();
        if (dialog != null) {
            JSONObject jsonObject = ViewPropertyUtil.buildViewInfoJson(dialog);
            if (btnCompntInfos == null) {
                btnCompntInfos = new JSONArray();
            }
            btnCompntInfos.put(jsonObject);
        }
        return btnCompntInfos;
    }
}
