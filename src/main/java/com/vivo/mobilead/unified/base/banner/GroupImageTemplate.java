/*
 * Builds a banner ad from a row of materials, a logo-and-text block, and a bottom bar with a link
 * button and a close icon. setAd must run first: it calls the base setAd, creates every view and
 * starts the image loads, whose results arrive in onImageLoaded. For material type 1, three
 * bitmaps fill three image slots and the outcome goes to onLoadResult. For any other type, one
 * image or video sits between two placeholder images, and a blurred copy of the loaded image is
 * placed behind it. The fields imageViews, singleImage, loadFailed and loadedCount carry state
 * from setAd into those callbacks.
 */
package com.vivo.mobilead.unified.base.banner;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdData;
import com.vivo.ad.widget.RoundImageView;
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
import com.vivo.mobilead.util.NativeAdUtil;
import com.vivo.mobilead.util.ResourceUtils;
import com.vivo.mobilead.util.ReportSignatureUtil;

import java.util.List;

public class GroupImageTemplate extends AdBannerView {
    /**
     * Slots for the three images of material type 1; setAd creates them and onImageLoaded fills
     * them with bitmaps.
     */
    private ImageView[] imageViews = new ImageView[3];
    /**
     * Image view inside the material container; it stays null for type 1 and for video material,
     * so onImageLoaded checks it before use.
     */
    private ImageView singleImage;
    /**
     * Set on the first failed load of a type 1 ad, so the failure is reported once and every later
     * callback returns early.
     */
    private boolean loadFailed = false;
    /**
     * Count of type 1 bitmaps placed so far; it also selects the next slot, so bitmaps fill slots
     * in the order their loads finish, not in URL order.
     */
    private int loadedCount = 0;

    public GroupImageTemplate(@NonNull Context context) {
        this(context, null);
    }

    public GroupImageTemplate(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupImageTemplate(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Lays out the bottom row: a 20dp square close icon pinned right and centred vertically, with
     * the link button taking the width to its left.
     */
    private RelativeLayout buildBottomBar() {
        RelativeLayout layout = new RelativeLayout(mContext);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int buttonWidth = DensityUtils.dp2px(getContext(), 20.0f);
        int buttonHeight = buttonWidth;
        int marginLeft = AdBannerView.dip12;
        RelativeLayout close = buildIconButton(false);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        closeParams.setMargins(marginLeft, 0, 0, 0);
        // The icon needs its id before the button is laid out, because the button's LEFT_OF rule
        // refers to that id.
        close.setId(NativeAdUtil.generateViewId());
        layout.addView(close, closeParams);


        btnComponent = new ReportingLinkView(getContext());
        btnComponent.applyDefaultStyle();

        btnComponent.setText(adData);
        btnComponent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13 * scale);
        btnComponent.setOnAWClickListener(widgetClickListener);
        ReportSignatureUtil.showAdView(getContext(), 5, adData, btnComponent);

        // MATCH_PARENT is bounded by the LEFT_OF rule, so the button stretches up to the close
        // icon rather than under it.
        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(mContext, 35 * scale));
        btnParams.addRule(RelativeLayout.LEFT_OF, close.getId());
        layout.addView(btnComponent, btnParams);
        return layout;
    }

    /**
     * Builds a horizontal row: a 60dp logo, then a vertical column of title line, package-name
     * line, tag text and, for valid ads, action buttons that receive sourceAppend.
     */
    private LinearLayout buildTextBlock(String sourceAppend) {
        LinearLayout container = new LinearLayout(mContext);
        container.setOrientation(LinearLayout.HORIZONTAL);
        var logoLp = new LinearLayout.LayoutParams(AdBannerView.dip60, AdBannerView.dip60);
        logoLp.rightMargin = AdBannerView.dip12;
        var logo = new NativeClickFrameView(mContext, DensityUtils.dip2px(mContext, 14 * scale));
        logo.setLayoutParams(logoLp);
        logo.setOnADWidgetClickListener(widgetClickListener);
        // The logo image comes from whatever getAdDescription returns for this ad.
        loadImage(logo, AdInfoUtil.getAdDescription(adData));
        container.addView(logo);

        LinearLayout contents = new LinearLayout(mContext);
        contents.setOrientation(LinearLayout.VERTICAL);

        {
            var titleLineContainer = new LinearLayout(mContext);
            titleLineContainer.setOrientation(LinearLayout.HORIZONTAL);
            TextView title = new TextView(mContext);
            title.setTextColor(0xff333333);
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14 * scale);
            // When an app config exists, the info row shares this line, so the title is capped at
            // the narrower dip98 instead of dip783.
            title.setMaxWidth(adData.isAppAd() && adData.getAppConfig() != null
                    ? AdBannerView.dip98 : AdBannerView.dip783);
            title.setSingleLine();
            AdImageHelper.applyTextToViewScaled(mContext, adData, title, getAdSourceName(adData), scale);
            title.setEllipsize(TextUtils.TruncateAt.END);
            titleLineContainer.addView(title);
            if(adData.isAppAd() && adData.getAppConfig() != null){
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                layoutParams.leftMargin = AdBannerView.dip8;
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                titleLineContainer.addView(buildInfoRow(adData.getAppConfig()), layoutParams);
            }
            var titleLineParams = new LinearLayout.LayoutParams(-1, -2);
            contents.addView(titleLineContainer, titleLineParams);
        }

        {
            TextView desc = new TextView(mContext);
            desc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10 * scale);
            desc.setTextColor(0xff888888);
            desc.setMaxWidth(DensityUtils.dip2px(mContext, 252 * scale));
            desc.setSingleLine();
            desc.setEllipsize(TextUtils.TruncateAt.END);
            desc.setText(AdInfoUtil.getAppPackageName(adData));
            var param = new LinearLayout.LayoutParams(-2, -2);
            param.topMargin = AdBannerView.dip3;
            contents.addView(desc, param);
        }


        {
            // The helper receives the current tagTextView and returns the view to keep, so the
            // field is replaced by its result.
            tagTextView = AdTextHelper.addTextToLinearWithMargin(mContext, contents, adData, 3 * scale, 10.0f * scale, tagTextView, widgetClickListener);
        }

        // Action buttons are added only when isAdValid passes; otherwise the column ends with the
        // tag text.
        if (AdValidUtil.isAdValid(adData)) {
            var layoutParam = new LinearLayout.LayoutParams(-2, -2);
            layoutParam.topMargin = AdBannerView.dip3;
            contents.addView(
                    buildActionButtons(adData, false,
                            sourceAppend,
                            AdBannerView.dip144, AdBannerView.dip53, Color.GRAY, false),
                    layoutParam
            );
        }
        var contentLp = new LinearLayout.LayoutParams(-1, -2);
        container.addView(contents, contentLp);

        return container;
    }

    /**
     * Both sizes scale with scale; at scale 1 the box is 109.33dp wide and 82dp high.
     */
    @Override
    public int getMaterialContainerWidth() {
        return DensityUtils.dip2px(getContext(), 109.33f * scale);
    }

    @Override
    public int getMaterialContainerHeight() {
        return DensityUtils.dip2px(getContext(), 82.0f * scale);
    }


    /**
     * Each call is one finished load started by loadImage; type 1 tracks its three loads through
     * loadedCount and loadFailed, and other types treat the bitmap as the single material.
     */
    @Override
    public void onImageLoaded(String text, Bitmap bitmap) {
        // Type 1 shows three images; the result is reported once all of them have loaded or one has failed
        if (AdInfoUtil.getMaterialType(adData) == 1) {
            if (loadFailed) {
                return;
            }
            // An empty text also counts as failure, even when a bitmap arrived. Example: two loads
            // succeed and the third fails, so loadedCount is 2, loadFailed becomes true, and
            // onLoadResult(false) is sent once.
            if (bitmap == null || TextUtils.isEmpty(text)) {
                loadFailed = true;
                onLoadResult(false);
            } else if (loadedCount < imageViews.length) {
                imageViews[loadedCount].setImageBitmap(bitmap);
                loadedCount++;
            }
            // Success is reported as soon as the third bitmap is stored.
            if (loadedCount == imageViews.length) {
                onLoadResult(true);
            }
        } else {
            // A missing or recycled bitmap counts as success only for type 4, where the video is
            // the material; for other types it reports failure.
            if (bitmap == null || bitmap.isRecycled()) {
                onLoadResult(AdInfoUtil.getMaterialType(adData) == 4);
                return;
            }
            if (singleImage != null) {
                singleImage.setImageBitmap(bitmap);
            }
            // Each side is cut to a third of the container before blurring; for example, a 330 by
            // 246 px container gives a 110 by 82 px crop.
            var newBitmap = BitmapUtil.centerCrop(bitmap, getMaterialContainerWidth() / 3, getMaterialContainerHeight() / 3);
            // A blurred copy of the image becomes the background of the material container
            BitmapUtil.blurAsync(
                    newBitmap,
                    3.0f,
                    50, new BitmapUtil.BlurCallback() {
                        @Override
                        public void onSuccess(Bitmap result) {
                            if (materialContainer != null) {
                                var bgImage = new ImageView(getContext());
                                bgImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                bgImage.setImageBitmap(result);
                                // Index 0 puts the blurred image behind the children already in
                                // the container.
                                materialContainer.addView(bgImage, 0, new FrameLayout.LayoutParams(-1, -1));
                            }
                            onLoadResult(true);
                        }

                        @Override
                        public void onFailed() {
                            // A failed blur still reports success, because the material itself has
                            // already been shown.
                            onLoadResult(true);
                        }
                    });
        }
    }

    @Override
    public int[] getMinSize() {
        return new int[]{240, 150};
    }

    @Override
    public void setAd(AdData data, AdParams params) {
        super.setAd(data, params);
        // sourceAppend falls back to an empty string when params is null; the text block receives
        // it and passes it on to the action buttons.
        String sourceAppend = "";
        if (params != null) {
            sourceAppend = params.getSourceAppend();
        }
        RelativeLayout container = new RelativeLayout(getContext());
        LinearLayout groupImages = new LinearLayout(getContext());

        groupImages.setOrientation(LinearLayout.HORIZONTAL);
        contentLayout.addView(container, new LinearLayout.LayoutParams(-1, -2));
        container.addView(groupImages, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Type 1 builds three equal squares, each getMaterialContainerHeight on a side with weight
        // 1, separated by 3dp gaps scaled by scale.
        if (AdInfoUtil.getMaterialType(data) == 1) {
            // The list must hold at least three URLs, since get(i) is called for indices 0 to 2.
            List<String> images = data.getTemplateConfig().getImageUrls();
            for (int i = 0; i < 3; i++) {
                RoundImageView image = createRoundImageView();
                imageViews[i] = image;
                LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(getMaterialContainerHeight(), getMaterialContainerHeight(), 1);
                if (i > 0) {
                    layout.setMargins(DensityUtils.dip2px(getContext(), 3 * scale), 0, 0, 0);
                }
                groupImages.addView(image, layout);
                // Loads start in URL order, but onImageLoaded places their bitmaps in completion
                // order.
                loadImage(images.get(i));
            }

        } else {
            cornerRadius = 0;
            // Other types use three squares of the same size: a placeholder, the material
            // container, and a second placeholder, with 3dp gaps after the first.
            LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(getMaterialContainerHeight(), getMaterialContainerHeight(), 1);
            ImageView placeholder = createRoundImageView();
            placeholder.setImageDrawable(ResourceUtils.getDrawable(getContext(), XorDecoder.decode(new byte[]{}, 66)));
            placeholder.setScaleType(ImageView.ScaleType.FIT_XY);
            groupImages.addView(placeholder, layout);
            // Type 4 hosts a video view; any other type hosts an image view, which is kept in
            // singleImage for onImageLoaded.
            if (AdInfoUtil.getMaterialType(data) == 4) {
                materialContainer = createVideoContainer();
                videoView = createVideoView();
                materialContainer.addView(videoView, new LinearLayout.LayoutParams(videoView.getLayoutParams()));
                Boolean mute = null;
                if(params != null) {
                    mute = params.getAudioFocus();
                }
                videoView.bindVideo(data, params != null ? params.getSourceAppend() : "", StringDecryptorKt.decryptFromBase64(new byte[]{}, 242) , mute);

            } else {
                materialContainer = createImageContainer();
                singleImage = createImageView();
                materialContainer.addView(singleImage, new LinearLayout.LayoutParams(-1, -1));
            }
            materialContainer.setOnADWidgetClickListener(widgetClickListener);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getMaterialContainerHeight(), getMaterialContainerHeight(), 1);
            layoutParams.setMargins(DensityUtils.dip2px(getContext(), 3 * scale), 0, 0, 0);
            groupImages.addView(materialContainer, layoutParams);

            LinearLayout.LayoutParams layout2 = new LinearLayout.LayoutParams(getMaterialContainerHeight(), getMaterialContainerHeight(), 1);
            layout2.setMargins(DensityUtils.dip2px(getContext(), 3 * scale), 0, 0, 0);

            var placeholder2 = createRoundImageView();
            placeholder2.setImageDrawable(ResourceUtils.getDrawable(getContext(), XorDecoder.decode(new byte[]{}, 130)));
            placeholder2.setScaleType(ImageView.ScaleType.FIT_XY);
            groupImages.addView(placeholder2, layout2);
            // Only the first image URL is loaded; for type 4 its callback reports success even
            // without a bitmap.
            loadImage(AdInfoUtil.getFirstImageUrl(data));
        }

        float radius = DensityUtils.dip2px(getContext(), 4.0f);
        float radius2 = DensityUtils.dip2px(getContext(), 10.0f);
        // The corner layout gets eight radii: 10dp for the first pair, 4dp for the third pair, and
        // zero for the rest.
        container.addView(buildLayoutWithCorners(data, params, false, new float[]{radius2, radius2, 0f, 0f, radius, radius, 0f, 0f}));

        // The text block and then the bottom bar are appended after the material row, so
        // contentLayout stacks them top to bottom in that order.
        var textGroup = buildTextBlock(sourceAppend);
        LinearLayout.LayoutParams textBlockLP = new LinearLayout.LayoutParams(-1, -2);
        textBlockLP.topMargin = AdBannerView.dip8;
        contentLayout.addView(textGroup, textBlockLP);


        var rowContainer = buildBottomBar();


        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams2.topMargin = AdBannerView.dip12;
        contentLayout.addView(rowContainer, layoutParams2);

    }
}
