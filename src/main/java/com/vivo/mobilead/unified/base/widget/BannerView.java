/*
 * Builds and fills a fixed-ratio banner: a white content area holding a full-size background
 * image, a 40dp icon on the left, a title and summary column, an action button on the right and a
 * close icon in a corner. initViews creates this tree once. bindData then stores the AdData,
 * refreshes the button, sets up the close overlay and picks an image URL from the cover config. It
 * chooses either an image-only layout (showBitmap) or an icon-and-text or image-with-button layout
 * (showAdContent). Images come from ResourceCache at once, or through ImageCallback and
 * ImageRunnable, which reach back in via the static accessors on the UI thread. All clicks end at
 * the ViewAdListener given to setBannerClickListener.
 */
package com.vivo.mobilead.unified.base.widget;

import app.crypto.text.StringDecryptor;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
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

import com.vivo.ad.dialog.FeedbackView;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdOverlay;
import com.vivo.ad.model.AdMeta;
import com.vivo.ad.widget.AdSizedClickView;
import com.vivo.ad.widget.PrivacyInfoLayout;
import com.vivo.ad.widget.SimplePrivacyLayout;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.listener.ViewClickCallback;
import com.vivo.mobilead.listener.MediaAdView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.banner.view.BannerAdView;
import com.vivo.mobilead.unified.base.click2.AttributeSimpleView;
import com.vivo.mobilead.unified.base.click2.ClickAreaView;
import com.vivo.mobilead.unified.base.click2.NativeClickFrameView;
import com.vivo.mobilead.unified.base.click2.ReportingLinkView;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.listener.ViewAdListener;
import com.vivo.mobilead.util.AdDisplayHelper;
import com.vivo.mobilead.util.AdImageHelper;
import com.vivo.mobilead.util.AdTextHelper;
import com.vivo.mobilead.util.ReportValueUtil;
import com.vivo.mobilead.util.AdValidUtil;
import com.vivo.mobilead.util.DeviceInfo;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ResourceUtils;
import com.vivo.mobilead.util.StringUtil;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;
import com.vivo.mobilead.util.v1.image.ImageLoader2;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BannerView extends BannerAdView implements MediaAdView {

    private ImageView imageView;
    private AttributeSimpleView contentView;
    private LinearLayout textColumn;
    private TextView titleView2;
    private TextView summaryView;
    private TextView labelView;
    private TextView subtitleView;
    private RelativeLayout buttonContainer;
    private ReportingLinkView actionButton;
    private RelativeLayout.LayoutParams cornerParams;
    private RelativeLayout.LayoutParams textParams;
    private SimplePrivacyLayout starView;
    private PrivacyInfoLayout progressView;
    private LinearLayout titleRow;
    /**
     * The ad from the last bindData call; every click callback passes it on and showAdContent
     * reads it, so showAdContent must not run before bindData.
     */
    private AdData adItem;
    /**
     * Overlay placed in buttonContainer when the selected ad's overlay has a valid size; kept so
     * the next bind can remove it first.
     */
    private ClickAreaView dislikeView;
    private NativeClickFrameView iconView;
    private RelativeLayout closeContainer;
    private ImageView closeButton;
    /**
     * Created at most once per BannerView, on the first bind whose ad has an overlay; once set, it
     * stops bindCloseIcon from doing anything on later binds.
     */
    private AdSizedClickView closeAdView;

    /**
     * Both close sizes are 20dp in pixels and size the close icon until an overlay resizes it.
     */
    private int closeHeight;
    private int closeWidth;
    /**
     * When true, bindData shows only the image unless the ad is a video, special or splash
     * template; when false, it always shows full content and hides the close icon.
     */
    private boolean imageMode = true;


    /**
     * Receives every click, expose and dismiss event; all three listeners do nothing while it is
     * null.
     */
    private ViewAdListener bannerClickListener2;

    /**
     * Static, so every BannerView shares the same two ids; the RIGHT_OF and LEFT_OF rules on the
     * text column look them up only among contentView's children.
     */
    private static final int iconViewId = ReportValueUtil.generateViewId();
    private static final int containerViewId = ReportValueUtil.generateViewId();
    /**
     * Clicks on the action button or the dislike overlay are reported as onExpose, not onClick,
     * with the click info the widget supplies.
     */
    private AdWidgetClickListener widgetClickListener = new AdWidgetClickListener() {
        @Override
        public void onClick(View v, AdClickInfo clickInfo) {
            if (bannerClickListener2 != null) {
                bannerClickListener2.onExpose(v, adItem, clickInfo);
            }
        }
    };
    /**
     * Routes plain view clicks by which view was hit. The content area gives onClick, and the
     * close icon or any AdSizedClickView gives onDismiss. Any other view counts only when its tag
     * test passes.
     */
    private ViewClickCallback viewClickListener = new ViewClickCallback() {
        @Override
        public void onViewClick(View v) {
            if (bannerClickListener2 == null || v == null) {
                return;
            }
            if (v == contentView) {
                AdClickInfo clickInfo = new AdClickInfo();
                try {
                    // rawTouchX, rawTouchY, touchX and touchY are not declared here, so they come
                    // from BannerAdView. If building or extending the info throws, the empty
                    // AdClickInfo is still passed, so the click is not lost.
                    clickInfo = AdClickInfo.create(rawTouchX, rawTouchY, touchX, touchY, false, ClickConfig.DEFAULT).withJump(NativeManager.getInstance().handlerJump(v)).withArea(NativeManager.getInstance().getArea(v));
                } catch (Throwable ignored) {
                }
                bannerClickListener2.onClick(v, adItem, clickInfo);
            } else if (v == closeButton || v instanceof AdSizedClickView) {
                bannerClickListener2.onDismiss();
            } else {
                // 标签值与 key 相同的视图按控件点击处理
                Object tag = v.getTag(538120240);
                // A tag that is not an Integer counts as 0 and fails the comparison, so such views
                // report nothing.
                if (tag != null && 538120240 == (tag instanceof Integer ? (Integer) tag : 0)) {
                    AdClickInfo clickInfo = AdClickInfo.create(rawTouchX, rawTouchY, touchX, touchY, true, ClickConfig.DEFAULT).fromView(v);
                    bannerClickListener2.onExpose(v, adItem, clickInfo);
                }
            }
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * this(context) has already built the views, so only the flag changes here; initViews never
     * reads it.
     */
    public BannerView(Context context, boolean imageMode) {
        this(context);
        this.imageMode = imageMode;
    }

    /**
     * Used to cap the summary at 15 characters and the app name at 8.
     */
    private String limitText(String text, int maxLen) {
        return StringUtil.truncate(text, maxLen);
    }


    /**
     * Builds the whole view tree once. Later calls only change the content, visibility and layout
     * params of these same views.
     */
    private void initViews(Context context) {
        contentView = new AttributeSimpleView(context);
        contentView.setBackgroundColor(Color.WHITE);

        // 广告容器的宽高
        int width = getDefaultWidth();
        // Example: on a 1080 by 2340 screen, the width is 1080 and getDefaultHeight gives 170.
        int height = getDefaultHeight();

        // 外层布局
        RelativeLayout innerContainer = new RelativeLayout(context);

        addView(innerContainer);
        // 容器根布局的宽高
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(width, height);

        innerContainer.addView(contentView, adParams);


        // 背景大图

        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        contentView.addView(imageView, imageParams);

        // 左侧图标
        iconView = new NativeClickFrameView(context, DensityUtils.dip2px(context, 7.67f));
        // 图标大小 40dp * 40dp

        RelativeLayout.LayoutParams iconViewParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(context, 40),
                DensityUtils.dip2px(context, 40));
        iconViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        iconViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
        iconViewParams.leftMargin = DensityUtils.dip2px(context, 17f);


        // The id must be set so that the RIGHT_OF rule in textParams can find the icon.
        iconView.setId(iconViewId);

        // Icon clicks go straight to onClick with the bound ad, unlike action button clicks, which
        // are reported as onExpose.
        iconView.setOnADWidgetClickListener(new AdWidgetClickListener() {
            @Override
            public void onClick(View v, AdClickInfo clickInfo) {
                if (bannerClickListener2 != null) {
                    bannerClickListener2.onClick(v, BannerView.this.adItem, clickInfo);
                }
            }
        });
        contentView.addView(iconView, iconViewParams);

        buttonContainer = new RelativeLayout(getContext());
        buttonContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        // 按钮
        actionButton = new ReportingLinkView(context);
        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        btnParams.addRule(RelativeLayout.CENTER_VERTICAL);
        btnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        btnParams.rightMargin = DensityUtils.dip2px(context, 23.33f);
        // The id lets the text column sit LEFT_OF the button container.
        buttonContainer.setId(containerViewId);
        buttonContainer.addView(actionButton);
        contentView.addView(buttonContainer, btnParams);

        // 标题
        titleRow = new LinearLayout(context);
        titleRow.setOrientation(LinearLayout.VERTICAL);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);

        textColumn = new LinearLayout(context);
        textColumn.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textColumn.setOrientation(LinearLayout.HORIZONTAL);

        titleView2 = new TextView(context);
        titleView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.67f);
        titleView2.setTextColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 95)));
        titleView2.setEllipsize(TextUtils.TruncateAt.END);
        titleView2.setIncludeFontPadding(false);
        titleView2.setTypeface(Typeface.create(XorDecoder.decode(new byte[]{}, 198), Typeface.NORMAL));
        titleView2.setSingleLine(true);

        subtitleView = new TextView(context);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.67f);
        subtitleView.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 143)));
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        subtitleView.setIncludeFontPadding(false);
        subtitleView.setTypeface(Typeface.create(XorDecoder.decode(new byte[]{}, 76), Typeface.NORMAL));
        subtitleView.setSingleLine(true);

        // The title carries weight 1 and the subtitle none, so any spare width in the row goes to
        // the title.
        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        textColumn.addView(titleView2, titleLayoutParams);
        textColumn.addView(subtitleView);

        summaryView = new TextView(context);
        summaryView.setSingleLine(true);

        summaryView.setTextColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 102)));
        summaryView.setEllipsize(TextUtils.TruncateAt.END);
        summaryView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.67f);
        LinearLayout.LayoutParams summarytv = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        summarytv.weight = 0;

        starView = new SimplePrivacyLayout(getContext());
        // starView and progressView start hidden, and both showAdContent layouts keep them hidden.
        starView.setVisibility(View.GONE);

        progressView = new PrivacyInfoLayout(getContext());
        progressView.setVisibility(View.GONE);

        titleRow.addView(textColumn);
        titleRow.addView(summaryView);
        titleRow.addView(starView, summarytv);
        titleRow.addView(progressView);

        // Kept as a field so showAdContent can switch margins and vertical centring between its
        // two layouts; the two id rules hold the text column between the icon and the button.
        textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        textParams.leftMargin = DensityUtils.dip2px(context, 6.67f);
        textParams.rightMargin = DensityUtils.dip2px(context, 11.67f);
        textParams.addRule(RelativeLayout.RIGHT_OF, iconViewId);
        textParams.addRule(RelativeLayout.LEFT_OF, containerViewId);
        textParams.addRule(RelativeLayout.CENTER_VERTICAL);
        contentView.addView(titleRow, textParams);

        // 关闭按钮点击区域
        closeWidth = DensityUtils.dp2px(context, 20);
        closeHeight = DensityUtils.dp2px(context, 20);
        closeContainer = new RelativeLayout(context);
        closeButton = new ImageView(context);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(closeWidth, closeHeight);
        closeButton.setImageBitmap(ResourceUtils.loadBitmap(context, StringDecryptor.decrypt(new byte[]{}, 48)));
        closeContainer.addView(closeButton, closeParams);
        RelativeLayout.LayoutParams rlContainerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlContainerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rlContainerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rlContainerParams.rightMargin = DensityUtils.dip2px(getContext(), 4);

        contentView.addView(closeContainer, rlContainerParams);


        // 设置参数
        cornerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        cornerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        cornerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);


        // contentView and closeButton report through viewClickListener, and the action button
        // through widgetClickListener.
        contentView.setOnClickListener(viewClickListener);
        actionButton.setOnAWClickListener(widgetClickListener);
        closeButton.setOnClickListener(viewClickListener);
    }


    @Override
    public void setBannerClickListener(ViewAdListener listener) {
        this.bannerClickListener2 = listener;
    }

    /**
     * Image-only layout. The image changes only for a non-null bitmap, so null keeps the previous
     * picture, and the button, icon, title and summary are hidden.
     */
    private void showBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        imageView.setVisibility(View.VISIBLE);

        actionButton.setVisibility(View.GONE);
        iconView.setVisibility(View.GONE);
        titleView2.setVisibility(View.GONE);
        summaryView.setVisibility(View.GONE);
    }

    /**
     * Scene type 20 gives an icon-and-text layout, and any other scene gives a background image
     * with a 18dp left and 30dp top text margin. After that, material type 6 hides the button,
     * while any other type shows it and binds the dislike overlay.
     */
    private void showAdContent(Bitmap bitmap, byte[] gifData, File gifFile, String appName, String desc) {
        boolean adValid = AdValidUtil.isAdValid(adItem);
        if (adItem.getSceneType() == 20) {
            // 图标
            if (gifData == null && gifFile == null) {
                // With neither GIF bytes nor a file, the still bitmap is shown; otherwise the icon
                // takes the data or file.
                iconView.setImageBitmap(bitmap);
            } else {
                iconView.setImageData(gifData, gifFile);
            }
            summaryView.setText(limitText(desc, 15));
            textParams.leftMargin = DensityUtils.dip2px(getContext(), 6.67f);
            textParams.topMargin = 0;
            textParams.addRule(RelativeLayout.CENTER_VERTICAL);
            // The title text is the app config's icon URL when AdValidUtil accepts the ad;
            // otherwise it is the app name cut to 8 characters.
            String appName1;
            if (adValid) {
                appName1 = adItem.getAppConfig().getIconUrl();
            } else {
                appName1 = limitText(appName, 8);
            }

            AdImageHelper.applyTextToView(getContext(), adItem, titleView2, appName1);
            starView.setVisibility(View.GONE);
            subtitleView.setVisibility(View.GONE);
            summaryView.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
            iconView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        } else {
            // 背景大图
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
            textParams.leftMargin = DensityUtils.dip2px(getContext(), 18);
            // Dropping the centring lets the 30dp top margin take effect; the scene 20 branch adds
            // the rule back on a later bind.
            textParams.removeRule(RelativeLayout.CENTER_VERTICAL);
            textParams.topMargin = DensityUtils.dip2px(getContext(), 30);

            imageView.setVisibility(View.VISIBLE);

            iconView.setVisibility(View.GONE);
            textColumn.setVisibility(View.GONE);
            summaryView.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
            starView.setVisibility(View.GONE);
        }

        // Material type 6 both hides the action button and skips the dislike overlay.
        if (6 == adItem.getMaterialType()) {
            actionButton.setVisibility(View.GONE);
        } else {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.refresh();
            actionButton.setText(adItem);
            bindDislikeView(adItem);
        }
    }

    /**
     * These static accessors let ImageRunnable, in the same package, reach the private views, the
     * mode flag and the layout methods of a given BannerView.
     */
    public static NativeClickFrameView getIconView(BannerView bannerView) {
        return bannerView.iconView;
    }

    public static boolean isImageMode(BannerView bannerView) {
        return bannerView.imageMode;
    }

    public static ImageView getCloseButton(BannerView bannerView) {
        return bannerView.closeButton;
    }

    public static void applyBitmap(BannerView bannerView, Bitmap bitmap) {
        bannerView.showBitmap(bitmap);
    }

    public static void applyAdContent(BannerView bannerView, Bitmap bitmap, byte[] gifData, File gifFile, String appName, String desc) {
        bannerView.showAdContent(bitmap, gifData, gifFile, appName, desc);
    }

    /**
     * With no selected overlay, nothing changes. An earlier overlay is removed first, so rebinding
     * never stacks two. When the overlay has a valid size, the button's own widget listener is
     * cleared and the new ClickAreaView takes widgetClickListener, so clicks in that area are
     * reported through the overlay.
     */
    private void bindDislikeView(AdData adData) {
        AdOverlay config = adData.getSelectedAd();
        if (config != null) {
            if (dislikeView != null) {
                buttonContainer.removeView(dislikeView);
            }
            actionButton.bindData(adData, 1);
            if (config.hasValidSize()) {
                dislikeView = new ClickAreaView(getContext());
                actionButton.setOnAWClickListener(null);
                dislikeView.setOnADWidgetClickListener(widgetClickListener);
                dislikeView.setDataToView(config);
                buttonContainer.addView(dislikeView);
            }
        }
    }

    /**
     * Runs its body only while closeAdView is still null, so only the first ad with an overlay
     * shapes the close icon. The icon is centred in its container and sized from the overlay, with
     * 20 passed as the default. With a valid size, the icon's own listener is cleared and the
     * overlay takes viewClickListener, which reports onDismiss because it is an AdSizedClickView.
     */
    private void bindCloseIcon(AdData adData) {
        AdOverlay config = adData.getAdOverlay();
        if (config != null && closeAdView == null) {
            closeAdView = new AdSizedClickView(getContext());
            ViewGroup.LayoutParams closeParams = closeButton.getLayoutParams();
            closeButton.setScaleType(ImageView.ScaleType.FIT_XY);
            if (closeParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) closeParams;
                rlParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                rlParams.width = config.resolveHeight(getContext(), 20);
                rlParams.height = config.resolveWidth(getContext(), 20);
                closeButton.setLayoutParams(rlParams);
            }
            if (config.hasValidSize()) {
                closeButton.setOnClickListener(null);
                closeAdView.setDataToView(config);
                closeAdView.setOnClickListener(viewClickListener);
                closeContainer.addView(closeAdView);
            }
        }
    }

    /**
     * Puts the label at the top left and the close container at the top right with a 4dp right
     * margin, editing the close container's existing params.
     */
    private void alignToTop() {
        cornerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        cornerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        cornerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        if (adView != null) {
            adView.setLayoutParams(cornerParams);
        }
        ViewGroup.LayoutParams closeParams = closeContainer.getLayoutParams();
        if (closeParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) closeParams;
            rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            rlParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rlParams.rightMargin = DensityUtils.dip2px(getContext(), 4);
            closeContainer.setLayoutParams(rlParams);
        }
    }

    /**
     * Bottom counterpart of alignToTop. The close container gets new params, so no
     * ALIGN_PARENT_TOP rule from initViews stays next to ALIGN_PARENT_BOTTOM.
     */
    private void alignToBottom() {
        cornerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        cornerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        cornerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        if (adView != null) {
            adView.setLayoutParams(cornerParams);
        }
        RelativeLayout.LayoutParams rlContainerParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlContainerParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlContainerParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rlContainerParam.rightMargin = DensityUtils.dip2px(getContext(), 4);
        closeContainer.setLayoutParams(rlContainerParam);
    }

    /**
     * Runs on every bind before the layout is chosen, so the button text comes from the new adItem
     * even when showAdContent later hides the button.
     */
    private void refreshButton() {
        if (actionButton != null) {
            actionButton.reset();
            actionButton.refresh();
            actionButton.setText(adItem);
        }
    }

    /**
     * adView, inherited from BannerAdView, is placed with cornerParams after the base call, so it
     * sits in the corner last chosen by initViews or onInit.
     */
    @Override
    public FeedbackView addAdView(ViewGroup parent, AdData adData) {
        FeedbackView fbTag = super.addAdView(parent, adData);
        adView.setLayoutParams(cornerParams);
        return fbTag;
    }

    /**
     * Compares the view's top against half of the shorter screen side. Example: with a 1080 pixel
     * short side, a top at y=400 gives 800 < 1080, so the label and close icon move to the bottom;
     * y=600 gives 1200, so they stay at the top. Returns without moving anything when the location
     * has fewer than two entries or the size is not positive.
     */
    @Override
    public void onInit() {
        int[] loc = DeviceInfo.getViewLocation(this);
        int screenH = Math.min(DeviceInfo.getScreenHeightFromAd(), DeviceInfo.getScreenWidthFromAd());
        if (loc.length <= 1 || screenH <= 0) {
            return;
        }
        if (loc[1] * 2 < screenH) {
            alignToBottom();
        } else {
            alignToTop();
        }
    }

    /**
     * A missing cover config returns early, after the button and close icon are refreshed but
     * before any image, label view or text label is added.
     */
    @Override
    public void bindData(@NonNull AdData data, int index) {
        adItem = data;
        AdMeta config = data.getCoverConfig();

        refreshButton();
        bindCloseIcon(data);

        if (config == null) {
            return;
        }
        String appName = config.getPackageName();
        String desc = config.getVersionName();
        // Default image URL. For ordinary scenes, the first entry of a non-empty tag list replaces
        // it.
        String imgUrl = AdDisplayHelper.getLandingPage(data);

        if (!data.isSpecialScene()) {
            List<String> list = config.getTagList();
            if (list != null && !list.isEmpty()) {
                imgUrl = list.get(0);
            }
        } else {
            imgUrl = AdDisplayHelper.getLandingPage(data);
        }


        // Only special-scene URLs ending with the XorDecoder suffix load asynchronously; all
        // others use the bitmap ResourceCache holds. In the asynchronous case, ImageRunnable
        // applies the layout later on the UI thread, after addAdView and the text label below have
        // already run.
        if (data.isSpecialScene() && !TextUtils.isEmpty(imgUrl) && imgUrl.endsWith(XorDecoder.decode(new byte[]{}, 196))) {
            ImageLoader2.getInstance().loadWithCallback(imgUrl, new ImageCallback(this, index, data, appName, desc));
        } else {
            Bitmap bitmap = ResourceCache.getInstance().getBitmap(imgUrl);
            if (imageMode) {
                if (data.isVideoTemplate() || data.isSpecialTemplate() || data.isSplashTemplate()) {
                    showAdContent(bitmap, null, null, appName, desc);
                } else {
                    showBitmap(bitmap);
                }
            } else {
                showAdContent(bitmap, null, null, appName, desc);
                closeButton.setVisibility(View.GONE);
            }
        }


        // The helper receives the previous labelView, and its result is stored for the next bind.
        addAdView(contentView, data);
        labelView = AdTextHelper.addTextToLinearWithCallback(getContext(), titleRow, data, labelView, viewClickListener);
    }


    @Override
    public void onDestroy() {
        // Resets this view's own layout params to fill its parent.
        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * JSON descriptions from ViewPropertyUtil of the whole banner, the action button (as a
     * one-element array) and the close icon.
     */
    @Override
    public JSONObject getAdCompntInfo() {
        return ViewPropertyUtil.buildViewInfoJson(this);
    }

    @Override
    public JSONArray getBtnCompntInfos() {
        return new JSONArray().put(ViewPropertyUtil.buildViewInfoJson(actionButton));
    }

    @Override
    public JSONObject getCloseCompntInfo() {
        return ViewPropertyUtil.buildViewInfoJson(closeButton);
    }


    @Override
    public int getDefaultHeight() {
        // Keeps a 108:17 ratio with the default width, and the int cast truncates; for example,
        // width 720 gives 17 × 720 / 108 = 113.33, so 113.
        return (int) (17.0f * getDefaultWidth() / 108.0f);
    }

    @Override
    public int getDefaultWidth() {
        // The shorter screen side, so the banner width is the same in either orientation.
        return Math.min(DeviceInfo.getScreenWidthFromAd(), DeviceInfo.getScreenHeightFromAd());
    }

}
