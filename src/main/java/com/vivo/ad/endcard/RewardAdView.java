/*
 * Acts as a reward end card whose interactive content is built on demand: bindAdInfo, bindAppInfo
 * or setBtnText store the ad data, bindAdData stores the two listeners, and hideScoreRow then
 * builds the interactive view, wraps it in a new root layout with an optional wipe overlay and a
 * click frame, and later only shows them again. hideCloseButton hides the same views. Each click
 * path copies the feed item's landing URL into the ad data and sets order index 5 before
 * forwarding. A shared display scheduler swaps the info text whenever it shows or hides.
 */
package com.vivo.ad.endcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AnimationConfig;
import com.vivo.ad.widget.InteractiveAdView;
import com.vivo.ad.widget.LottieShakeView;
import com.vivo.ad.widget.ProgressTracker;
import com.vivo.mobilead.base.TouchRelativeLayout;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.card.AdDisplayScheduler;
import com.vivo.mobilead.unified.base.card.RewardCountdownView;
import com.vivo.mobilead.unified.base.widget.click.ClickViewHelper;
import com.vivo.mobilead.unified.base.click2.SlideEnableView;
import com.vivo.mobilead.unified.base.widget.HorizontalAdInfoView;
import com.vivo.mobilead.unified.base.widget.VerticalAdInfoView;
import com.vivo.mobilead.util.AdReportHelper3;
import com.vivo.mobilead.util.AdTextHelper;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class RewardAdView extends TouchRelativeLayout implements AppCardApi {

    /**
     * Created on the first hideScoreRow call that finds the content unattached; it holds the wipe
     * overlay, the click frame and the content view, added in that order.
     */
    public RelativeLayout rootLayout;
    public TextView infoTextView;
    public View contentView;
    /**
     * Set from the constructor's context; isLandscape and the info text builder both read it.
     */
    private Context hostContext;
    public RewardCountdownView closeComponent;
    public AdData adData;
    public TextView adTitleView;
    public ImageView iconView;
    public HorizontalAdInfoView bottomLayout;
    public VerticalAdInfoView topLayout;
    public int scene;
    public com.vivo.mobilead.unified.base.listener.AdWidgetClickListener btnClickListener;
    /**
     * Built at most once by getRewardEndingCardActionButton; its content view becomes contentView.
     */
    public InteractiveAdView actionViewManager;
    public com.vivo.mobilead.unified.base.widget.click.ActionViewClickListener actionListener;
    public com.vivo.mobilead.unified.base.listener.AdBindListener adClickListener;
    public SlideEnableView frameView;
    public ProgressTracker wipeView;

    public RewardAdView(Context context) {
        super(context);
        init(context);
    }

    public RewardAdView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public RewardAdView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init(context);
    }

    /**
     * Static accessor the anonymous scheduler listener uses to reach hostContext.
     */
    public static Context getHostContext(RewardAdView rewardAdView) {
        return rewardAdView.hostContext;
    }

    private void init(Context context) {
        this.hostContext = context;
        // Registers a listener with the shared scheduler: onShow and onHide rebuild the info text
        // with the flag true or false, and the returned view replaces infoTextView, so each
        // rebuild receives the view from the previous one. The anonymous listener keeps a
        // reference to this view for as long as the scheduler holds it.
        AdDisplayScheduler.getInstance().addListener(new AdDisplayScheduler.ScheduleListener() {
            @Override
            public void onShow() {
                RewardAdView rewardAdView = RewardAdView.this;
                infoTextView = AdTextHelper.addTextToRelativeConditionalTop(getHostContext(rewardAdView), true, isLandscape(), RewardAdView.this, adData, infoTextView, btnClickListener);
            }

            @Override
            public void onHide() {
                RewardAdView rewardAdView = RewardAdView.this;
                infoTextView = AdTextHelper.addTextToRelativeConditionalTop(getHostContext(rewardAdView), false, isLandscape(), RewardAdView.this, adData, infoTextView, btnClickListener);
            }
        });
    }

    public boolean isLandscape() {
        // An orientation of 2 is Configuration.ORIENTATION_LANDSCAPE; any other value, including
        // square or undefined, counts as portrait.
        return this.hostContext.getResources().getConfiguration().orientation == 2;
    }

    /**
     * True only when the interactive content is a LottieShakeView; hideScoreRow uses it to decide
     * whether to send a playback report.
     */
    private boolean onEnd() {
        return this.contentView != null && this.contentView instanceof LottieShakeView;
    }

    /**
     * Most interface setters are left empty here; the ad data arrives only through bindAdInfo,
     * bindAppInfo and setBtnText.
     */
    @Override
    public void setAppSize(long j) {

    }

    @Override
    public void setBannerClick(com.vivo.mobilead.unified.base.listener.AdWidgetClickListener adWidgetClickListener) {

    }

    @Override
    public void setBg(Bitmap bitmap) {

    }

    @Override
    public void setDownloadCount(String str) {

    }

    @Override
    public void setIcon(Bitmap bitmap) {

    }

    @Override
    public void setIconData(byte[] bytes, File file) {

    }

    @Override
    public void setRewardText(String str) {

    }

    @Override
    public void setScene(int i) {
        this.scene = i;
    }

    @Override
    public void setScore(float f) {

    }

    @Override
    public void setScoreState(boolean z) {

    }

    @Override
    public void bindAdInfo(AdData adData, boolean z, String str) {
        // Only the ad data is kept; the flag and string arguments are ignored.
        this.adData = adData;
    }

    @Override
    public void bindAdData(com.vivo.mobilead.unified.base.listener.AdBindListener adBindListener, com.vivo.mobilead.unified.base.widget.click.ActionViewClickListener listener) {
        this.adClickListener = adBindListener;
        this.actionListener = listener;
    }

    @Override
    public void setBgClick(com.vivo.mobilead.unified.base.listener.AdWidgetClickListener adWidgetClickListener) {

    }

    @Override
    public void setDesc(String str) {

    }

    @Override
    public void setTitle(String str) {

    }

    /**
     * Despite its name, this hides the interactive content, the click frame and the wipe overlay,
     * and does nothing before hideScoreRow has produced contentView.
     */
    @Override
    public void hideCloseButton() {
        if (this.contentView != null) {
            // The overlay is hidden only when ad data, its feed item and the wipe flag are all
            // present and the overlay was created.
            if (!(this.adData == null || this.adData.getFeedItem() == null || !this.adData.getFeedItem().isWipeEnabled()) && this.wipeView != null) {
                this.wipeView.setVisibility(GONE);
            }
            if (this.frameView != null) {
                this.frameView.setVisibility(GONE);
            }
            this.contentView.setVisibility(GONE);
        }
    }

    @Override
    public void setBtnClick(com.vivo.mobilead.unified.base.listener.AdWidgetClickListener adWidgetClickListener) {
        this.btnClickListener = adWidgetClickListener;
    }

    @Override
    public void setCloseClick(OnClickListener onClickListener) {
    }

    @Override
    public void showInstallTip(String str, String str2, String str3) {
    }

    /**
     * The flag goes straight to setDisabled, so true disables the action view; this is skipped
     * until getRewardEndingCardActionButton has built it.
     */
    @Override
    public void setVisibleState(boolean z) {
        if (this.actionViewManager != null) {
            this.actionViewManager.setDisabled(z);
        }
    }

    @Override
    public void showCloseButton() {
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void bindAppInfo(AdData adData, String appDescUrl) {
        this.adData = adData;
    }

    @Override
    public void setBtnText(AdData adData) {
        this.adData = adData;
    }

    @Override
    public void resetState() {
    }

    /**
     * Collects layout info for the close component, the title and the icon, skipping any missing
     * entry, so the array can be empty but is never null.
     */
    @Override
    public JSONArray getCloseCompntInfos() {
        JSONArray jSONArray = new JSONArray();
        if (this.closeComponent != null && this.closeComponent.getCloseCompntInfo() != null) {
            jSONArray.put(this.closeComponent.getCloseCompntInfo());
        }
        JSONObject buildViewInfoJson = ViewPropertyUtil.buildViewInfoJson(this.adTitleView);
        if (buildViewInfoJson != null) {
            jSONArray.put(buildViewInfoJson);
        }
        JSONObject buildViewInfoJson2 = ViewPropertyUtil.buildViewInfoJson(this.iconView);
        if (buildViewInfoJson2 != null) {
            jSONArray.put(buildViewInfoJson2);
        }
        return jSONArray;
    }

    @Override
    public JSONObject getBtnCompntInfo() {
        return null;
    }

    /**
     * adData must already be bound, because getRewardEndingCardActionButton reads its feed item.
     * The first call builds and attaches everything; later calls, when the content already has a
     * parent, only make the content, frame and overlay visible again.
     */
    @Override
    public void hideScoreRow() {
        getRewardEndingCardActionButton();
        if (this.contentView != null) {
            // A content view with no parent has never been attached, which marks the first run.
            if (this.contentView.getParent() == null) {
                this.rootLayout = new RelativeLayout(this.hostContext);
                // -1 is MATCH_PARENT for both width and height, so the root layout fills this
                // card.
                addView(this.rootLayout, new RelativeLayout.LayoutParams(-1, -1));
                // Must run after rootLayout exists, since the overlay is added to it; being added
                // before the frame and content, the overlay is drawn beneath them.
                initWipeView();
                if (this.adData != null) {
                    // addClickView returns a view id, which is looked up inside rootLayout to get
                    // the click frame.
                    this.frameView = (SlideEnableView) this.rootLayout.findViewById(ClickViewHelper.addClickView(this.actionListener, -1, this.adData.getFeedItem(), getContext(), this.rootLayout, this.actionViewManager));
                }
                this.rootLayout.addView(this.contentView);
                this.adData.setOrderIndex(5);
                // Raises the title, close, icon, info and layout views above the root layout that
                // was just added.
                resetTrackingIds();
                // initView runs on the UI thread 100 ms after the content is attached.
                postDelayed(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        RewardAdView.this.initView();
                    }
                }, 100);
                // The playback report with value 5 goes out only on the first attach and only for
                // LottieShakeView content.
                if (onEnd() && this.adData != null) {
                    AdReportHelper3.reportAdPlayback(this.adData, this.adData.getFeedItem(), 5);
                }
            } else {
                this.contentView.setVisibility(VISIBLE);
                if (this.frameView != null) {
                    this.frameView.setVisibility(VISIBLE);
                }
                if (this.wipeView != null) {
                    this.wipeView.setVisibility(VISIBLE);
                }
            }
            // Both branches end by refreshing the landing URL from the feed item and resetting the
            // order index to 5.
            if (!(this.adData == null || this.adData.getFeedItem() == null)) {
                this.adData.setLandingUrl(this.adData.getFeedItem().getLandingUrl());
                this.adData.setOrderIndex(5);
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void initActionButton() {
    }

    @Override
    public View getRewardEndingCardActionButton() {
        // Builds the action view only once and only when the feed item exists; otherwise the
        // current contentView, possibly null, is returned.
        if (this.adData.getFeedItem() != null && this.actionViewManager == null) {
            this.actionViewManager = new InteractiveAdView(getContext(), this.adData.getFeedItem(), this.adData.getSource(), new com.vivo.mobilead.unified.base.listener.AdWidgetClickListener() {
                @Override
                public void onClick(View view, AdClickInfo adClickInfo) {
                    // Only clicks from a LottieShakeView are forwarded, with both offsets zeroed
                    // first; other clicks are ignored.
                    if (adClickListener != null && adData != null && adClickInfo != null && view instanceof LottieShakeView) {
                        adClickInfo.setOffsetX(0.0D).setOffsetY(0.0D);
                        adData.setLandingUrl(adData.getFeedItem().getLandingUrl());
                        adData.setOrderIndex(5);
                        adClickListener.onAdClick(view, adClickInfo);
                    }
                }
            }, new com.vivo.mobilead.unified.base.widget.listener.AdClickListener() {
                @Override
                public void onAdClick(View view, AdClickInfo adClickInfo) {
                    // Plain action clicks go to onAction; without an action listener they are
                    // dropped.
                    if (actionListener != null) {
                        adData.setLandingUrl(adData.getFeedItem().getLandingUrl());
                        adData.setOrderIndex(5);
                        actionListener.onAction(adClickInfo);
                    }
                }

                @Override
                public void onSlideClick(View view, AdClickInfo adClickInfo) {
                    // Slide clicks go to onActionClick instead, with the same landing URL and
                    // order index update.
                    if (actionListener != null) {
                        adData.setLandingUrl(adData.getFeedItem().getLandingUrl());
                        adData.setOrderIndex(5);
                        actionListener.onActionClick(view, adClickInfo);
                    }
                }
            });
            this.contentView = this.actionViewManager.getContentView();
        }
        return this.contentView;
    }

    @Override
    public InteractiveAdView getVivoActionViewManager() {
        return this.actionViewManager;
    }

    @Override
    public void showRewardEnding() {
    }

    /**
     * Does nothing unless the feed item has wipe enabled. The overlay is created once and added
     * full size to rootLayout; every call resets its drawable, so a second call changes only the
     * color.
     */
    public void initWipeView() {
        if (this.adData != null && this.adData.getFeedItem() != null && this.adData.getFeedItem().isWipeEnabled()) {
            if (this.wipeView == null) {
                this.wipeView = new ProgressTracker(getContext(), this.adData.getFeedItem());
                this.wipeView.setTag(Integer.valueOf(9));
                this.wipeView.setOnADWidgetClickListener(new com.vivo.mobilead.unified.base.listener.AdWidgetClickListener() {
                    @Override
                    public void onClick(View view, AdClickInfo adClickInfo) {
                        // The overlay hides itself on any click, even when the click is not
                        // forwarded.
                        wipeView.setVisibility(GONE);
                        if (adData != null && adClickInfo != null && adClickListener != null && adData != null && adClickInfo != null) {
                            adClickInfo.setOffsetX(0.0d).setOffsetY(0.0d);
                            adData.setLandingUrl(adData.getFeedItem().getLandingUrl());
                            adData.setOrderIndex(5);
                            adClickListener.onAdClick(view, adClickInfo);
                        }
                    }
                });
                AnimationConfig config = this.adData.getFeedItem().getInteractInfo();
                if (config != null) {
                    // The swipe distance threshold comes from the interaction info; without it,
                    // 10.0f is used.
                    this.wipeView.setDistanceThreshold(config.getBaseExtent());
                } else {
                    this.wipeView.setDistanceThreshold(10.0f);
                }
                this.wipeView.setSlideArea(this.adData.getFeedItem().getSlideArea());
                this.rootLayout.addView(this.wipeView, -1, -1);
            }
            // 1714631475 is 0x66333333, a dark grey at about 40 percent opacity.
            this.wipeView.setImageDrawable(new ColorDrawable(1714631475));
        }
    }

    @Override
    public ProgressTracker getWipeView() {
        return this.wipeView;
    }

    /**
     * Each bringToFront call moves its view to the top, so the later views end higher:
     * infoTextView ends topmost, with topLayout just below it.
     */
    public void resetTrackingIds() {
        if (this.adTitleView != null) {
            this.adTitleView.bringToFront();
        }
        if (this.closeComponent != null) {
            this.closeComponent.bringToFront();
        }
        if (this.iconView != null) {
            this.iconView.bringToFront();
        }
        if (this.bottomLayout != null) {
            this.bottomLayout.bringToFront();
        }
        if (this.topLayout != null) {
            this.topLayout.bringToFront();
        }
        if (this.infoTextView != null) {
            this.infoTextView.bringToFront();
        }
    }

    /**
     * Called 100 ms after the first attach in hideScoreRow; it has no body here.
     */
    public void initView() {

    }
}
