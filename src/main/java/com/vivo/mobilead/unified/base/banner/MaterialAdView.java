/*
 * A tall banner ad whose setAd builds the whole view tree in one pass. Material type 4 gets a
 * video container and any other type gets an image container. Overlays are stacked inside that
 * container, and an info row with icon, title, package name and button goes below it. The first
 * image is requested last. onImageLoaded then fills the background and cover images and lays a
 * blurred, cropped copy under the material before reporting the load result. setAd must run before
 * an image arrives, because onImageLoaded reads backgroundImage and materialContainer, which only
 * setAd assigns.
 */
package com.vivo.mobilead.unified.base.banner;

import app.crypto.text.XorDecoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.click2.NativeClickFrameView;
import com.vivo.mobilead.unified.base.click2.ReportingLinkView;
import com.vivo.mobilead.util.AdImageHelper;
import com.vivo.mobilead.util.AdInfoUtil;
import com.vivo.mobilead.util.AdTextHelper;
import com.vivo.mobilead.util.AdValidUtil;
import com.vivo.mobilead.util.BitmapUtil;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ReportSignatureUtil;

public class MaterialAdView extends AdBannerView {
    /**
     * Created only in the image branch of setAd, so it stays null for video material and
     * onImageLoaded then skips placing the bitmap.
     */
    private ImageView backgroundImage;

    /**
     * The constructors chain down to the three-argument one, using null attributes and 0 for the
     * last argument when those are not given.
     */
    public MaterialAdView(@NonNull Context context) {
        this(context, null);
    }

    public MaterialAdView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MaterialAdView(@NonNull Context context, @Nullable AttributeSet attributeSet, int i2) {
        super(context, attributeSet, i2);
    }

    /**
     * Builds a horizontal row: a square click frame on the left, then a vertical column holding
     * the title line, the package name and a full-width button. At scale 1.0 the frame is 69dp
     * square, the title is 14dp text, the package line is 10dp text and the button is 28dp tall.
     * As a side effect it replaces btnComponent on each call.
     */
    private LinearLayout createInfoLayout(String adTag) {
        LinearLayout materialInfoLayout = new LinearLayout(mContext);
        materialInfoLayout.setOrientation(LinearLayout.HORIZONTAL);
        NativeClickFrameView nativeClickFrameView = new NativeClickFrameView(this.mContext, DensityUtils.dip2px(mContext, 14 * this.scale));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(getContext(), 69 * this.scale), DensityUtils.dp2px(getContext(), 69 * this.scale));

        layoutParams.rightMargin = AdBannerView.dip12;
        nativeClickFrameView.setLayoutParams(layoutParams);
        nativeClickFrameView.setOnADWidgetClickListener(this.widgetClickListener);
        // The frame's image is loaded from whatever AdInfoUtil.getAdDescription returns for this
        // ad.
        loadImage(nativeClickFrameView, AdInfoUtil.getAdDescription(adData));

        materialInfoLayout.addView(nativeClickFrameView);
        LinearLayout textMaterialInfoLayout = new LinearLayout(mContext);
        textMaterialInfoLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout materialTitleLayout = new LinearLayout(mContext);
        materialTitleLayout.setOrientation(LinearLayout.HORIZONTAL);
        TextView materialTitleView = new TextView(this.mContext);
        materialTitleView.setTextColor(0xFF333333);
        materialTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14 * this.scale);
        materialTitleView.setSingleLine();
        AdImageHelper.applyTextToViewScaled(this.mContext, adData, materialTitleView, getAdSourceName(adData), scale);
        // The narrower dip98 limit is used under the same condition as the block below, which
        // appends an info row beside the title and needs the room; otherwise the title may grow to
        // dip783 before it is ellipsized.
        materialTitleView.setMaxWidth(adData.isVideoTemplate() && adData.getAppConfig() != null ? AdBannerView.dip98 : AdBannerView.dip783);
        materialTitleView.setEllipsize(TextUtils.TruncateAt.END);
        materialTitleLayout.addView(materialTitleView);

        if (adData.isVideoTemplate() && adData.getAppConfig() != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = AdBannerView.dip8;
            params.gravity = Gravity.CENTER_VERTICAL;
            materialTitleLayout.addView(buildInfoRow(adData.getAppConfig()), params);
        }

        textMaterialInfoLayout.addView(materialTitleLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView packageNameText = new TextView(this.mContext);
        packageNameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10 * scale);
        packageNameText.setTextColor(0xFF888888);
        packageNameText.setMaxWidth(DensityUtils.dip2px(this.mContext, 252 * scale));
        packageNameText.setSingleLine();
        packageNameText.setEllipsize(TextUtils.TruncateAt.END);
        packageNameText.setText(AdInfoUtil.getAppPackageName(adData));
        LinearLayout.LayoutParams packageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        packageParams.topMargin = AdBannerView.dip3;
        textMaterialInfoLayout.addView(packageNameText, packageParams);

        // The button shares widgetClickListener with the frame and container, so clicks on any of
        // them reach one handler.
        this.btnComponent = new ReportingLinkView(getContext());

        this.btnComponent.applyDefaultStyle();
        this.btnComponent.setText(adData);
        this.btnComponent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13 * scale);
        this.btnComponent.setOnAWClickListener(this.widgetClickListener);
        ReportSignatureUtil.showAdView(getContext(), 5, adData, this.btnComponent);

        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(mContext, 28 * scale));
        btnParams.topMargin = AdBannerView.dip3;

        textMaterialInfoLayout.addView(this.btnComponent, btnParams);

        // MATCH_PARENT lets the text column take whatever width is left after the frame and its
        // right margin.
        materialInfoLayout.addView(textMaterialInfoLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return materialInfoLayout;
    }

    @Override
    public void onImageLoaded(String url, @Nullable Bitmap bitmap) {
        // With no usable bitmap the result depends on material type: video (type 4) still reports
        // true because it does not depend on this image, while image material reports false.
        if (bitmap == null || bitmap.isRecycled()) {
            onLoadResult(AdInfoUtil.getMaterialType(adData) == 4);
            return;
        }
        // The cover image is only filled inside this check, i.e. only for image material.
        if (backgroundImage != null) {
            backgroundImage.setImageBitmap(bitmap);
            if (coverImage != null) {
                coverImage.setImageBitmap(bitmap);
            }
        }
        // A downscaled, blurred copy of the image is placed behind the content
        Bitmap temp = BitmapUtil.centerCrop(bitmap, getMaterialContainerWidth() / 3, getMaterialContainerHeight() / 3);
        // The crop is a third of the container in each direction: at scale 1.0 that is 333.33/3 ≈
        // 111dp by 592.59/3 ≈ 198dp, converted to pixels. Both callbacks report true, so a failed
        // blur only loses the backdrop, not the ad.
        BitmapUtil.blurAsync(temp, 3.0f, 50, new BitmapUtil.BlurCallback() {
            @Override
            public void onFailed() {
                onLoadResult(true);
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                // Guarded because the blur finishes asynchronously and the container reference is
                // checked before use.
                if (materialContainer != null) {
                    ImageView imageView = new ImageView(getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageBitmap(bitmap);
                    // Index 0 places the blurred image beneath every child already added, so it
                    // acts as a backdrop.
                    materialContainer.addView(imageView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                }
                onLoadResult(true);
            }
        });
    }

    @Override
    public void setAd(AdData info, AdParams params) {
        // The parent setup runs first so that contentLayout, scale and the listeners used below
        // are in place.
        super.setAd(info, params);
        // Stays empty when params is null; it is passed to the action buttons and the info row.
        String sourceName = "";
        if (params != null) {
            sourceName = params.getSourceAppend();
        }
        if (AdInfoUtil.getMaterialType(info) == 4) {
            this.materialContainer = this.createVideoContainer();
            this.videoView = createVideoView();
            // The video view's own layout params are copied so that its preset size is kept inside
            // the container.
            this.materialContainer.addView(videoView, new LinearLayout.LayoutParams(videoView.getLayoutParams()));
            // Null when there are no params, and passed on as is to bindVideo.
            Boolean hasAudioFocus = params != null ? params.getAudioFocus() : null;
            videoView.bindVideo(info, params != null ? params.getSourceAppend() : "", XorDecoder.decode(new byte[]{-80}, 132), hasAudioFocus);
            this.materialContainer.setOnADWidgetClickListener(this.widgetClickListener);
            bindView(videoView, info);
        } else {
            this.materialContainer = this.createImageContainer();
            this.backgroundImage = createImageView();
            this.materialContainer.addView(this.backgroundImage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            this.materialContainer.setOnADWidgetClickListener(this.widgetClickListener);
            bindView(this.materialContainer, info);
        }
        // Sized by the two overrides below, not by the child views.
        contentLayout.addView(this.materialContainer, new LinearLayout.LayoutParams(getMaterialContainerWidth(), getMaterialContainerHeight()));

        this.bindMaterialInfo(info);

        // The result is stored back into tagTextView; the last size argument is 18 at scale 1.0 or
        // above and 16 below it.
        tagTextView = AdTextHelper.addTextToRelativeWithMargins(mContext, this.materialContainer, info, 10 * this.scale, 11 * this.scale, 11 * this.scale, this.scale >= 1.0F ? 18 : 16, tagTextView, widgetClickListener);

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params1.topMargin = AdBannerView.dip8Point67;
        // This layout is pinned to the container's top-right corner with a dip8Point67 top gap.
        materialContainer.addView(this.buildLayout(info, params, true), params1);

        // The bottom-centred action buttons, drawn in white, are added only when AdValidUtil
        // accepts the ad.
        if (AdValidUtil.isAdValid(info)) {
            params1 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params1.bottomMargin = AdBannerView.dip5;
            materialContainer.addView(this.buildActionButtons(info, AdInfoUtil.getMaterialType(info) == 4,
                    sourceName, AdBannerView.dip144, AdBannerView.dip53, Color.WHITE, true), params1);
        }
        LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        infoParams.topMargin = AdBannerView.dip13;
        // The info row sits under the material with a dip13 gap.
        contentLayout.addView(createInfoLayout(sourceName), infoParams);

        // The request is started only after the containers exist, which onImageLoaded relies on.
        loadImage(AdInfoUtil.getFirstImageUrl(info));
    }

    @Override
    public int getMaterialContainerHeight() {
        // 592.59 / 333.33 ≈ 1.778, i.e. a 9:16 portrait box. At scale 1.0 the height is 592.59dp,
        // and both sizes shrink or grow with scale.
        return DensityUtils.dip2px(getContext(), 592.59f * scale);
    }

    @Override
    public int getMaterialContainerWidth() {
        return DensityUtils.dip2px(getContext(), 333.33f * scale);
    }

    @Override
    public int[] getMinSize() {
        // A new array is returned on each call, so a caller that changes it does not affect later
        // calls.
        return new int[]{200, 392};
    }
}
