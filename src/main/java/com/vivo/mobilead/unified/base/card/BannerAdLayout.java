/*
 * Builds an ad card: a centred 203dp background image under a translucent black mask, an
 * AdCardView with the app details, a top-corner control and a small rounded label. It then passes
 * the RewardAdView and S3View setter calls on to those children. The constructor fixes the style
 * once: mode 1 uses a RewardCountdownView as the corner control, and any other value uses a plain
 * TextView. Later methods check that flag, so they only touch the control that was created.
 * bindAdInfo places the corner control and the label on opposite top corners, and swaps them when
 * the ad's cloud flag is 1.
 */
package com.vivo.mobilead.unified.base.card;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.endcard.ImageUtils;
import com.vivo.ad.endcard.RewardAdView;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdData;
import com.vivo.ad.widget.RoundCornerLayout;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S3View;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;
import com.vivo.mobilead.util.AdDisplayHelper;
import com.vivo.mobilead.util.AdVisibilityUtil;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.NativeAdUtil;

import java.io.File;

public class BannerAdLayout extends RewardAdView implements S3View {

    /**
     * True only when the constructor's mode argument is 1. It decides whether closeComponent or
     * adTitleView is created, and each later use of either in this class is guarded by it.
     */
    private final boolean isRewardStyle;

    private final Context hostContext;

    private final AdData adItemData;

    private ImageView bgImage;

    private AdCardView appView;

    private RoundCornerLayout labelView;

    /**
     * Layout params of the corner control and of the label. They are created in initPlayer, but
     * their margins and alignment rules are only filled in by bindAdInfo.
     */
    private RelativeLayout.LayoutParams rewardParams, labelParams;

    private String presetText = StringDecryptorKt.decryptFromBase64(new byte[]{}, 225);

    private String presetHint = StringDecryptorKt.decryptFromBase64(new byte[]{}, 79);

    private String presetLabel = StringDecryptorKt.decryptFromBase64(new byte[]{}, 183);

    /**
     * Every child view is built here, so all of them exist before any setter or bind call reaches
     * this layout.
     */
    public BannerAdLayout(Context context, AdData adData, int i) {
        super(context);
        this.hostContext = context;
        this.adItemData = adData;
        this.isRewardStyle = i == 1;
        initPlayer(context);
    }

    private void initPlayer(Context context) {
        bgImage = new ImageView(context);
        bgImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The background and the mask share the same 203dp height and centring, so the mask
        // exactly covers the image band.
        LayoutParams bgParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 203));
        bgParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(bgImage, bgParams);
        View mask = new View(context);
        // An alpha of 0x99 is 153/255, about 60% opaque black, which dims the background picture.
        mask.setBackgroundColor(0x99000000);
        LayoutParams maskParams = new RelativeLayout.LayoutParams(-1, DensityUtils.dip2px(context, 203));
        maskParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(mask, maskParams);
        appView = new AdCardView(context);
        appView.setId(NativeAdUtil.generateViewId());
        appView.setAdItemData(adItemData);
        LayoutParams appViewParams;
        // In landscape the card is a 293dp-wide column pinned to the right edge over the full
        // height. In portrait it is 304dp wide, sized to its content and centred.
        if (isLandscape()) {
            appViewParams = new LayoutParams(DensityUtils.dip2px(context, 293), LayoutParams.MATCH_PARENT);
            appViewParams.addRule(ALIGN_PARENT_BOTTOM);
            appViewParams.addRule(ALIGN_PARENT_TOP);
            appViewParams.addRule(ALIGN_PARENT_RIGHT);
        } else {
            appViewParams = new LayoutParams(DensityUtils.dip2px(context, 304), LayoutParams.WRAP_CONTENT);
            appViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        addView(appView, appViewParams);
        View v_bottom;
        if (isRewardStyle) {
            closeComponent = new RewardCountdownView(context);
            rewardParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            closeComponent.setBackground(ImageUtils.createBorderedDrawable(getContext(), 20,
                    StringDecryptorKt.decryptFromBase64(new byte[]{}, 164),
                    XorDecoder.decode(new byte[]{}, 223), 0.33F));
            closeComponent.setPadding(DensityUtils.dip2px(getContext(), 13), DensityUtils.dip2px(getContext(), 4),
                    DensityUtils.dip2px(getContext(), 13), DensityUtils.dip2px(getContext(), 4));
            closeComponent.setLayoutParams(rewardParams);
            // The countdown starts as soon as the view is built. initActionButton stops it and
            // showCloseButton starts it again.
            closeComponent.startCountdown();
            v_bottom = closeComponent;
        } else {
            adTitleView = new TextView(context);
            adTitleView.setTextSize(1, 13.0f);
            adTitleView.setTextColor(0xFFFFFFFF);
            adTitleView.setText(XorDecoder.decode(new byte[]{}, 146));
            adTitleView.setPadding(DensityUtils.dip2px(context, 16), DensityUtils.dip2px(context, 3),
                    DensityUtils.dip2px(context, 16), DensityUtils.dip2px(context, 3));
            adTitleView.setBackground(ImageUtils.createRoundDrawable(context, 18,
                    StringDecryptorKt.decryptFromBase64(new byte[]{}, 34)));
            rewardParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            adTitleView.setLayoutParams(rewardParams);
            v_bottom = adTitleView;
        }
        // Added without explicit params, so the view keeps the rewardParams set above. Those
        // params get no alignment rules until bindAdInfo, so until then RelativeLayout puts the
        // control at the top-left.
        addView(v_bottom);
        labelView = new RoundCornerLayout(getContext());
        int px = DensityUtils.dip2px(context, 4);
        labelView.setPadding(px, 0, px, 0);
        // All eight radius values are the same 4dp (x and y for each of the four corners),
        // matching the label's horizontal padding. The fill colour depends on orientation.
        labelView.setRoundBackground(Color.parseColor(isLandscape()
                        ? StringDecryptorKt.decryptFromBase64(new byte[]{}, 189)
                        : XorDecoder.decode(new byte[]{}, 190)),
                new float[]{px, px, px, px, px, px, px, px});
        labelView.setTextStyle(12, -1);
        labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        labelView.setLayoutParams(labelParams);
        addView(labelView);
        // The root is solid black, so any area outside the 203dp band shows black.
        setBackgroundColor(0xFF000000);
    }

    @Override
    public void initView() {
    }

    @Override
    public void resetState() {
        // Only the countdown style refreshes the card's button.
        if (isRewardStyle) appView.refreshButton();
    }

    @Override
    public void bindAdInfo(AdData ad, boolean isCache, String posId) {
        // The superclass always runs first, even for a null ad. The null check then skips all
        // child binding and positioning.
        super.bindAdInfo(ad, isCache, posId);
        if (ad == null) return;
        appView.bindMediaView(ad, posId);
        AdConfig adInfo = ad.getAdInfo();
        // Cloud flag 1 mirrors the top row: the corner control goes top-left and the label
        // top-right. Otherwise the control goes top-right and the label top-left. For example,
        // flag 1 gives the control leftMargin 16dp and topMargin 20dp, and the label rightMargin
        // 16dp and topMargin 25dp.
        boolean lc = adInfo != null && adInfo.getCloudFlag() == 1;
        int i =  DensityUtils.dip2px(hostContext, 16);
        if (rewardParams != null) {
            if (lc) rewardParams.leftMargin = i;
            else rewardParams.rightMargin = i;
            rewardParams.topMargin = DensityUtils.dip2px(hostContext, 20);
            rewardParams.addRule(lc ? ALIGN_PARENT_LEFT : ALIGN_PARENT_RIGHT);
            rewardParams.addRule(ALIGN_PARENT_TOP);
        }
        if (labelParams != null) {
            int px = (DensityUtils.dip2px(getContext(), 16));
            if (lc) labelParams.rightMargin = px;
            else labelParams.leftMargin = px;
            labelParams.topMargin = (DensityUtils.dip2px(getContext(), 25));
            labelParams.addRule(ALIGN_PARENT_TOP);
            labelParams.addRule(lc ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
        }
    }

    @Override
    public void showInstallTip(String bitmapKey, String label, String detail) {
        // Looks up the bitmap by key in the ResourceCache singleton and hands it, with both texts,
        // to the rounded label view.
        labelView.setContent(ResourceCache.getInstance().getBitmap(bitmapKey), label, detail, false);
    }

    @Override
    public void setIconData(byte[] bytes, File file) {
        appView.setIconData(bytes, file);
    }

    @Override
    public void initActionButton() {
        if (isRewardStyle) closeComponent.stopCountdown();
    }

    @Override
    public void showCloseButton() {
        if (isRewardStyle) closeComponent.startCountdown();
    }

    @Override
    public void resetTrackingIds() {
        // The card is raised before the superclass call and the label after it, so the label ends
        // above the card in drawing order.
        appView.bringToFront();
        super.resetTrackingIds();
        labelView.bringToFront();
    }

    @Override
    public void setAppSize(long appSize) {
        appView.setAppSize(appSize);
    }

    @Override
    public void setBannerClick(final AdWidgetClickListener listener) {
        // Only clicks on the card reach this listener. Clicks on the root view are wired
        // separately in setBgClick.
        appView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    AdClickInfo clickInfo;
                    try {
                        // Builds the click info from the raw and view-relative touch coordinates,
                        // plus the area and jump handling that NativeManager reports for the
                        // clicked view. Any Throwable is caught and an empty AdClickInfo is sent
                        // instead, so the listener is still notified.
                        clickInfo = AdClickInfo.create(rawTouchX, rawTouchY, touchX, touchY,
                                false, ((ClickConfig) null).DIRECT)
                                .setArea(NativeManager.getInstance().getArea(view))
                                .setHandlerJump(NativeManager.getInstance().handlerJump(view));
                    } catch (Throwable e) {
                        clickInfo = new AdClickInfo();
                    }
                    listener.onClick(view, clickInfo);
                }
            }
        });
    }

    @Override
    public void setBg(Bitmap bg) {
        // A null or recycled bitmap cannot be drawn, so the image view falls back to a black
        // background.
        if (bg != null && !bg.isRecycled()) {
            bgImage.setImageBitmap(bg);
        } else {
            bgImage.setBackgroundColor(0xFF000000);
        }
    }

    @Override
    public void setBgClick(final AdWidgetClickListener listener) {
        // The superclass runs first. The root view's click listener is then replaced by one that
        // only reports when AdVisibilityUtil.isBlockedByFlag3 returns true for the ad passed to
        // the constructor, not the one given to bindAdInfo.
        super.setBgClick(listener);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null && AdVisibilityUtil.isBlockedByFlag3(adItemData)) {
                    AdClickInfo clickInfo;
                    try {
                        clickInfo = AdClickInfo.create(rawTouchX, rawTouchY, touchX, touchY,
                                false, ((ClickConfig) null).DIRECT)
                                .setArea(NativeManager.getInstance().getArea(view))
                                .setHandlerJump(NativeManager.getInstance().handlerJump(view));
                    } catch (Throwable e) {
                        clickInfo = new AdClickInfo();
                    }
                    listener.onClick(view, clickInfo);
                }
            }
        });
    }

    @Override
    public void setBtnClick(AdWidgetClickListener listener) {
        super.setBtnClick(listener);
        appView.setBtnClick(listener);
    }

    @Override
    public void setBtnText(AdData ad) {
        super.setBtnText(ad);
        if (ad != null) {
            // Ads with source 4 pass style 4 to the card button and every other source passes 1.
            // The label text comes from AdDisplayHelper.
            appView.setButtonText(AdDisplayHelper.getActionText(hostContext, ad), ad.getSource() == 4 ? 4 : 1);
        }
    }

    @Override
    public void setCloseClick(View.OnClickListener listener) {
        // The listener goes to whichever corner control the style created: the text view in plain
        // style, or the countdown in reward style.
        if (!isRewardStyle) adTitleView.setOnClickListener(listener);
        if (isRewardStyle) closeComponent.setCloseListener(listener);
    }

    @Override
    public void setDesc(String desc) {
        appView.setDesc(desc);
    }

    @Override
    public void setDownloadCount(String downloadCount) {
        appView.setDownloadCount(downloadCount);
    }

    @Override
    public void setIcon(Bitmap icon) {
        appView.setIcon(icon);
    }

    @Override
    public void setRewardText(String leftTime) {
        // Ignored in plain style, which has no countdown.
        if (isRewardStyle) closeComponent.setRewardText(leftTime);
    }

    @Override
    public void setScore(float score) {
        appView.setScore(score);
    }

    @Override
    public void setScoreState(boolean isHas) {
        appView.setScoreState(isHas);
    }

    @Override
    public void setTitle(String title) {
        appView.setTitle(title);
    }

}
