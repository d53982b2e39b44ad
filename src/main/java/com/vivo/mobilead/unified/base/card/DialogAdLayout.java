/*
 * Lays out an ad information card next to or below a reward video player, in one of three
 * arrangements chosen by which phase hook is called. Each of onPreShow, onPreClose and onPostClose
 * builds a fresh card through initDialog and binds the ad to it. Each then anchors the video
 * player beside or above the card with RelativeLayout rules, moves the mute control and schedules
 * addActionView. The card and its container are kept in fields, so that hideOverlays, release,
 * onShow and getBtnCompntInfos act on whichever card was built last.
 */
package com.vivo.mobilead.unified.base.card;

import app.crypto.text.XorDecoder;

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
import com.vivo.mobilead.util.sec.ViewPropertyUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;

import org.json.JSONArray;
import org.json.JSONObject;

public class DialogAdLayout extends RewardVideoView3 {
    /**
     * Card built by initDialog; stays null until a phase hook runs, which is why most methods
     * check it before use.
     */
    private AdInfoCardView dialogView;
    /**
     * Black wrapper for the card in the two bottom-docked layouts; onPreShow adds the card
     * directly and does not set this field.
     */
    private FrameLayout container;


    public DialogAdLayout(Context context) {
        super(context);
    }

    @Override
    public void release() {
        // Only the card's info is reset here; the container and its children are left in place.
        if (dialogView != null) {
            dialogView.resetInfo();
        }
    }

    @Override public void onShow() {
        // Card info is released on show only in reward mode 1; other modes keep the card
        // unchanged.
        if (rewardMode == 1){
            if (dialogView != null) {
                dialogView.releaseInfo();
            }
        }

    }

    @Override public void startPlay(AdData ad, BackUrlInfo backUrlInfo, String reportUrl, int width, int height,
                                 boolean layoutChangeReportable) {
        super.startPlay(ad, backUrlInfo, reportUrl, width, height,layoutChangeReportable);

    }

    @Override public void onPlayProgress(long duration) {
        super.onPlayProgress(duration);
    }

    /**
     * Hides both the card and its wrapper, so the overlays are hidden whichever of the three
     * layouts was built.
     */
    @Override public void hideOverlays() {
        super.hideOverlays();
        if (dialogView != null) {
            dialogView.setVisibility(GONE);
        }
        if (container != null) {
            container.setVisibility(GONE);
        }
    }

    /**
     * Appends the card's view properties to the inherited component list, creating the array when
     * the parent returns null; without a card the parent's result is returned as is.
     */
    @Override public JSONArray getBtnCompntInfos() {
        JSONArray btnCompnts = super.getBtnCompntInfos();
        if (dialogView != null) {
            JSONObject object = ViewPropertyUtil.buildViewInfoJson(dialogView);
            if (btnCompnts == null) {
                btnCompnts = new JSONArray();
            }
            btnCompnts.put(object);
        }

        return btnCompnts;
    }

    @Override
    public void bindWidgets() {
        // Dereferences dialogView directly, so a phase hook must have built the card before this
        // runs.
        if (!autoClose){
            dialogView.applyColoredText(adData);
        }
    }

    @Override public void initView() {
        super.initView();
        setBackgroundColor(Color.BLACK);
    }

    @Override public void onPreShow() {
        initDialog();

        // Card is 334dp wide and full height, pinned right; the video is then placed LEFT_OF it by
        // the card's id, which initDialog sets to CONTAINER_ID.
        LayoutParams dialogLp = new LayoutParams(DensityUtils.dip2px(context,334),
                LayoutParams.MATCH_PARENT);
        dialogLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(dialogView, dialogLp);
        dialogView.applyScoreLayout();
        dialogView.bindAd(adData, posId);

        LayoutParams videoLp = (LayoutParams) videoPlayer.getLayoutParams();
        videoLp.addRule(RelativeLayout.LEFT_OF, dialogView.getId());
        videoPlayer.setLayoutParams(videoLp);

        adControl.setCloseTextColor(XorDecoder.decode(new byte[]{}, 136));
        // Mute control is inset 20dp in this side layout, against 350.3dp and 449.3dp in the two
        // bottom-docked layouts.
        adControl.initMuteView(getContext(), DensityUtils.dp2px(getContext(), 20));
        adControl.setMuteUi(isMuted);
        adControl.bringToFront();
        adControl.setRewardCloseBg(null);
        addActionView();
    }

    // Adds the action view to the video area once layout has settled, then reports the show.
    private void addActionView() {
        postDelayed(new SafeRunnable() {
            @Override public void safelyRun() {
                hideBottomControls();
                actionView = getActionView();
                if (actionView != null) {
                    actionView.setId(NativeAdUtil.nextId());
                    // The bottom rule is added only when the action view already has
                    // RelativeLayout params; other param types keep their own placement.
                    if (actionView.getLayoutParams() instanceof LayoutParams) {
                        ((LayoutParams) actionView.getLayoutParams()).addRule(
                                RelativeLayout.ALIGN_PARENT_BOTTOM);
                    }
                    videoPlayer.addView(actionView);
                }

                // Playback is reported with stage 3, and afterwards adData records order index 3
                // and the priority derived from adInfo.
                if (isReportable()) {
                    AdReportHelper3.reportAdPlayback(adData, adInfo, 3);
                    adData.setOrderIndex(3);
                    adData.setSortIndex(ReportValueUtil.getAdPriority(adInfo));
                }

            }
        }, 100);

    }

    @Override public void onPreClose() {
        initDialog();

        // Full width and 334dp tall at the bottom; the container gets its own id so the video can
        // be placed ABOVE it.
        LayoutParams dialogLp = new LayoutParams(LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(context,334));
        dialogLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        container = new FrameLayout(getContext());
        container.setBackgroundColor(Color.BLACK);
        container.setId(NativeAdUtil.nextId());
        container.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        container.addView(dialogView);
        addView(container, dialogLp);
        dialogView.applyDownloadLayout();
        dialogView.bindAd(adData, posId);

        LayoutParams videoLp = (LayoutParams) videoPlayer.getLayoutParams();
        videoLp.addRule(RelativeLayout.ABOVE, container.getId());
        videoPlayer.setLayoutParams(videoLp);

        adControl.initMuteView(getContext(), DensityUtils.dp2px(getContext(), 350.3f));
        adControl.setMuteUi(isMuted);

        adControl.bringToFront();
        addActionView();
    }

    @Override public void onPostClose() {
        initDialog();

        // Compact variant, 288dp tall, again docked at the bottom with the video placed above its
        // container.
        LayoutParams dialogLp = new LayoutParams(LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(context,288));
        dialogLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        dialogView.applyCompactLayout();
        dialogView.bindAd(adData, posId);
        container = new FrameLayout(getContext());
        container.setId(NativeAdUtil.nextId());
        container.setBackgroundColor(Color.BLACK);
        container.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        container.addView(dialogView);
        addView(container, dialogLp);
        LayoutParams videoLp = (LayoutParams) videoPlayer.getLayoutParams();
        videoLp.addRule(RelativeLayout.ABOVE, container.getId());
        videoPlayer.setLayoutParams(videoLp);

        adControl.initMuteView(getContext(), DensityUtils.dp2px(getContext(), 449.3f));
        adControl.setMuteUi(isMuted);

        adControl.bringToFront();
        addActionView();
    }

    /**
     * Each call replaces dialogView with a new card: scene 3 when portrait, 1 otherwise, wired to
     * the dialog, button and background listeners.
     */
    private void initDialog() {
        dialogView = new AdInfoCardView(context);
        int scene = isPortrait ? 3 : 1;
        dialogView.setScene(scene);
        dialogView.setId(CONTAINER_ID);
        dialogView.setDialogListener(dialogListener);
        dialogView.setBtnClick(btnClickListener);
        dialogView.setBgClick(bgClickListener);
    }

    /**
     * Background clicks are forwarded with code 4, and only when canClickWidget is set and both
     * adData and the click info are present.
     */
    public final AdWidgetClickListener bgClickListener = new AdWidgetClickListener() {

        @Override
        public void onClick(View v, AdClickInfo info) {
            if (viewListener != null){
                if (canClickWidget){
                    if(adData != null && info != null){
                        viewListener.onBackgroundClick(v, info, 4);
                    }
                }
            }

        }
    };
    /**
     * Button clicks ignore canClickWidget and are forwarded with code 3 when autoClose is set,
     * otherwise with 0.
     */
    public final AdWidgetClickListener btnClickListener = new AdWidgetClickListener() {

        @Override
        public void onClick(View v, AdClickInfo info) {
            if (viewListener != null){
                if (adData != null && info != null){
                    viewListener.onButtonClick(v, info, autoClose ? 3 : 0);
                }
            }

        }
    };


}
