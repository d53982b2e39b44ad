/*
 * Builds a banner ad around one large 16:9 material box, either video or image, with overlays
 * inside it, a logo-and-text row below, and a footer. The footer is either a big-card container or
 * a link button. setAd builds and binds every view and starts loading the first image URL last.
 * onImageLoaded then sets the bitmap on the image and cover views and adds a blurred background.
 * Every result ends in onLoadResult, and a missing bitmap counts as success only for video
 * material.
 */
package com.vivo.mobilead.unified.base.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.crypto.text.XorDecoder;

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

public class SingleImageTemplate extends AdBannerView {
    /**
     * Image view for non-video material; it stays null for video, which is why onImageLoaded
     * checks it.
     */
    private ImageView image;

    public SingleImageTemplate(@NonNull Context context) {
        super(context);
    }

    /**
     * Builds the logo followed by a vertical column holding the title, an optional app info row
     * and the package-name line.
     */
    private LinearLayout buildTextBlock(String source) {
        LinearLayout container = new LinearLayout(mContext);
        container.setOrientation(LinearLayout.HORIZONTAL);

        {
            NativeClickFrameView logo = new NativeClickFrameView(mContext, DensityUtils.dip2px(mContext, 14 * scale));
            LinearLayout.LayoutParams logoLayoutParams = new LinearLayout.LayoutParams(AdBannerView.dip60, AdBannerView.dip60);
            logoLayoutParams.rightMargin = AdBannerView.dip12;
            // Big-card style also gives the logo a 12dp left margin.
            if (isBigCardStyle()) {
                logoLayoutParams.leftMargin = AdBannerView.dip12;
            }
            logo.setLayoutParams(logoLayoutParams);
            logo.setOnADWidgetClickListener(widgetClickListener);
            // The logo image comes from whatever getAdDescription returns for this ad.
            loadImage(logo, AdInfoUtil.getAdDescription(adData));
            container.addView(logo, logoLayoutParams);
        }

        {
            LinearLayout contents = new LinearLayout(mContext);
            contents.setOrientation(LinearLayout.VERTICAL);

            {
                TextView title = new TextView(mContext);
                title.setTextColor(0xff333333);
                title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14 * scale);
                title.setSingleLine();
                AdImageHelper.applyTextToViewScaled(mContext, adData, title, getAdSourceName(adData), scale);
                title.setMaxWidth(AdBannerView.dip783);
                title.setEllipsize(TextUtils.TruncateAt.END);
                contents.addView(title);
                // The info row goes below the title in the column, not beside it, so the title
                // keeps the wider dip783 cap in both cases.
                if (adData.isAppAd() && adData.getAppConfig() != null) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                    layoutParams.topMargin = AdBannerView.dip3;
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                    contents.addView(buildInfoRow(adData.getAppConfig()), layoutParams);
                }
            }


            {
                TextView desc = new TextView(mContext);
                desc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10 * scale);
                desc.setTextColor(0xff888888);
                desc.setMaxWidth(AdBannerView.dip783);
                desc.setSingleLine();
                desc.setEllipsize(TextUtils.TruncateAt.END);
                desc.setText(AdInfoUtil.getAppPackageName(adData));
                var param = new LinearLayout.LayoutParams(-2, -2);
                param.topMargin = AdBannerView.dip3;
                contents.addView(desc, param);
            }

            var contentLayoutParams = new LinearLayout.LayoutParams(-1, -2);
            // Centres the text column vertically against the 60dp logo.
            contentLayoutParams.gravity = Gravity.CENTER_VERTICAL;
            container.addView(contents, contentLayoutParams);
        }

        return container;
    }

    /**
     * A width of 333.33dp against a height of 187.5dp gives a 16:9 box (333.33 × 9 / 16 ≈ 187.5);
     * big-card style rounds the width to 334dp.
     */
    @Override
    public int getMaterialContainerWidth() {
        if (isBigCardStyle()) {
            return DensityUtils.dip2px(getContext(), 334.0f * scale);
        }
        return DensityUtils.dip2px(getContext(), 333.33f * scale);
    }

    @Override
    public int getMaterialContainerHeight() {
        return DensityUtils.dip2px(getContext(), 187.5f * scale);
    }

    @Override
    public void onImageLoaded(String text, Bitmap bitmap) {
        // A cover image is set only when image exists, so for video material coverImage gets no
        // bitmap here.
        if (bitmap != null && !bitmap.isRecycled()) {
            if (image != null) {
                image.setImageBitmap(bitmap);
                if (coverImage != null) {
                    coverImage.setImageBitmap(bitmap);
                }
            }
            // Each side is cut to a third before blurring; for example, a 1000 by 562 px box gives
            // about a 333 by 187 px crop.
            var newBitmap = BitmapUtil.centerCrop(bitmap, getMaterialContainerWidth() / 3, getMaterialContainerHeight() / 3);
            // A blurred copy of the image becomes the background of the material container
            BitmapUtil.blurAsync(newBitmap, 3.0f, 50, new BitmapUtil.BlurCallback() {
                @Override
                public void onSuccess(Bitmap result) {
                    if (materialContainer != null) {
                        var bgImage = new ImageView(getContext());
                        bgImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        bgImage.setImageBitmap(result);
                        // Index 0 puts the blurred image behind the material and every overlay
                        // added in setAd.
                        materialContainer.addView(bgImage, 0, new FrameLayout.LayoutParams(-1, -1));
                    }
                    onLoadResult(true);
                }

                @Override
                public void onFailed() {
                    // A failed blur still reports success, because the material itself is already
                    // shown.
                    onLoadResult(true);
                }
            });
        } else {
            // A missing or recycled bitmap counts as success only for type 4, where the video is
            // the material.
            onLoadResult(AdInfoUtil.getMaterialType(adData) == 4);
        }
    }

    @Override
    public int[] getMinSize() {
        return new int[]{240, 235};
    }

    @Override
    public void setAd(AdData data, AdParams params) {
        super.setAd(data, params);
        // sourceAppend is empty when params is null; the action buttons and the text block both
        // receive it.
        String sourceAppend = "";
        if (params != null) {
            sourceAppend = params.getSourceAppend();
        }

        // Both branches make the container forward clicks to widgetClickListener and pass the
        // bound view to bindView: the video view for type 4, the container itself otherwise.
        if (AdInfoUtil.getMaterialType(data) == 4) {
            materialContainer = createVideoContainer();
            videoView = createVideoView();
            Boolean mute = null;
            if(params != null) {
                mute = params.getAudioFocus();
            }
            videoView.bindVideo(data, params != null ? params.getSourceAppend() : "", XorDecoder.decode(new byte[]{-28}, 208), mute);
            materialContainer.addView(videoView, new LinearLayout.LayoutParams(videoView.getLayoutParams()));
            materialContainer.setOnADWidgetClickListener(widgetClickListener);
            bindView(videoView, data);
        } else {
            materialContainer = createImageContainer();
            image = createImageView();
            materialContainer.addView(image, new LinearLayout.LayoutParams(-1, -1));
            materialContainer.setOnADWidgetClickListener(widgetClickListener);
            bindView(materialContainer, data);
        }
        contentLayout.addView(materialContainer, new LinearLayout.LayoutParams(getMaterialContainerWidth(), getMaterialContainerHeight()));
        bindMaterialInfo(data);
        {
            // The tag text is drawn onto the material itself, with its last size argument 18 when
            // scale is at least 1 and 16 otherwise; the result replaces tagTextView.
            tagTextView = AdTextHelper.addTextToRelativeWithMargins(mContext, materialContainer, data, 10.0f * scale, 11.0f * scale, 11.0f * scale, scale >= 1.0f ? 18 : 16, tagTextView, widgetClickListener);
        }


        {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.topMargin = AdBannerView.dip8Point67;
            // The overlay from buildLayout is pinned to the top-right corner of the material,
            // 8.67dp below its top edge.
            materialContainer.addView(buildLayout(data, params, true), layoutParams);
        }

        // Action buttons appear only for valid ads, centred at the bottom of the material; the
        // second argument is true for video material.
        if (AdValidUtil.isAdValid(data)) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.bottomMargin = AdBannerView.dip5;
            materialContainer.addView(buildActionButtons(data,
                            AdInfoUtil.getMaterialType(data) == 4,
                            sourceAppend,
                            AdBannerView.dip144,
                            AdBannerView.dip53,
                            Color.WHITE,
                            true),
                    layoutParams
            );
        }

        {
            LinearLayout.LayoutParams containerLayoutParams = new LinearLayout.LayoutParams(-1, -2);
            containerLayoutParams.topMargin = DensityUtils.dip2px(mContext, scale * 18.0f);
            containerLayoutParams.bottomMargin = AdBannerView.dip13;
            contentLayout.addView(buildTextBlock(sourceAppend), containerLayoutParams);
        }

        // Big-card style replaces the link button with a container 103dp tall (scaled) and a 4dp
        // margin on every side; the margin is not multiplied by scale.
        if (isBigCardStyle()) {
            AdContainerView btnImage = new AdContainerView(mContext, scale);
            btnImage.setBigCardMode(2);
            btnImage.setBackgroundDrawable(createBackground(218103808, cornerRadius));
            LinearLayout.LayoutParams docLayoutParams = new LinearLayout.LayoutParams(-1, DensityUtils.dip2px(mContext, 103 * scale));
            int margin = DensityUtils.dip2px(mContext, 4);
            docLayoutParams.setMargins(margin, margin, margin, margin);
            btnImage.setOnADWidgetClickListener(widgetClickListener);
            btnImage.setAdInfo(data);
            btnImage.setButtonTextStyled(AdInfoUtil.getAdLabel(mContext, data), 5);
            contentLayout.addView(btnImage, docLayoutParams);
        } else {
            btnComponent = new ReportingLinkView(getContext());
            btnComponent.applyDefaultStyle();
            btnComponent.setText(data);
            btnComponent.setOnAWClickListener(widgetClickListener);
            btnComponent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * scale);
            ReportSignatureUtil.showAdView(getContext(), 5, data, btnComponent);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, AdBannerView.dip44);
            contentLayout.addView(btnComponent, layoutParams);
        }
        // Loading starts last, after image and materialContainer are assigned, because
        // onImageLoaded reads both.
        loadImage(AdInfoUtil.getFirstImageUrl(data));
    }
}
