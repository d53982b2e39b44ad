/*
 * Reward-video end card that places an AdInfoCardView panel next to the inherited video player in
 * one of three arrangements. onPreShow docks a 334dp-wide panel on the right, onPreClose docks a
 * 334dp-tall panel at the bottom, and onPostClose docks a 288dp-tall compact panel at the bottom.
 * Each arrangement moves the player left of or above the panel and re-places the mute control.
 * About 100 ms later it attaches the action view and reports playback. Each arrangement first
 * calls initInfoView, so one of them must run before hideOverlays or bindWidgets, because both use
 * the panel directly.
 */
package com.vivo.mobilead.unified.base.card;

import app.crypto.text.XorDecoder;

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
import com.vivo.mobilead.util.NativeAdUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;

public class AdEndCardView extends RewardVideoView3 {

    private AdInfoCardView advertiseWidget;

    /**
     * Ignores the click unless the view listener, the ad and the click info are all present. It
     * zeroes the down coordinates and passes 3 when autoClose is set, or 0 otherwise.
     */
    public final AdWidgetClickListener btnClickListener = new AdWidgetClickListener() {
        @Override
        public void onClick(View view, AdClickInfo adClickInfo) {
            if (AdEndCardView.this.viewListener == null || AdEndCardView.this.adData == null || adClickInfo == null) {
                return;
            }
            adClickInfo.setDownX(0.0).setDownY(0.0);
            AdEndCardView.this.viewListener.onButtonClick(view, adClickInfo,
                    !AdEndCardView.this.autoClose ? 0 : 3);

        }
    };

    /**
     * Also requires canClickWidget. Unlike the button path, it keeps the recorded touch
     * coordinates and always reports the code 4.
     */
    public final AdWidgetClickListener bgClickListener = new AdWidgetClickListener() {
        @Override
        public void onClick(View view, AdClickInfo adClickInfo) {
            if (AdEndCardView.this.viewListener == null || !AdEndCardView.this.canClickWidget
                    || AdEndCardView.this.adData == null || adClickInfo == null) {
                return;
            }

            AdEndCardView.this.viewListener.onBackgroundClick(view, adClickInfo, 4);
        }
    };

    public AdEndCardView(Context context) {
        super(context);
    }

    @Override
    public void release() {
        if (this.advertiseWidget != null) {
            this.advertiseWidget.resetInfo();
        }
    }

    /**
     * The panel description is refreshed only when rewardMode is 1.
     */
    @Override
    public void onShow() {
        if (this.rewardMode == 1 && this.advertiseWidget != null) {
            this.advertiseWidget.releaseInfo();
        }
    }

    @Override
    public void onPlayProgress(long videoTime) {
        super.onPlayProgress(videoTime);
    }

    @Override
    public void startPlay(AdData ad, BackUrlInfo url, String token, int width, int height, boolean autoClosed) {
        super.startPlay(ad, url, token, width, height, autoClosed);
    }

    @Override
    public void hideOverlays() {
        super.hideOverlays();
        this.advertiseWidget.setVisibility(View.GONE);
    }

    @Override
    public void bindWidgets() {
        // The colored action text is applied only when the card does not close automatically.
        if (!this.autoClose) {
            final AdInfoCardView advertiseWidget = this.advertiseWidget;
            advertiseWidget.applyColoredText(this.adData);
        }
    }

    @Override
    public void initView() {
        super.initView();
        setBackgroundColor(Color.BLACK);
    }

    /**
     * Creates a fresh panel on every call. Scene 3 is used in portrait and 1 in landscape, and the
     * scene is set before bindAd so the exposure report in setDownloadBtn sees it. CONTAINER_ID
     * replaces the id the panel gave itself, so the player's LEFT_OF and ABOVE rules can point to
     * it.
     */
    private void initInfoView() {
        this.advertiseWidget = new AdInfoCardView(context);
        this.advertiseWidget.setScene(this.isPortrait ? 3 : 1);
        this.advertiseWidget.setId(CONTAINER_ID);
        this.advertiseWidget.setDialogListener(this.dialogListener);
        this.advertiseWidget.setBtnClick(this.btnClickListener);
        this.advertiseWidget.setBgClick(this.bgClickListener);
    }

    @Override
    public void onPreShow() {
        initInfoView();
        // 334dp wide and match-parent tall, aligned to the parent's right edge.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.dip2px(context, 334.0f), -1);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(this.advertiseWidget, params);

        this.advertiseWidget.applyScoreLayout();
        this.advertiseWidget.bindAd(this.adData, this.posId);

        // Modifies the player's existing params, so the cast needs the player to already carry
        // RelativeLayout params.
        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) this.videoPlayer.getLayoutParams();
        rlParams.addRule(RelativeLayout.LEFT_OF, this.advertiseWidget.getId());

        this.videoPlayer.setLayoutParams(rlParams);

        // Only this side layout recolors the close text and clears the close background.
        this.adControl.setCloseTextColor(XorDecoder.decode(new byte[]{}, 227));
        // The mute view gets 20dp here. The bottom layouts pass 331.3dp against a 334dp panel and
        // 285dp against a 288dp panel.
        this.adControl.initMuteView(getContext(), DensityUtils.dp2px(getContext(), 20));
        // The control was added before the panel, so it is raised again to draw above it.
        this.adControl.bringToFront();
        this.adControl.setRewardCloseBg(null);

        attachActionView();
    }


    @Override
    public void onPreClose() {
        initInfoView();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, DensityUtils.dip2px(context, 334.0f));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(this.advertiseWidget, params);

        // This bottom arrangement uses the download layout, with a permission panel; onPostClose
        // uses the compact layout instead.
        this.advertiseWidget.applyDownloadLayout();
        this.advertiseWidget.bindAd(this.adData, this.posId);

        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) this.videoPlayer.getLayoutParams();
        rlParams.addRule(RelativeLayout.ABOVE, this.advertiseWidget.getId());
        this.videoPlayer.setLayoutParams(rlParams);

        this.adControl.initMuteView(getContext(), DensityUtils.dp2px(getContext(), 331.3f));
        this.adControl.bringToFront();

        attachActionView();
    }

    @Override
    public void onPostClose() {
        initInfoView();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, DensityUtils.dip2px(context, 288.0f));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(this.advertiseWidget, params);

        this.advertiseWidget.applyCompactLayout();
        this.advertiseWidget.bindAd(this.adData, this.posId);

        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) this.videoPlayer.getLayoutParams();
        rlParams.addRule(RelativeLayout.ABOVE, this.advertiseWidget.getId());
        this.videoPlayer.setLayoutParams(rlParams);

        this.adControl.initMuteView(getContext(), DensityUtils.dp2px(getContext(), 285.0f));
        this.adControl.bringToFront();

        attachActionView();
    }

    // Adds the action view to the video container after a short delay
    private void attachActionView() {
        // The task runs 100 ms later on the view's queue, after the layout method has returned and
        // the panel is in the hierarchy.
        postDelayed(new SafeRunnable() {
            @Override
            public void safelyRun() {
                hideBottomControls();
                actionView = getActionView();
                if (actionView != null) {
                    // A new generated id is given before the action view is added, so it does not
                    // clash with the player's children.
                    actionView.setId(NativeAdUtil.nextViewId());
                    // Bottom alignment is added only when the action view already carries
                    // RelativeLayout params; otherwise it is added as it is.
                    if (actionView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) actionView.getLayoutParams();
                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    }
                    videoPlayer.addView(actionView);
                }
                // The playback report is sent first, and only afterwards are order index 3 and the
                // priority-based sort index written onto the ad.
                if (isReportable()) {
                    AdReportHelper3.reportAdPlayback(adData, adInfo, 3);
                    adData.setOrderIndex(3);
                    adData.setSortIndex(ReportValueUtil.getAdPriority(adInfo));
                }
            }
        }, 100L);
    }
}
