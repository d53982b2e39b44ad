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
    private ImageView backgroundImage;

    public MaterialAdView(@NonNull Context context) {
        this(context, null);
    }

    public MaterialAdView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MaterialAdView(@NonNull Context context, @Nullable AttributeSet attributeSet, int i2) {
        super(context, attributeSet, i2);
    }

    private LinearLayout createInfoLayout(String adTag) {
        LinearLayout materialInfoLayout = new LinearLayout(context);
        materialInfoLayout.setOrientation(LinearLayout.HORIZONTAL);
        NativeClickFrameView nativeClickFrameView = new NativeClickFrameView(this.context, DensityUtils.dip2px(context, 14 * this.density));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(getContext(), 69 * this.density), DensityUtils.dp2px(getContext(), 69 * this.density));

        layoutParams.rightMargin = AdBannerView.dip12;
        nativeClickFrameView.setLayoutParams(layoutParams);
        nativeClickFrameView.setOnADWidgetClickListener(this.widgetListener);
        bindText(nativeClickFrameView, AdInfoUtil.getAdDescription(adInfo));

        materialInfoLayout.addView(nativeClickFrameView);
        LinearLayout textMaterialInfoLayout = new LinearLayout(context);
        textMaterialInfoLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout materialTitleLayout = new LinearLayout(context);
        materialTitleLayout.setOrientation(LinearLayout.HORIZONTAL);
        TextView materialTitleView = new TextView(this.context);
        materialTitleView.setTextColor(0xFF333333);
        materialTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14 * this.density);
        materialTitleView.setSingleLine();
        AdImageHelper.applyAdMarks(this.context, adInfo, materialTitleView, getAdSourceName(adInfo), density);
        materialTitleView.setMaxWidth(adInfo.isVideoTemplate() && adInfo.getAppConfig() != null ? AdBannerView.dip98 : AdBannerView.dip783);
        materialTitleView.setEllipsize(TextUtils.TruncateAt.END);
        materialTitleLayout.addView(materialTitleView);

        if (adInfo.isVideoTemplate() && adInfo.getAppConfig() != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = AdBannerView.dip8;
            params.gravity = Gravity.CENTER_VERTICAL;
            materialTitleLayout.addView(buildInfoRow(adInfo.getAppConfig()), params);
        }

        textMaterialInfoLayout.addView(materialTitleLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView packageNameText = new TextView(this.context);
        packageNameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10 * density);
        packageNameText.setTextColor(0xFF888888);
        packageNameText.setMaxWidth(DensityUtils.dip2px(this.context, 252 * density));
        packageNameText.setSingleLine();
        packageNameText.setEllipsize(TextUtils.TruncateAt.END);
        packageNameText.setText(AdInfoUtil.getAppPackageName(adInfo));
        LinearLayout.LayoutParams packageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        packageParams.topMargin = AdBannerView.dip3;
        textMaterialInfoLayout.addView(packageNameText, packageParams);

        this.btnComponent = new ReportingLinkView(getContext());

        this.btnComponent.applyDefaultStyle();
        this.btnComponent.setText(adInfo);
        this.btnComponent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13 * density);
        this.btnComponent.setOnAWClickListener(this.widgetListener);
        ReportSignatureUtil.showAdView(getContext(), 5, adInfo, this.btnComponent);

        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 28 * density));
        btnParams.topMargin = AdBannerView.dip3;

        textMaterialInfoLayout.addView(this.btnComponent, btnParams);

        materialInfoLayout.addView(textMaterialInfoLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return materialInfoLayout;
    }

    @Override
    public void onImageLoaded(String url, @Nullable Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            onContentReady(AdInfoUtil.getMaterialType(adInfo) == 4);
            return;
        }
        if (backgroundImage != null) {
            backgroundImage.setImageBitmap(bitmap);
            if (coverImage != null) {
                coverImage.setImageBitmap(bitmap);
            }
        }
        // A downscaled, blurred copy of the image is placed behind the content
        Bitmap temp = BitmapUtil.centerCrop(bitmap, getMaterialContainerWidth() / 3, getMaterialContainerHeight() / 3);
        BitmapUtil.blurAsync(temp, 3.0f, 50, new BitmapUtil.BlurCallback() {
            @Override
            public void onFailed() {
                onContentReady(true);
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                if (contentContainer != null) {
                    ImageView imageView = new ImageView(getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageBitmap(bitmap);
                    contentContainer.addView(imageView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                }
                onContentReady(true);
            }
        });
    }

    @Override
    public void setAd(AdData info, AdParams params) {
        super.setAd(info, params);
        String sourceName = "";
        if (params != null) {
            sourceName = params.getSourceAppend();
        }
        if (AdInfoUtil.getMaterialType(info) == 4) {
            this.contentContainer = this.createContainer();
            this.videoView = createVideoView();
            this.contentContainer.addView(videoView, new LinearLayout.LayoutParams(videoView.getLayoutParams()));
            Boolean hasAudioFocus = params != null ? params.getAudioFocus() : null;
            videoView.setAd(info, params != null ? params.getSourceAppend() : "", XorDecoder.decode(new byte[]{-80}, 132), hasAudioFocus);
            this.contentContainer.setOnADWidgetClickListener(this.widgetListener);
            bindView(videoView, info);
        } else {
            this.contentContainer = this.createImageContainer();
            this.backgroundImage = createImageView();
            this.contentContainer.addView(this.backgroundImage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            this.contentContainer.setOnADWidgetClickListener(this.widgetListener);
            bindView(this.contentContainer, info);
        }
        adPanel.addView(this.contentContainer, new LinearLayout.LayoutParams(getMaterialContainerWidth(), getMaterialContainerHeight()));

        this.bindInfo(info);

        titleText = AdTextHelper.addTextToRelativeWithMargins(context, this.contentContainer, info, 10 * this.density, 11 * this.density, 11 * this.density, this.density >= 1.0F ? 18 : 16, titleText, widgetListener);

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params1.topMargin = AdBannerView.dip8Point67;
        contentContainer.addView(this.buildLayout(info, params, true), params1);

        if (AdValidUtil.isAdValid(info)) {
            params1 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params1.bottomMargin = AdBannerView.dip5;
            contentContainer.addView(this.buildActionButtons(info, AdInfoUtil.getMaterialType(info) == 4,
                    sourceName, AdBannerView.dip144, AdBannerView.dip53, Color.WHITE, true), params1);
        }
        LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        infoParams.topMargin = AdBannerView.dip13;
        adPanel.addView(createInfoLayout(sourceName), infoParams);

        loadFirstImage(AdInfoUtil.getFirstImageUrl(info));
    }

    @Override
    public int getMaterialContainerHeight() {
        return DensityUtils.dip2px(getContext(), 592.59f * density);
    }

    @Override
    public int getMaterialContainerWidth() {
        return DensityUtils.dip2px(getContext(), 333.33f * density);
    }

    @Override
    public int[] getMinSize() {
        return new int[]{200, 392};
    }
}
