/*
 * Builds an ad card around a material area, which holds a video when the material type is 4 and an
 * image otherwise. The area carries the buildDefaultLayout view and a close button, and below it
 * come app info, an optional icon-and-title row, an action button and an optional text tag. setAd
 * assembles this content, wraps it in one of two animated frames chosen by layoutType, and starts
 * loading the first image. onImageLoaded then fills the image and adds a blurred backdrop.
 * endReady holds back render notification until the wrapper's animation ends or animation is
 * disabled, so setAnimationEnable and the animator listener together decide when notifyRendered
 * reaches the base class.
 */
package com.vivo.mobilead.unified.base.animation;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdData;
import com.vivo.ad.widget.RoundCornerLayout;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.banner.AdBannerView;
import com.vivo.mobilead.unified.base.click2.NativeClickFrameView;
import com.vivo.mobilead.unified.base.click2.ReportingLinkView;
import com.vivo.mobilead.util.AdDisplayHelper;
import com.vivo.mobilead.util.AdInfoUtil;
import com.vivo.mobilead.util.AdTextHelper;
import com.vivo.mobilead.util.AdValidUtil;
import com.vivo.mobilead.util.BitmapUtil;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ResourceUtils;
import com.vivo.mobilead.util.ReportSignatureUtil;

public class MaterialCardView extends AdBannerView {

    private ImageView materialImage;
    /**
     * Gate for notifyRendered: false until the animation end callback or setAnimationEnable(false)
     * sets it.
     */
    private boolean endReady;
    /**
     * Only set by the (context, type) constructor; in setAd, 52 selects the curtain wrapper and
     * any other value the swing wrapper.
     */
    private int layoutType;
    private AnimatedFrameLayout animationView;


    public MaterialCardView(@NonNull Context context, int type) {
        this(context, null);
        this.layoutType = type;
    }


    public MaterialCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int[] getMinSize() {
        // Fixed minimum size pair handed to the base class; unlike the other sizes here it is not
        // multiplied by scale.
        return new int[]{240, 377};
    }

    private RelativeLayout createCloseButton() {
        // The icon is 8 dp times scale square, centred in the 24 dp box that createContentLayout
        // gives this button.
        int dp16 = DensityUtils.dip2px(getContext(), 8 * scale);

        // Stores the button in the inherited iconButton field as well as returning it.
        iconButton = new RelativeLayout(getContext());
        iconButton.setContentDescription(StringDecryptorKt.decryptFromBase64(new byte[]{}, 35));

        ImageView v = new ImageView(getContext());
        v.setImageDrawable(ResourceUtils.getDrawable(getContext(),
                XorDecoder.decode(new byte[]{}, 147)));
        RelativeLayout.LayoutParams iLp = new RelativeLayout.LayoutParams(dp16, dp16);
        iLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        iconButton.addView(v, iLp);

        iconButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are forwarded to the inherited iconClickListener, which must be non-null
                // by the time the button is tapped.
                iconClickListener.onClick(view);
            }
        });

        final float radiusPx = DensityUtils.dip2px(getContext(), 12 * scale);
        // Eight values because GradientDrawable takes an x and a y radius for each of the four
        // corners; all of them are 12 dp times scale.
        final float[] cornerRadii = {radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx};
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor(
                XorDecoder.decode(new byte[]{}, 223)));
        gradientDrawable.setCornerRadii(cornerRadii);
        iconButton.setBackground(gradientDrawable);
        return iconButton;
    }

    private LinearLayout createTitleRow() {
        int dp24 = DensityUtils.dip2px(getContext(), 24 * scale);

        LinearLayout linearLayout = new LinearLayout(getContext());

        NativeClickFrameView adIconFrameView = new NativeClickFrameView(getContext(),
                DensityUtils.dip2px(getContext(), 4 * scale));
        adIconFrameView.setOnADWidgetClickListener(widgetClickListener);
        // The icon frame is a 24 dp (times scale) square, loaded from the string returned by
        // AdInfoUtil.getAdDescription.
        linearLayout.addView(adIconFrameView, dp24, dp24);
        loadImage(adIconFrameView, AdInfoUtil.getAdDescription(adData));

        {
            TextView adTitle = new TextView(getContext());
            adTitle.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 200)));
            adTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12 * scale);
            // One line with an end ellipsis keeps a long name inside the 24 dp row height.
            adTitle.setMaxLines(1);
            adTitle.setEllipsize(TextUtils.TruncateAt.END);
            adTitle.setIncludeFontPadding(false);
            adTitle.setText(AdInfoUtil.getAdShortName(adData));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = DensityUtils.dip2px(getContext(), 8 * scale);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            linearLayout.addView(adTitle, layoutParams);
        }
        return linearLayout;
    }

    private LinearLayout createContentLayout() {
        int dp12 = DensityUtils.dip2px(getContext(), 12 * scale);

        LinearLayout contentLayout = new LinearLayout(getContext());
        {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    getMaterialContainerWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
            contentLayout.setLayoutParams(layoutParams);
        }
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        int mType = AdInfoUtil.getMaterialType(this.adData);
        // Reset before a new material container is built.
        materialState = 0;
        // Type 4 builds a video container; every other type builds an image container holding
        // materialImage, which onImageLoaded fills later.
        if (mType == 4) {
            // 视频素材
            materialContainer = createVideoContainer();
            videoView = createVideoView();
            Boolean audioFocus = adParams != null ? adParams.getAudioFocus() : null;
            // A null adParams gives an empty source suffix and a null audio-focus value.
            videoView.bindVideo(adData, adParams == null ? "" : adParams.getSourceAppend(),
                    StringDecryptorKt.decryptFromBase64(new byte[]{}, 161), audioFocus);
            materialContainer.addView(videoView, new LinearLayout.LayoutParams(videoView.getLayoutParams()));
            materialContainer.setOnADWidgetClickListener(widgetClickListener);
            bindView(videoView, adData);

        } else {
            //创建卡片容器
            materialContainer = createImageContainer();
            //创建图片
            materialImage = createImageView();
            materialContainer.addView(materialImage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            materialContainer.setOnADWidgetClickListener(widgetClickListener);
            bindView(materialContainer, adData);
        }
        // Fixed size of 268 by 214.33 dp at scale 1, taken from the two getMaterialContainer
        // overrides.
        contentLayout.addView(materialContainer, new LinearLayout.LayoutParams(getMaterialContainerWidth(), getMaterialContainerHeight()));
        {
            bindMaterialInfo(adData);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = dp12;
            layoutParams.leftMargin = dp12;
            // The buildDefaultLayout view and the close button are added after the material view,
            // so they draw over it at the top-left and top-right corners with 12 dp insets.
            materialContainer.addView(buildDefaultLayout(adData, adParams), layoutParams);
        }

        {
            int size = DensityUtils.dp2px(getContext(), 24 * scale);
            RelativeLayout rlClose = createCloseButton();
            RelativeLayout.LayoutParams rlCloseLp = new
                    RelativeLayout.LayoutParams(size, size);
            rlCloseLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rlCloseLp.setMargins(0, dp12, dp12, 0);
            materialContainer.addView(rlClose, rlCloseLp);
        }

        {
            //app信息栏
            TextView adAppMsg = createAppInfoText(2, this.adData);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(dp12, dp12, dp12, 0);
            contentLayout.addView(adAppMsg, params);
        }

        // The icon-and-title row appears only when AdValidUtil accepts the ad.
        if (AdValidUtil.isAdValid(adData)) {
            //图标和标题
            LinearLayout linearLayout = createTitleRow();
            LinearLayout.LayoutParams titleRowLp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    DensityUtils.dip2px(getContext(), 24 * scale));
            titleRowLp.topMargin = dp12;
            titleRowLp.leftMargin = dp12;
            titleRowLp.rightMargin = dp12;
            contentLayout.addView(linearLayout, titleRowLp);
        }

        {
            //按钮
            btnComponent = new ReportingLinkView(getContext());
            btnComponent.applyDefaultStyle();
            btnComponent.setText(adData);
            btnComponent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * scale);
            btnComponent.setOnAWClickListener(widgetClickListener);
            // At scale 1 the button is 244 dp wide inside 268 dp of content, leaving (268 - 244) /
            // 2 = 12 dp on each side once centred, matching the other 12 dp insets.
            int btnW = DensityUtils.dip2px(getContext(), 244 * scale);
            int btnH = DensityUtils.dip2px(getContext(), 48 * scale);
            btnComponent.setWidth(btnW);
            btnComponent.setHeight(btnH);

            LinearLayout.LayoutParams btnLayoutParams = new LinearLayout.LayoutParams(btnW, btnH);
            btnLayoutParams.topMargin = DensityUtils.dip2px(getContext(), 28.67f * scale);
            btnLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            contentLayout.addView(btnComponent, btnLayoutParams);
        }

        // With a text tag, the tag sits 8 dp under the button at a height of 20.67 dp, and the
        // returned view replaces tagTextView.
        if (AdTextHelper.isAdValid(mContext, contentLayout, adData)) {
            LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    DensityUtils.dip2px(getContext(), 20.67f * scale));
            descParams.topMargin = DensityUtils.dip2px(getContext(), 8 * scale);
            descParams.gravity = Gravity.CENTER_HORIZONTAL;
            tagTextView = AdTextHelper.addTextToLinearWithParams(
                    mContext, contentLayout, descParams, adData, (int) (12 * scale), tagTextView, widgetClickListener);
        } else {
            // Without the tag, the button gets a 28 dp bottom margin instead; editing its params
            // after addView works because the child keeps this same params object.
            LinearLayout.LayoutParams btnLayoutParamsTmp = (LinearLayout.LayoutParams) btnComponent.getLayoutParams();
            btnLayoutParamsTmp.bottomMargin = DensityUtils.dip2px(getContext(), 28 * scale);
        }

        ReportSignatureUtil.showAdView(mContext, 5, adData, btnComponent);
        return contentLayout;
    }

    @Override
    public GradientDrawable createBackground(float[] corners) {
        // Keeps the base class's corner shape and only replaces the fill colour.
        GradientDrawable background = super.createBackground(corners);
        background.setColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 196)));
        return background;
    }

    @Override
    public int getMaterialContainerHeight() {
        return DensityUtils.dip2px(getContext(), 214.33f * scale);
    }

    @Override
    public int getMaterialContainerWidth() {
        return DensityUtils.dip2px(getContext(), 268 * scale);
    }

    @Override
    public RoundCornerLayout createRatingView(Context context) {
        RoundCornerLayout materialRatingContainer = new RoundCornerLayout(context);
        // Padding of 4 dp horizontally and 2 dp vertically is not multiplied by scale, unlike the
        // card's other sizes.
        int hPadding = DensityUtils.dip2px(getContext(), 4);
        int vPadding = DensityUtils.dip2px(getContext(), 2);
        materialRatingContainer.setPadding(hPadding, vPadding, hPadding, vPadding);
        // Opaque white text colour, ARGB 0xffffffff, with a size argument of 10.
        materialRatingContainer.setTextStyle(10, 0xffffffff);

        return materialRatingContainer;
    }

    @Override
    public void onImageLoaded(String url, final Bitmap bitmap) {
        // A missing or recycled bitmap still reports a result: true only for video material (type
        // 4), false for image material.
        if (bitmap == null || bitmap.isRecycled()) {
            onLoadResult(AdInfoUtil.getMaterialType(adData) == 4);
        } else {
            if (materialImage != null) {
                materialImage.setImageBitmap(bitmap);
                // The cover image is only updated when materialImage exists, that is, for image
                // material.
                if (coverImage != null) {
                    coverImage.setImageBitmap(bitmap);
                }
            }
            // The blur source is cropped to a third of the container size; at scale 1 and density
            // 3, 268 dp is 804 px, giving a crop 268 px wide.
            final Bitmap crop = BitmapUtil.centerCrop(bitmap,
                    getMaterialContainerWidth() / 3, getMaterialContainerHeight() / 3);
            BitmapUtil.blurAsync(crop, 3, 50, new BitmapUtil.BlurCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    if (MaterialCardView.this.materialContainer != null) {
                        ImageView blurImageView = new ImageView(MaterialCardView.this.getContext());
                        blurImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        blurImageView.setImageBitmap(bitmap);
                        // Index 0 puts the blurred image behind every child already in the
                        // container, including the material, the default layout and the close
                        // button.
                        MaterialCardView.this.materialContainer.addView(blurImageView, 0,
                                new FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.MATCH_PARENT,
                                        FrameLayout.LayoutParams.MATCH_PARENT));
                    }
                    // Success and failure of the blur both report true, because the main bitmap
                    // has already been applied by this point.
                    onLoadResult(true);
                }

                @Override
                public void onFailed() {
                    onLoadResult(true);
                }
            });
        }
    }

    @Override
    public void setAd(AdData ad, AdParams adParams) {
        super.setAd(ad, adParams);
        String sourceAppend = adParams == null ? "" : adParams.getSourceAppend();
        setBackgroundColor(AdDisplayHelper.getBackgroundColor(ad));
        if (AdValidUtil.isAdValid(ad)) {
            // The unqualified name here is still the field, the card's outer container, and it
            // gets the ad info view only when AdValidUtil accepts the ad.
            addAdInfoView(this.contentLayout, ad, sourceAppend);
        }
        // This local shadows the field of the same name; from here on the bare name means the new
        // card content and this.contentLayout means the outer container.
        LinearLayout contentLayout = createContentLayout();
        // 52板式的动画方式与其它板式不同
        if (this.layoutType == 52) {
            contentLayout.setBackgroundColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 238)));
            // The curtain wrapper is given the content through addView inside 32.67 by 48 dp
            // padding, while the swing wrapper places it in its front layer through
            // addContentView.
            animationView = new CurtainProgressView(getContext());
            int hPadding = DensityUtils.dip2px(getContext(), 32.67f * scale);
            int vPadding = DensityUtils.dip2px(getContext(), 48 * scale);
            animationView.setPadding(hPadding, vPadding, hPadding, vPadding);
            animationView.addView(contentLayout);
        } else {
            animationView = new SwingAnimationView(getContext(), scale);
            contentLayout.setBackgroundColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 50)));
            animationView.addContentView(contentLayout);
        }
        // Clears any padding on the card itself so it does not inset the wrapper added below.
        setPadding(0, 0, 0, 0);
        // The listener must be in place before animation is enabled, because the swing wrapper
        // attaches it to a new animator each time startAnimation runs.
        animationView.setAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Set before notifyRendered so the override below lets the call through.
                endReady = true;
                MaterialCardView.this.notifyRendered();
            }
        });
        this.contentLayout.addView(animationView);
        // The image load starts last, after the whole view tree exists, so onImageLoaded finds
        // materialImage and materialContainer in place.
        loadImage(AdInfoUtil.getFirstImageUrl(ad));
    }

    @Override
    public void notifyRendered() {
        // Dropped, not queued: a call made while endReady is false is lost, and rendering is
        // reported again only by the end callback or a later call.
        if (!endReady) {
            return;
        }
        super.notifyRendered();
    }

    public void setAnimationEnable(boolean isEnable) {
        if (animationView != null) {
            animationView.setAnimationEnable(isEnable);
        }
        // Disabling sets endReady true at once so notifyRendered passes; enabling clears it so the
        // next render waits for the animation end.
        endReady = !isEnable;
    }
}
