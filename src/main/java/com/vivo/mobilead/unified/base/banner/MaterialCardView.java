/*
 * Builds a banner card from an AdData on top of the layout fields inherited from AdBannerView,
 * such as contentLayout, materialContainer and scale. setAd first adds the info row and the action
 * area, in a big-card or a normal layout. It then adds a video or an image material container,
 * sized by the overridden getters, puts the tag label, a top-right layout and, for valid ads,
 * bottom action buttons on it, and requests the ad's first image. onImageLoaded places that
 * bitmap, adds a blurred copy behind the card content and reports the load result.
 * createInfoLayout builds the icon, title and source row used by both layouts.
 */
package com.vivo.mobilead.unified.base.banner;

import app.crypto.text.XorDecoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.click2.NativeClickFrameView;
import com.vivo.mobilead.unified.base.click2.ReportingLinkView;
import com.vivo.mobilead.util.AdImageHelper;
import com.vivo.mobilead.util.AdInfoUtil;
import com.vivo.mobilead.util.AdTextHelper;
import com.vivo.mobilead.util.AdValidUtil;
import com.vivo.mobilead.util.BitmapUtil;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ReportSignatureUtil;

public class MaterialCardView extends AdBannerView {

    private ImageView materialImage;

    public MaterialCardView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void setAd(AdData adData, AdParams adParams) {
        // createInfoLayout and onImageLoaded read the inherited adData field rather than this
        // parameter.
        super.setAd(adData, adParams);
        // A null adParams gives an empty source string, which is passed to the info row and the
        // action buttons.
        String sourceAppend = adParams == null ? "" : adParams.getSourceAppend();

        // Big-card style puts a 103 dp (times scale) ad container above the info row; the normal
        // style puts the info row above a full-width button.
        if (isBigCardStyle()) {
            AdContainerView adContainerView = new AdContainerView(mContext, scale);
            adContainerView.setBigCardMode(2);
            // 0x0D000000 is black with alpha 0x0D (13 of 255, about 5% opacity), drawn with the
            // inherited corner radius.
            adContainerView.setBackgroundDrawable(createBackground(0x0D000000, cornerRadius));
            LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(mContext, 103 * scale));
            int dip4 = DensityUtils.dip2px(mContext, 4.0f);
            containerParams.setMargins(dip4, dip4, dip4, dip4);
            adContainerView.setOnADWidgetClickListener(widgetClickListener);
            adContainerView.setAdInfo(adData);
            adContainerView.setButtonTextStyled(AdInfoUtil.getAdLabel(mContext, adData), 5);
            contentLayout.addView(adContainerView, containerParams);

            LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            infoParams.setMargins(dip13, dip8, dip13, dip13);
            contentLayout.addView(createInfoLayout(sourceAppend), infoParams);
        } else {
            LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            contentLayout.addView(createInfoLayout(sourceAppend), infoParams);

            // The button goes into the inherited btnComponent with 16 dp text times scale, height
            // dip44 and 13 dp margins above and below.
            btnComponent = new ReportingLinkView(getContext());
            btnComponent.applyDefaultStyle();
            btnComponent.setText(adData);
            btnComponent.setOnAWClickListener(widgetClickListener);
            btnComponent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * scale);
            ReportSignatureUtil.showAdView(getContext(), 5, adData, btnComponent);
            LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, dip44);
            btnParams.topMargin = dip13;
            btnParams.bottomMargin = dip13;
            contentLayout.addView(btnComponent, btnParams);
        }

        // Material type 4 gets a video container holding a bound video view; any other type gets
        // an image container whose ImageView is filled later in onImageLoaded.
        if (AdInfoUtil.getMaterialType(adData) == 4) {
            materialContainer = createVideoContainer();
            videoView = createVideoView();
            // Without adParams, null is handed on to bindVideo rather than a default true or
            // false.
            Boolean enableAudioFocus = adParams != null ? adParams.getAudioFocus() : null;
            videoView.bindVideo(adData, adParams != null ? adParams.getSourceAppend() : "", XorDecoder.decode(new byte[]{-82}, 154), enableAudioFocus);
            // Reuses the width and height already set on videoView, turned into LinearLayout
            // params.
            LinearLayout.LayoutParams videoParams = new LinearLayout.LayoutParams(videoView.getLayoutParams());
            materialContainer.addView(videoView, videoParams);
            materialContainer.setOnADWidgetClickListener(widgetClickListener);
            // For video material the video view is bound for clicks; in the image branch the whole
            // container is bound instead.
            bindView(videoView, adData);
        } else {
            materialContainer = createImageContainer();
            materialImage = createImageView();
            // -1 is MATCH_PARENT, so the image fills the container.
            materialContainer.addView(materialImage, new LinearLayout.LayoutParams(-1, -1));
            materialContainer.setOnADWidgetClickListener(widgetClickListener);
            bindView(materialContainer, adData);
        }

        // The same getters size the blur crop in onImageLoaded, so the card and its background
        // stay in proportion.
        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(getMaterialContainerWidth(), getMaterialContainerHeight());
        contentLayout.addView(materialContainer, cardParams);
        bindMaterialInfo(adData);
        Context adLabelContext = mContext;
        // The tag label uses margins scaled from 10, 11 and 11 and text size 18 when scale is at
        // least 1, else 16; the returned view replaces tagTextView.
        tagTextView = AdTextHelper.addTextToRelativeWithMargins(adLabelContext, materialContainer, adData,
                10 * scale, 11 * scale,
                11 * scale, scale >= 1 ? 18 : 16, tagTextView, widgetClickListener);
        // -2 is WRAP_CONTENT; this layout sits in the container's top-right corner, dip8Point67
        // below the top.
        RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(-2, -2);
        topParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        topParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        topParams.topMargin = dip8Point67;
        materialContainer.addView(buildLayout(adData, adParams, true), topParams);

        // Action buttons are added only for ads that AdValidUtil accepts, centred at the bottom
        // with a dip5 margin.
        if (AdValidUtil.isAdValid(adData)) {
            RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(-2, -2);
            bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bottomParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            bottomParams.bottomMargin = dip5;
            boolean isVideo = AdInfoUtil.getMaterialType(adData) == 4;
            materialContainer.addView(buildActionButtons(adData, isVideo, sourceAppend,
                    dip144, dip53, -1, true), bottomParams);
        }

        // The first image URL is requested even for video material, where onImageLoaded only adds
        // the blurred background.
        loadImage(AdInfoUtil.getFirstImageUrl(adData));
    }

    @Override
    public void onImageLoaded(String adImgUrl, Bitmap imgBitmap) {
        // A null or recycled bitmap reports true only for video material, so an image card without
        // a bitmap reports false and gets no blur.
        if (imgBitmap == null || imgBitmap.isRecycled()) {
            boolean isVideoType = AdInfoUtil.getMaterialType(adData) == 4;
            onLoadResult(isVideoType);
            return;
        }
        // materialImage is set only in the image branch of setAd, so coverImage is updated only
        // for image material.
        if (materialImage != null) {
            materialImage.setImageBitmap(imgBitmap);
            if (coverImage != null) {
                coverImage.setImageBitmap(imgBitmap);
            }
        }

        // A blurred, downscaled copy goes behind the card content
        Bitmap bitmap = BitmapUtil.centerCrop(imgBitmap, getMaterialContainerWidth() / 3,
                getMaterialContainerHeight() / 3);
        // The crop is a third of the container size using integer division, e.g. a 1000 by 562 px
        // container gives a 333 by 187 px bitmap to blur.
        BitmapUtil.blurAsync(bitmap, 3.0f, 50, new BitmapUtil.BlurCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                // Index 0 puts the blurred image beneath every child already in the container, so
                // the card content stays on top.
                if (materialContainer != null) {
                    ImageView blurImageView = new ImageView(getContext());
                    blurImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    blurImageView.setImageBitmap(bitmap);
                    materialContainer.addView(blurImageView, 0, new FrameLayout.LayoutParams(-1, -1));
                }
                // Success and failure both report true, because by the time the blur finishes the
                // sharp bitmap has already been handled.
                onLoadResult(true);
            }

            @Override
            public void onFailed() {
                onLoadResult(true);
            }
        });
    }

    private LinearLayout createInfoLayout(String se) {
        LinearLayout infoLayout = new LinearLayout(mContext);
        infoLayout.setOrientation(LinearLayout.HORIZONTAL);

        NativeClickFrameView iconView = new NativeClickFrameView(mContext, DensityUtils.dip2px(mContext, 14 * scale));
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dip60, dip60);
        iconParams.rightMargin = dip12;
        iconView.setLayoutParams(iconParams);
        iconView.setOnADWidgetClickListener(widgetClickListener);
        // The icon is loaded from whatever getAdDescription returns for the ad.
        loadImage(iconView, AdInfoUtil.getAdDescription(adData));
        infoLayout.addView(iconView);

        LinearLayout textLayout = new LinearLayout(mContext);
        textLayout.setOrientation(LinearLayout.VERTICAL);

        TextView adTitle = new TextView(mContext);
        adTitle.setTextColor(0xff333333);
        adTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14 * scale);
        adTitle.setSingleLine();
        // The title shows getAdSourceName on one line, capped at dip783 wide and cut off with an
        // ellipsis at the end.
        AdImageHelper.applyTextToViewScaled(mContext, adData, adTitle, getAdSourceName(adData), scale);
        adTitle.setMaxWidth(dip783);
        adTitle.setEllipsize(TextUtils.TruncateAt.END);
        textLayout.addView(adTitle);

        // The extra info row appears only for video-template ads that have an app config;
        // otherwise the source line follows the title directly.
        if (adData.isVideoTemplate() && adData.getAppConfig() != null) {
            LinearLayout.LayoutParams videoInfoParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            videoInfoParams.topMargin = dip3;
            videoInfoParams.gravity = Gravity.CENTER_VERTICAL;
            textLayout.addView(buildInfoRow(adData.getAppConfig()), videoInfoParams);
        }

        TextView adSource = new TextView(mContext);
        adSource.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10 * scale);
        adSource.setTextColor(Color.GRAY);
        adSource.setMaxWidth(dip783);
        adSource.setSingleLine();
        adSource.setEllipsize(TextUtils.TruncateAt.END);
        // The grey source line shows the value of getAppPackageName, with the same width cap and
        // ellipsis as the title.
        adSource.setText(AdInfoUtil.getAppPackageName(adData));
        LinearLayout.LayoutParams sourceParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        sourceParams.topMargin = dip3;
        textLayout.addView(adSource, sourceParams);

        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.gravity = Gravity.CENTER_VERTICAL;
        infoLayout.addView(textLayout, textParams);

        return infoLayout;
    }

    @Override
    public int[] getMinSize() {
        // A fixed pair that, unlike the container getters, does not change with scale.
        return new int[]{240, 228};
    }

    @Override
    public int getMaterialContainerHeight() {
        // At scale 1.0 this is 187.5 dp; at 0.8 it is 150 dp, converted to pixels.
        return DensityUtils.dip2px(getContext(), 187.5f * scale);
    }

    @Override
    public int getMaterialContainerWidth() {
        // Big-card style is 334 dp times scale, otherwise 333.33 dp; at scale 0.9 that is 300.6
        // versus 300.0 dp before pixel conversion.
        return DensityUtils.dip2px(getContext(), isBigCardStyle() ? 334 * scale : 333.33f * scale);
    }
}
