/*
 * Specializes the reward video view by splitting the screen between the player and a white panel
 * holding an AppInfoView. The parent's startPlay calls onPreShow in landscape, which places the
 * panel at the right, and otherwise reaches onPreClose, which places it at the bottom. Both build
 * the panel via initDialog, move the player beside it, adjust the overlay and schedule
 * addActionView. Panel clicks go through bgClickListener and btnClickListener into the parent's
 * viewListener.
 */
package com.vivo.mobilead.unified.base.card;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public class FramedSuperBannerLayout extends RewardVideoView3 {
    private FrameLayout container;
    private AppInfoView closeWidget;




    public FramedSuperBannerLayout(Context context) {
        super(context);
    }

    @Override public void release() {
        // Overrides the parent release outright; here the panel only switches to its description
        // view.
        if (closeWidget != null) {

            closeWidget.showDescView();
        }
    }

    @Override public void onShow() {
        // The tip appears only in reward mode 1, where the parent grants the reward on a click
        // rather than by watch time.
        if (rewardMode == 1){
            if (closeWidget != null) {
                closeWidget.showTip();
            }
        }

    }

    @Override
    public void startPlay(AdData ad, BackUrlInfo backUrlInfo, String reportUrl, int width, int height,
                       boolean layoutChangeReportable) {
        super.startPlay(ad, backUrlInfo, reportUrl, width, height, layoutChangeReportable);
    }

    @Override public void onPlayProgress(long duration) {
        super.onPlayProgress(duration);
    }

    @Override public void hideOverlays() {
        // The parent hides the action view first; then the panel and its frame are hidden too.
        super.hideOverlays();
        if (closeWidget != null) {
            closeWidget.setVisibility(GONE);
        }
        if (container != null) {
            container.setVisibility(GONE);
        }
    }


    @Override
    public void bindWidgets() {
        // Called from the parent's grantReward. While playback has not completed, the panel
        // highlights its tip for the ad.
        if (!autoClose){
            closeWidget.showHighlightedTip(adData);
        }
    }

    @Override public void initView() {
        super.initView();
        setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onPreShow() {
        // In landscape, this share of the longer edge is the panel width; the player fills the
        // space left of it.
        int containerWidth = getSuperBiggerBannerMaxProportion();
        initDialog();
        // The panel spans the full height and is pinned to the right edge.
        LayoutParams dialogLp = new LayoutParams(containerWidth,
                LayoutParams.MATCH_PARENT);
        dialogLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        container = new FrameLayout(getContext());
        // The frame needs its own id so the player can be laid out LEFT_OF it.
        container.setId(NativeAdUtil.nextId());
        container.setBackgroundColor(Color.WHITE);
        container.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        container.addView(closeWidget);
        addView(container, dialogLp);
        closeWidget.bindAd(adData, posId);

        LayoutParams videoLp = (LayoutParams) videoPlayer.getLayoutParams();
        videoLp.addRule(RelativeLayout.LEFT_OF, container.getId());
        videoPlayer.setLayoutParams(videoLp);
        // The overlay's close info is updated only in this landscape path.
        adControl.updateCloseInfo(XorDecoder.decode(new byte[]{}, 193),
                StringDecryptorKt.decode(new byte[]{}, 215),
                XorDecoder.decode(new byte[]{}, 182));
        // The mute view gets a fixed 20 dp value here, whereas in portrait the value is derived
        // from the panel height.
        adControl.initMuteView(getContext(), DensityUtils.dp2px(getContext(), 20));
        adControl.bringToFront();
        adControl.setRewardCloseBg(null);
        addActionView();
    }

    // The banner area takes 70% of the longer screen edge.
    private int getSuperBiggerBannerMaxProportion() {
        int cropedAreaMaxRate = 70;
        // Worked example: with a longer edge of 2400 px, 70 / 100f gives 0.7, and (int)(2400 *
        // 0.7) gives 1680 px; the cast drops any fraction.
        float containerSize = cropedAreaMaxRate / 100f;
        return (int) (Math.max(DensityUtils.getScreenWidth(getContext()), DensityUtils.getScreenHeight(getContext())) * containerSize);
    }

    @Override
    public void onPreClose() {
        int containerHeight = getSuperBiggerBannerMaxProportion();
        initDialog();
        // In portrait the panel spans the full width at that height and sits at the bottom,
        // leaving the player the space above it. A 2400 px tall screen gives a 1680 px panel and
        // 720 px of video.
        LayoutParams dialogLp = new LayoutParams(LayoutParams.MATCH_PARENT, containerHeight);
        dialogLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        container = new FrameLayout(getContext());
        container.setId(NativeAdUtil.nextId());
        container.setBackgroundColor(Color.WHITE);
        container.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        container.addView(closeWidget);
        addView(container, dialogLp);
        closeWidget.bindAd(adData, posId);

        LayoutParams videoLp = (LayoutParams) videoPlayer.getLayoutParams();
        videoLp.addRule(RelativeLayout.ABOVE, container.getId());
        videoPlayer.setLayoutParams(videoLp);
        // Passes the panel height less 6.67 dp, so this value follows the panel size.
        adControl.initMuteView(getContext(), containerHeight - DensityUtils.dp2px(getContext(), 6.67f));
        adControl.bringToFront();
        adControl.setRewardCloseBg(null);
        addActionView();
    }

    private void initDialog() {
        // A new AppInfoView is created on every call, so the field always points to the newest
        // panel.
        closeWidget = new AppInfoView(context);
        // Scene 3 is used for portrait and 1 for landscape.
        int scene = isPortrait ? 3 : 1;
        closeWidget.setScene(scene);
        // Shares the parent's class-wide CONTAINER_ID.
        closeWidget.setId(CONTAINER_ID);
        closeWidget.setDialogListener(dialogListener);
        closeWidget.setBtnClick(btnClickListener);
        closeWidget.setBgClick(bgClickListener);
    }



    // Adds the action view to the video area once layout has settled, then reports the show.
    private void addActionView() {
        // Runs 100 ms later on the view's message queue, after the panel and player layout changes
        // above have been posted.
        postDelayed(new SafeRunnable() {
            @Override public void safelyRun() {
                hideBottomControls();
                actionView = getActionView();
                if (actionView != null) {
                    actionView.setId(NativeAdUtil.nextId());
                    // Bottom alignment is added only when the action view already has
                    // RelativeLayout params, and it is applied before the view is added to the
                    // player.
                    if (actionView.getLayoutParams() instanceof LayoutParams) {
                        ((LayoutParams) actionView.getLayoutParams()).addRule(
                                RelativeLayout.ALIGN_PARENT_BOTTOM);
                    }
                    videoPlayer.addView(actionView);
                }

                // Reporting needs both the action view and material info, so a missing action view
                // skips the report and the index updates.
                if (isReportable()) {
                    AdReportHelper3.reportAdPlayback(adData, adInfo, 3);
                    adData.setOrderIndex(3);
                    adData.setSortIndex(ReportValueUtil.getAdPriority(adInfo));
                }

            }
        }, 100);

    }



    public final AdWidgetClickListener bgClickListener = new AdWidgetClickListener() {

        @Override
        public void onClick(View v, AdClickInfo info) {
            // Background clicks use area 4 and require canClickWidget, ad data and click info;
            // otherwise they are dropped.
            if (viewListener != null){
                if (canClickWidget){
                    if(adData != null && info != null){
                        viewListener.onBackgroundClick(v, info, 4);
                    }
                }
            }

        }
    };
    public final AdWidgetClickListener btnClickListener = new AdWidgetClickListener() {

        @Override
        public void onClick(View v, AdClickInfo info) {
            if (viewListener != null){
                if (adData != null && info != null){
                    // Button clicks use area 3 once playback has completed (autoClose) and 0
                    // before that, and they ignore canClickWidget.
                    viewListener.onButtonClick(v, info, autoClose ? 3 : 0);
                }
            }

        }
    };


}
