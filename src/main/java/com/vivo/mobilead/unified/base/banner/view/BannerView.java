/*
 * Banner ad view built around a white container that stacks a blurred backdrop, a full-width
 * image, a logo, title and description texts, an action button, a privacy label and two close
 * controls. bindData picks a cover URL and either shows the cached bitmap at once or loads it
 * through ImageCallback, whose ApplyRunnable later calls showMedia or showImage. After onReady, a
 * one-second countdown on the main handler calls toggleExpand, which animates the container
 * between its default height and a 190 dp expanded height while moving the logo, texts and button
 * toward centred positions. The expand animators store the offsets and sizes they compute in
 * fields, and the collapse animators run back from those stored values, so a collapse depends on
 * an earlier expand. Clicks are routed to one ViewAdListener as click, expose or dismiss events.
 */
package com.vivo.mobilead.unified.base.banner.view;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.dialog.FeedbackView;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdMeta;
import com.vivo.ad.widget.AdSizedClickView;
import com.vivo.ad.widget.ClickableAdTextView;
import com.vivo.ad.widget.PrivacyInfoLayout;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.listener.MediaAdView;
import com.vivo.mobilead.listener.ViewClickCallback;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.click2.AttributeSimpleView;
import com.vivo.mobilead.unified.base.click2.NativeClickFrameView;
import com.vivo.mobilead.unified.base.click2.ReportingLinkView;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.listener.ViewAdListener;
import com.vivo.mobilead.util.AdDisplayHelper;
import com.vivo.mobilead.util.AdReportHelper3;
import com.vivo.mobilead.util.AdTextHelper;
import com.vivo.mobilead.util.AdValidUtil;
import com.vivo.mobilead.util.BitmapUtil;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DeviceInfo;
import com.vivo.mobilead.util.HandlerManager;
import com.vivo.mobilead.util.NativeAdUtil;
import com.vivo.mobilead.util.ResourceUtils;
import com.vivo.mobilead.util.StringUtil;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.v1.image.ImageLoader2;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BannerView extends BannerAdView implements MediaAdView {
    /**
     * Receiver of every click, expose and dismiss event; each callback checks it for null, so
     * events raised before setBannerClickListener are dropped.
     */
    private ViewAdListener bannerClickListener3;
    private ImageView adImage;
    private TextView titleView3;
    private TextView descView2;
    private ReportingLinkView adButton;
    private PrivacyInfoLayout adLabel;
    private ImageView closeIcon;
    private ImageView blurImage;
    private AttributeSimpleView container;
    private NativeClickFrameView logoView;
    private RelativeLayout.LayoutParams frameParams;
    private RelativeLayout.LayoutParams titleParams;
    private RelativeLayout.LayoutParams subTitleParams;
    private int iconWidth;
    private int iconHeight;
    private RelativeLayout.LayoutParams imageParams;
    private AdData adInfo;
    /**
     * Remaining countdown in milliseconds, or null when no countdown is configured; startCountdown
     * sets it and each tick of countdownRunnable subtracts 1000.
     */
    private Integer countdown;
    /**
     * Height animator of the current toggle, replaced on every expand or collapse; its listeners
     * trigger revealExtras or restoreLayout at the end.
     */
    private ValueAnimator mainAnimator;
    /**
     * Flipped by toggleExpand as soon as the animations start, not when they finish, so it already
     * names the target state while animating.
     */
    private boolean expanded;
    /**
     * Container height when fully expanded, 190 dp, set at the end of initViews.
     */
    private int expandedHeight;
    /**
     * Colour handed to the ad text and the privacy label: bindData starts from a translucent black
     * and switches to opaque white for the image layout, and showMedia also sets white outside
     * scene type 0x14.
     */
    private int textColor;
    private ClickableAdTextView closeButton;

    private float radius;
    /**
     * Set by onReady and cleared when a collapse animation ends; while it is set together with
     * expanded, bindData stores the new ad but leaves the views alone.
     */
    private boolean ready;
    private int collapsedWidth;
    /**
     * Logo offset reached by the expand animation; the collapse animation moves the logo back from
     * these stored values to zero.
     */
    private int translateX;
    private int translateY;
    /**
     * Title offset reached by the expand animation; the collapse animation starts from it.
     */
    private int textTranslateX;
    private int textTranslateY;
    private int lastY;
    private int subTextTranslateX;
    /**
     * Button offset reached by the expand animation; the collapse animation moves back from it.
     */
    private int btnTranslateX;
    private int btnTranslateY;
    /**
     * collapsedWidth minus the button's original radius; expand grows the background radius from
     * radius toward radius plus this delta, and collapse shrinks it back.
     */
    private float btnBackgroundDelta;
    /**
     * Button size taken just before expanding, so the collapse can return the width and height to
     * these values.
     */
    private int btnWidth;
    private int btnHeight;
    /**
     * Duration in milliseconds of the expand animators; the collapse animators use their own fixed
     * 500.
     */
    private int animDuration = 500;
    /**
     * Extra height the button gains when fully expanded, added to btnHeight in proportion to the
     * animation fraction.
     */
    private int heightPaddingValue = DensityUtils.dip2px(getContext(), 13.3f);
    /**
     * Position given to bindData; it is passed to ImageCallback so ApplyRunnable can restyle the
     * logo for it.
     */
    private int adPosition;
    /**
     * Each tick subtracts one second. When the remainder reaches zero or below, it toggles
     * expansion and removes any queued tick; otherwise it posts itself again after 1000 ms.
     * Example: a configured value of 3 gives 3000; the first tick, posted after 1000 ms, leaves
     * 2000, the next leaves 1000, and the third leaves 0 and toggles.
     */
    public SafeRunnable countdownRunnable = new SafeRunnable() {
        @Override
        public void safelyRun() {
            if (countdown != null) {
                countdown -= 1000;
                if (countdown <= 0) {
                    toggleExpand();
                    HandlerManager.getInstance().getMainHandler().removeCallbacks(countdownRunnable);
                } else {
                    HandlerManager.getInstance().getMainHandler().postDelayed(countdownRunnable, 1000);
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

    /**
     * The other constructors end here, so the child views are built exactly once per instance.
     */
    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Builds the view tree once. Order matters: children added later are drawn on top, so
     * blurImage, added first, stays behind everything, and it holds index 0 of the container,
     * which applyTextLayout relies on. The container starts at the default width and height
     * computed from the screen.
     */
    private void initViews(Context context) {
        container = new AttributeSimpleView(context);
        container.setBackgroundColor(0xFFFFFFFF);
        int w = getDefaultWidth();
        int h = getDefaultHeight();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w, h);
        addView(container, lp);


        // Blurred copy of the cover. It stays hidden until an expand animation starts for a scene
        // other than 0x14 and only if a drawable has been set.
        blurImage = new ImageView(getContext());
        blurImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        blurImage.setVisibility(View.GONE);
        container.addView(blurImage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

        adImage = new ImageView(context);
        adImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // Kept as a field so showImage and showMedia can copy or reapply the base image
        // parameters.
        imageParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.addView(adImage, imageParams);

        int logoWidth = DensityUtils.dip2px(context, 7.67f);
        logoView = new NativeClickFrameView(context, logoWidth);

        int size = DensityUtils.dip2px(context, 42f);
        RelativeLayout.LayoutParams logp = new RelativeLayout.LayoutParams(size, size);
        logp.addRule(ALIGN_PARENT_LEFT);
        logp.leftMargin = DensityUtils.dip2px(context, 17f);
        logp.topMargin = DensityUtils.dip2px(context, 7.3f);
        // Gets a generated id so the title, description and ad text can be placed RIGHT_OF it.
        logoView.setId(NativeAdUtil.generateViewId());
        // Logo clicks are reported as full clicks carrying the current adInfo.
        logoView.setOnADWidgetClickListener(new AdWidgetClickListener() {
            @Override
            public void onClick(View clickView, AdClickInfo adClickInfo) {
                if (bannerClickListener3 != null) {
                    bannerClickListener3.onClick(clickView, adInfo, adClickInfo);
                }
            }
        });
        container.addView(logoView, logp);

        adButton = new ReportingLinkView(context);

        RelativeLayout.LayoutParams btnLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        btnLp.addRule(ALIGN_PARENT_RIGHT);
        btnLp.rightMargin = DensityUtils.dip2px(context, 23.33f);
        btnLp.topMargin = DensityUtils.dip2px(context, 10.7f);
        container.addView(adButton, btnLp);

        titleView3 = new TextView(context);
        titleView3.setId(NativeAdUtil.generateViewId());
        titleView3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        titleView3.setTextColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{},184)));
        titleView3.setEllipsize(TextUtils.TruncateAt.END);
        titleView3.setIncludeFontPadding(false);
        titleView3.setTypeface(Typeface.create(XorDecoder.decode(new byte[]{},235), Typeface.NORMAL));
        titleView3.setSingleLine(true);

        descView2 = new TextView(context);
        descView2.setId(NativeAdUtil.generateViewId());
        descView2.setSingleLine(true);
        descView2.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{},247)));
        descView2.setEllipsize(TextUtils.TruncateAt.END);
        descView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);

        // titleParams and subTitleParams are the base text layouts: bindData and restoreLayout
        // reapply them when there is no ad text, and applyTextLayout copies them with smaller top
        // margins.
        titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.leftMargin = DensityUtils.dip2px(context, 9f);
        titleParams.topMargin = DensityUtils.dip2px(context, 11.3f);
        titleParams.addRule(RIGHT_OF, logoView.getId());
        container.addView(titleView3, titleParams);

        subTitleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        subTitleParams.leftMargin = titleParams.leftMargin;
        subTitleParams.topMargin = DensityUtils.dip2px(context, 4);
        subTitleParams.addRule(RIGHT_OF, logoView.getId());
        // The description sits right of the logo and below the title, which is why the title needs
        // its own id.
        subTitleParams.addRule(BELOW, titleView3.getId());

        container.addView(descView2, subTitleParams);

        // Privacy label, shown only by revealExtras and only for an ad that AdValidUtil accepts.
        adLabel = new PrivacyInfoLayout(getContext());
        adLabel.setVisibility(View.GONE);
        RelativeLayout.LayoutParams labelLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelLp.addRule(ALIGN_PARENT_BOTTOM);
        labelLp.addRule(CENTER_HORIZONTAL);
        labelLp.bottomMargin = DensityUtils.dip2px(getContext(), 11f);
        container.addView(adLabel, labelLp);

        iconWidth = DensityUtils.dp2px(context, 20);
        iconHeight = DensityUtils.dp2px(context, 20);

        closeIcon = new ImageView(context);
        closeIcon.setImageBitmap(ResourceUtils.loadBitmap(context, XorDecoder.decode(new byte[]{},242)));
        RelativeLayout.LayoutParams imgdp = new RelativeLayout.LayoutParams(iconWidth, iconHeight);
        imgdp.addRule(ALIGN_PARENT_TOP);
        imgdp.addRule(ALIGN_PARENT_RIGHT);
        container.addView(closeIcon, imgdp);

        // Top-left parameters for the inherited adView, applied in addAdView and rebuilt by
        // applyLogoLayout.
        frameParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        frameParams.addRule(ALIGN_PARENT_TOP);
        frameParams.addRule(ALIGN_PARENT_LEFT);

        // The container and the close icon share viewClickListener, which tells them apart by
        // identity; the action button uses adClickListener instead, which reports exposes.
        container.setOnClickListener(viewClickListener);
        adButton.setOnAWClickListener(adClickListener);
        closeIcon.setOnClickListener(viewClickListener);

        // Close control of the expanded state: revealExtras shows it and restoreLayout hides it.
        // Clicking it toggles expansion, which collapses the banner, and reports a status event
        // for the ad.
        closeButton = new ClickableAdTextView(context);
        closeButton.setVisibility(View.GONE);
        closeButton.setImageBitmap(ResourceUtils.loadBitmap(context, StringDecryptorKt.decryptFromBase64(new byte[]{},69)));
        RelativeLayout.LayoutParams closebd = new RelativeLayout.LayoutParams(iconWidth, iconHeight);
        closebd.addRule(ALIGN_PARENT_RIGHT);
        closebd.topMargin = DensityUtils.dip2px(context, 22.7f);
        closebd.rightMargin = DensityUtils.dip2px(context, 20f);
        container.addView(closeButton, closebd);
        closeButton.setOnADWidgetClickListener(new AdWidgetClickListener() {
            @Override
            public void onClick(View clickView, AdClickInfo adClickInfo) {
                toggleExpand();
                AdData adData = adInfo;
                AdReportHelper3.reportAdStatus(XorDecoder.decode(new byte[]{},122), adData);
            }
        });
        expandedHeight = DensityUtils.dip2px(getContext(), 190);
    }

    /**
     * Reads the on-screen location and takes the shorter screen side as h. A top y in the upper
     * half (y * 2 < h) leads to onHidden, any other y re-applies the logo layout. Example: with h
     * = 1080, y = 400 gives 800 < 1080 and calls onHidden, while y = 600 calls applyLogoLayout.
     * Nothing happens if the location lacks a y value or h is not positive.
     */
    @Override
    public void onInit() {
        int[] loc = DeviceInfo.getViewLocation(this);
        int h = Math.min(DeviceInfo.getScreenHeightFromAd(), DeviceInfo.getScreenWidthFromAd());
        if (loc.length > 1 && h > 0) {
            int y = loc[1];
            if (y * 2 < h) {
                onHidden();
            } else {
                applyLogoLayout();
            }
        }
    }

    private void onHidden() {

    }

    /**
     * Lets the superclass add its view, then pins the inherited adView to the top-left corner with
     * frameParams.
     */
    @Override
    public FeedbackView addAdView(ViewGroup root, AdData adData) {
        FeedbackView feedbackView = super.addAdView(root, adData);
        adView.setLayoutParams(frameParams);
        return feedbackView;
    }

    /**
     * Stores the ad and position before the early return, so a later rebind from restoreLayout
     * uses the newest ad. With a null cover config only resetBanner runs. Otherwise it picks the
     * cover URL, shows the cover either from the bitmap cache or through an asynchronous load,
     * creates the inherited ad text view, adds the ad view and lays out the texts.
     */
    @Override
    public void bindData(@NonNull AdData adData, int i) {
        this.adInfo = adData;
        this.adPosition = i;
        if (ready && expanded) {
            return;
        }
        AdMeta template = adData.getCoverConfig();

        resetBanner();
        if (template != null) {
            String name = template.getVersionName();
            String pName = template.getPackageName();
            // The landing page is the default URL. For scenes that are not special, the first
            // entry of the tag list replaces it when the list is non-empty.
            String tags = AdDisplayHelper.getLandingPage(adData);
            if (!adData.isSpecialScene()) {
                List<String> imgUrls = template.getTagList();
                if (imgUrls != null && !imgUrls.isEmpty()) {
                    tags = imgUrls.get(0);
                }
            }else {
                tags = AdDisplayHelper.getLandingPage(adData);
            }
            // Starting colour for the ad text; only the image layouts below turn it white before
            // the ad text is created.
            textColor = 0x59000000;
            // Synchronous path: the scene is not special, or the URL is empty, or it lacks the
            // decoded suffix. Only a special scene with a URL ending in that suffix takes the
            // asynchronous loader below.
            if (!adData.isSpecialScene() || TextUtils.isEmpty(tags) || !tags.endsWith(XorDecoder.decode(new byte[]{},17))) {
                // The cached bitmap may be null. showImage then keeps the current image, while the
                // 0x14 branch of showMedia passes it to the logo as it is.
                Bitmap bm = ResourceCache.getInstance().getBitmap(tags);

                // On success the blurred copy becomes the backdrop; a failure leaves the backdrop
                // as it was.
                BitmapUtil.blurAsync(bm, 3f, 50, new BitmapUtil.BlurCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        blurImage.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onFailed() {

                    }
                });
                // Same template test as in ApplyRunnable, so both paths choose the same layout.
                if (adData.isVideoTemplate() || adData.isSpecialTemplate() || adData.isSplashTemplate()) {
                    showMedia(bm, null, null, name, pName);
                } else {
                    textColor = 0xFFFFFFFF;
                    showImage(bm);
                }
            }else {
                // Asynchronous path: ImageCallback posts an ApplyRunnable to this view, which
                // later calls showMedia with the loaded bytes or file, or calls showImage(null).
                ImageLoader2.getInstance().loadWithCallback(tags, new ImageCallback(this,adPosition,adData,name,pName));
            }
            // textColor must be settled before this call. In the asynchronous path showMedia runs
            // later, so a colour it sets there reaches only the privacy label in revealExtras.
            // Clicks on the ad text go through viewClickListener like any view click.
            titleView = AdTextHelper.createAdTextWithColor(getContext(), adData, new AdWidgetClickListener() {
                @Override
                public void onClick(View view, AdClickInfo adClickInfo) {
                    viewClickListener.onViewClick(view);
                }
            }, textColor);
            addAdView(container,adData);
            // Without ad text the title and description return to their base layout; with it they
            // get the tighter layout.
            if (titleView == null) {
                titleView3.setLayoutParams(titleParams);
                descView2.setLayoutParams(subTitleParams);
            } else {
                applyTextLayout();
            }
        }
    }

    /**
     * bindData must have run first, because startCountdown reads adInfo without a null check.
     */
    public void onReady() {
        ready = true;
        startCountdown();
    }

    /**
     * Action button taps are reported to the listener as exposes, not as clicks.
     */
    private AdWidgetClickListener adClickListener = new AdWidgetClickListener() {
        @Override
        public void onClick(View clickView, AdClickInfo adClickInfo) {
            if (bannerClickListener3 != null) {
                bannerClickListener3.onExpose(clickView, adInfo, adClickInfo);
            }
        }
    };

    /**
     * Routes clicks by identity. The container produces a click built from the inherited touch
     * coordinates. The close icon and any AdSizedClickView produce a dismiss. Any other view
     * produces an expose only if its tag matches. A null listener or a null view stops all
     * routing.
     */
    private ViewClickCallback viewClickListener = new ViewClickCallback() {
        @Override
        public void onViewClick(View dspClickView) {
            if (bannerClickListener3 == null || dspClickView == null)
                return;
            if (dspClickView == container) {
                AdClickInfo adClickInfo = new AdClickInfo();
                // If building the click info throws, the empty AdClickInfo created above is still
                // sent with the click.
                try {
                    adClickInfo = AdClickInfo.create(rawTouchX, rawTouchY, touchX, touchY, false, ((ClickConfig) null).clickTarget)
                            .setJump(NativeManager.getInstance().handlerJump(dspClickView))
                            .setArea(NativeManager.getInstance()
                                    .getArea(dspClickView));
                } catch (Throwable e) {
                }

                bannerClickListener3.onClick(dspClickView, adInfo, adClickInfo);
                return;
            }
            if (dspClickView == closeIcon || dspClickView instanceof AdSizedClickView) {
                bannerClickListener3.onDismiss();
                return;
            }
            // The tag stored under this key must be an Integer equal to the key itself. A missing
            // or non-Integer tag leaves tagId at 0, and nothing is reported.
            Object tag = dspClickView.getTag(538120240);
            int tagId = 0;
            if (tag instanceof Integer) {
                tagId = (Integer) tag;
            }
            if (tagId != 0 && 538120240 == tagId) {
                AdClickInfo info = AdClickInfo.create(rawTouchX, rawTouchY, touchX, touchY, true, ((ClickConfig) null).clickTarget).setClickView(dspClickView);
                bannerClickListener3.onExpose(dspClickView, adInfo, info);
            }
        }
    };

    private String truncate(String str, int max) {
        return StringUtil.truncate(str, max);
    }

    /**
     * Package-private so ApplyRunnable can restyle the logo before choosing a layout.
     */
    NativeClickFrameView getLogoView() {
        return logoView;
    }


    /**
     * Image-only layout. A non-null bitmap is shown centred using a copy of imageParams. A null
     * bitmap, as passed by ApplyRunnable, keeps the current image and parameters but still
     * switches the visibility of every view.
     */
    void showImage (Bitmap bm) {
        if (bm != null) {
            adImage.setImageBitmap(bm);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(imageParams);
            lp.addRule(CENTER_IN_PARENT);
            adImage.setLayoutParams(lp);
        }
        adImage.setVisibility(View.VISIBLE);
        adButton.setVisibility(View.GONE);
        logoView.setVisibility(View.GONE);
        titleView3.setVisibility(View.GONE);
        descView2.setVisibility(View.GONE);
    }


    /**
     * Scene type 0x14 gets the app layout. The logo shows the bitmap unless bytes or a file were
     * loaded. The description is cDesc cut to 15 by StringUtil.truncate. The title is the app
     * config's package name for a valid ad, otherwise cTitle cut to 8. Any other scene gets the
     * full image layout with white text. Callers pass the cover's version name as cTitle and its
     * package name as cDesc.
     */
    void showMedia(Bitmap bm, byte[] bytes, File gif, String cTitle, String cDesc) {
        boolean validate = AdValidUtil.isAdValid(adInfo);
        if (adInfo.getSceneType() == 0x14) {
            if (bytes == null && gif == null)
                logoView.setImageBitmap(bm);
            else
                logoView.setImageData(bytes,gif);
            descView2.setText(truncate(cDesc, 15));
            String title = validate ? adInfo.getAppConfig().getPackageName() : truncate(cTitle, 8);
            titleView3.setText(title);
            titleView3.setVisibility(View.VISIBLE);
            descView2.setVisibility(View.VISIBLE);
            logoView.setVisibility(View.VISIBLE);
            adImage.setVisibility(View.GONE);
        } else {
            textColor = 0xFFFFFFFF;
            if (bm != null) {
                adImage.setLayoutParams(imageParams);
                adImage.setImageBitmap(bm);
            }
            adImage.setVisibility(View.VISIBLE);
            titleView3.setVisibility(View.GONE);
            logoView.setVisibility(View.GONE);
            descView2.setVisibility(View.GONE);
        }
        // Material type 6 hides the action button; any other type shows it with a refreshed style
        // and the ad's text.
        if (6 == adInfo.getMaterialType()) {
            adButton.setVisibility(View.GONE);
        } else {
            adButton.setVisibility(VISIBLE);
            adButton.updateStyle();

            adButton.setText(adInfo);
        }
    }

    /**
     * Resets this view's own layout parameters to match its parent; the children are left as they
     * are.
     */
    @Override
    public void onDestroy() {
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Runs after bindData has stored the new ad, so the button is reset and labelled from the new
     * adInfo. The old ad text view is removed here so bindData can create and attach a fresh one.
     */
    private void resetBanner() {
        if(adButton != null){
            adButton.reset();
            adButton.updateStyle();
            adButton.setText(adInfo);
        }

        if (titleView != null) {
            container.removeView(titleView);
        }
    }

    /**
     * Tightens the title and description margins to 6 dp and 1 dp to make room for the ad text.
     * The ad text goes below the description, right of the logo, when the logo is visible, and
     * otherwise right of adView. indexOfChild returns -1 for a view that is not attached and
     * blurImage holds index 0, so a result above 0 means the ad text is already attached and only
     * its parameters are replaced.
     */
    private void applyTextLayout() {
        if (titleView != null) {
            RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(titleParams);
            tlp.topMargin = DensityUtils.dip2px(getContext(), 6f);
            titleView3.setLayoutParams(tlp);

            RelativeLayout.LayoutParams slp = new RelativeLayout.LayoutParams(subTitleParams);
            slp.topMargin = DensityUtils.dip2px(getContext(), 1f);
            descView2.setLayoutParams(slp);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (logoView.getVisibility() == View.VISIBLE) {
                layoutParams.addRule(RIGHT_OF, logoView.getId());
                layoutParams.addRule(BELOW, descView2.getId());
                layoutParams.leftMargin = DensityUtils.dip2px(getContext(), 8f);
            } else {
                if (adView != null) {
                    layoutParams.addRule(RIGHT_OF, adView.getId());
                }
                layoutParams.leftMargin = DensityUtils.dip2px(getContext(), 8f);
                layoutParams.topMargin = DensityUtils.dip2px(getContext(), 1.6f);
            }
            if (container.indexOfChild(titleView) > 0) {
                titleView.setLayoutParams(layoutParams);
            } else {
                container.addView(titleView, layoutParams);
            }

        }
    }

    /**
     * Builds a new top-left parameter object instead of editing the old one, then applies it to
     * adView if one exists.
     */
    private void applyLogoLayout() {
        frameParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        frameParams.addRule(ALIGN_PARENT_TOP);
        frameParams.addRule(ALIGN_PARENT_LEFT);
        if (adView != null)
            adView.setLayoutParams(frameParams);
    }

    /**
     * The countdown length in seconds comes from the config's getErrorCode value. A null config
     * does nothing. A null value collapses an expanded banner. A value of zero or less becomes 500
     * ms; a positive value is multiplied by 1000. Queued ticks are removed first so only one tick
     * chain runs. The first tick comes after min(countdown, 1000), which is 500 ms for the
     * fallback and 1 s otherwise.
     */
    public void startCountdown() {
        AdConfig config = adInfo.getAdInfo();
        if (config != null) {
            countdown = config.getErrorCode();
            HandlerManager.getInstance().getMainHandler().removeCallbacks(countdownRunnable);
            if (countdown != null) {
                if (countdown <= 0) {
                    countdown = 500;
                } else {
                    countdown *= 1000;
                }
                // If the banner is already expanded after onReady, it hides the ad text and
                // collapses at once; the countdown then starts from the collapsed state.
                if (ready && expanded) {
                    if (titleView != null)
                        titleView.setVisibility(GONE);
                    toggleExpand();
                }
                HandlerManager.getInstance().getMainHandler().postDelayed(countdownRunnable, Math.min(countdown, 1000));
            } else {
                if (expanded)
                    toggleExpand();
            }
        }

    }

    /**
     * Chooses a collapse or an expand from expanded, hides the ad text during the move, and flips
     * expanded immediately. Example for the height check: at density 2, 190 dp is 380 px and 8 dp
     * is 16 px, so a grandparent measured at 300 px is below 364, and the method returns without
     * animating or flipping the flag. The height check is skipped if either parent level is not a
     * ViewGroup.
     */
    private void toggleExpand() {
        // skip when the grandparent is too short for the expanded height
        ViewParent vp = getParent();
        if (vp instanceof ViewGroup) {
            vp = ((ViewGroup) vp).getParent();
            if (vp instanceof ViewGroup) {
                int h = ((ViewGroup) vp).getMeasuredHeight();
                int padding = DensityUtils.dip2px(getContext(), 8);
                if (h < expandedHeight - padding) {
                    return;
                }
            }
        }

        if (expanded) {
            animateHeight(expandedHeight, getDefaultHeight());
        } else {
            animateHeightReverse(getDefaultHeight(), expandedHeight);
        }
        if (titleView != null) {
            titleView.setVisibility(GONE);
        }

        expanded = !expanded;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Expand animation: the container height runs from start to end, while separate animators move
     * the logo, title, description and button. Each frame recomputes the target offsets from the
     * current layout and scales them by the fraction. The offsets end up in fields so
     * animateHeight can reverse them.
     */
    private void animateHeightReverse(int starth, int endh) {
        mainAnimator = ValueAnimator.ofInt(starth, endh);
        mainAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams lp = container.getLayoutParams();
                lp.height = value;
                container.requestLayout();
            }
        });
        if (logoView != null && adButton != null) {
            ValueAnimator animator = ValueAnimator.ofFloat(0, 1f);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                    float value = animation.getAnimatedFraction();
                    // Target is centred horizontally and 22.7 dp from the top. Example: a
                    // container 1080 px wide with a 126 px logo whose left edge is at 51 gives
                    // (1080 - 126) / 2 - 51 = 426 px to the right at fraction 1.
                    translateX = (container.getWidth() - logoView.getWidth()) / 2 - logoView.getLeft();
                    translateY = DensityUtils.dip2px(getContext(), 22.7f) - logoView.getTop();
                    logoView.setTranslationX(translateX * value);
                    logoView.setTranslationY(translateY * value);
                }
            });
            animator.setDuration(animDuration);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
        }
        if (titleView3 != null && logoView != null) {
            ValueAnimator animator = ValueAnimator.ofFloat(0, 1f);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                    float value = animation.getAnimatedFraction();
                    textTranslateX = (container.getWidth() - titleView3.getWidth()) / 2 - titleView3.getLeft();
                    // The title lands 6 dp below the bottom of the moved logo, so it reads the
                    // logo's translation from the same frame.
                    textTranslateY = (int) (logoView.getTranslationY() + logoView.getHeight()) + DensityUtils.dip2px(getContext(), 6);
                    titleView3.setTranslationX(textTranslateX * value);
                    titleView3.setTranslationY(textTranslateY * value);
                }
            });
            animator.setDuration(animDuration);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
        }
        if (descView2 != null) {
            // Only the animated fraction is read, so the 0 to 1 integer range sets nothing but
            // timing.
            ValueAnimator animator = ValueAnimator.ofInt(0, 1);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                    float value = animation.getAnimatedFraction();
                    subTextTranslateX = (container.getWidth() - descView2.getWidth()) / 2 - descView2.getLeft();
                    lastY = (int) titleView3.getTranslationY();
                    descView2.setTranslationX(subTextTranslateX * value);
                    // The description copies the title's vertical translation.
                    descView2.setTranslationY(titleView3.getTranslationY());
                }
            });
            animator.setDuration(animDuration);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
        }
        // Runs only for a visible button. The size and radius read here are what the collapse
        // returns to; a hidden button keeps the values of an earlier expand.
        if (adButton != null && adButton.getVisibility() == VISIBLE) {
            btnWidth = adButton.getWidth();
            btnHeight = adButton.getHeight();
            radius = adButton.getRadius();
            collapsedWidth = DensityUtils.dip2px(getContext(), 33.3f);
            // The width widens from the button's current width to the full container width, while
            // the top moves to 112.7 dp.
            ValueAnimator animator = ValueAnimator.ofInt(adButton.getWidth(), container.getWidth());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                    float value = animation.getAnimatedFraction();
                    int w = (Integer) animation.getAnimatedValue();
                    int endH = DensityUtils.dip2px(getContext(), 112.7f);
                    adButton.getLayoutParams().width = w;
                    adButton.getLayoutParams().height = (int) (btnHeight + heightPaddingValue * value);
                    btnTranslateX = (container.getWidth() - adButton.getWidth()) / 2 - adButton.getLeft();
                    btnTranslateY = endH - adButton.getTop();
                    adButton.setTranslationX(btnTranslateX * value);
                    adButton.setTranslationY(btnTranslateY * value);
                    btnBackgroundDelta = collapsedWidth - radius;

                    adButton.setBtnBackground(radius + btnBackgroundDelta * value);
                    adButton.requestLayout();
                }
            });
            animator.setDuration(animDuration);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
        }
        mainAnimator.setDuration(animDuration);
        // At the start the backdrop appears only outside scene type 0x14 and only if a blurred
        // drawable exists; at the end revealExtras shows the label, the close button and the ad
        // text.
        mainAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                revealExtras();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if(adInfo.getSceneType() != 0x14 && blurImage.getDrawable() != null){
                    blurImage.setVisibility(VISIBLE);
                }else{
                    blurImage.setVisibility(GONE);
                }
            }
        });
        mainAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mainAnimator.start();
    }

    /**
     * Collapse animation: it reverses the expand using the offsets, sizes and radius delta that
     * animateHeightReverse stored, scaling each by one minus the fraction. The container height
     * runs back to the default height.
     */
    private void animateHeight(int starth, int endh) {
        mainAnimator = ValueAnimator.ofInt(starth, endh);
        mainAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams lp = container.getLayoutParams();
                lp.height = value;
                container.requestLayout();
            }
        });
        if (logoView != null) {
            // getAnimatedFraction rises from 0 to 1 whatever the value range, which is why each
            // update uses (1 - value) rather than the 1 to 0 values.
            ValueAnimator animator = ValueAnimator.ofFloat(1f, 0);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                    float value = animation.getAnimatedFraction();
                    logoView.setTranslationX(translateX * (1 - value));
                    logoView.setTranslationY(translateY * (1 - value));
                }
            });
            animator.setDuration(500);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
        }
        if (titleView3 != null && logoView != null) {
            ValueAnimator animator = ValueAnimator.ofFloat(1f, 0);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                    float value = animation.getAnimatedFraction();
                    titleView3.setTranslationX(textTranslateX * (1 - value));
                    titleView3.setTranslationY(textTranslateY * (1 - value));
                }
            });
            animator.setDuration(500);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
        }
        if (descView2 != null) {
            // The width values are never read; only the fraction drives the description back.
            ValueAnimator animator = ValueAnimator.ofInt(descView2.getWidth(), descView2.getMeasuredWidth());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                    float value = animation.getAnimatedFraction();
                    descView2.setTranslationX(textTranslateX * (1 - value));
                    descView2.setTranslationY(textTranslateY * (1 - value));
                }
            });
            animator.setDuration(500);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
        }
        if (adButton != null && adButton.getVisibility() == VISIBLE) {
            ValueAnimator animator = ValueAnimator.ofInt(adButton.getWidth(), btnWidth);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                    float value = animation.getAnimatedFraction();
                    adButton.setTranslationX(btnTranslateX * (1 - value));
                    adButton.setTranslationY(btnTranslateY * (1 - value));
                    // The height shrinks back from btnHeight plus the padding. The privacy label
                    // is hidden on every frame so it does not stay visible in the collapsed
                    // layout.
                    adButton.getLayoutParams().height = (int) (btnHeight + heightPaddingValue * (1 - value));
                    int w = (Integer) animation.getAnimatedValue();
                    if (adLabel != null)
                        adLabel.setVisibility(GONE);
                    adButton.getLayoutParams().width = w;
                    adButton.setBtnBackground(radius + btnBackgroundDelta * (1 - value));
                    adButton.requestLayout();

                }
            });
            animator.setDuration(500);
            animator.start();
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
        }
        mainAnimator.setDuration(500);
        mainAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // The end listener calls restoreLayout before clearing ready. That ordering lets
        // restoreLayout see ready as set and rebind, and bindData does not return early because
        // expanded is already false.
        mainAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                restoreLayout();
                ready = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (blurImage != null) {
                    blurImage.setVisibility(GONE);
                }
            }
        });
        mainAnimator.start();
    }

    /**
     * Hides the expanded close control, puts the texts back in their collapsed layout, shows the
     * ad text again, and rebinds the current ad while ready is still set.
     */
    private void restoreLayout() {
        closeButton.setVisibility(GONE);
        if (titleView == null) {
            titleView3.setLayoutParams(titleParams);
            descView2.setLayoutParams(subTitleParams);
        } else {
            applyTextLayout();
            titleView.setVisibility(VISIBLE);
        }
        if (ready)
            bindData(adInfo, adPosition);
    }

    /**
     * The privacy label receives the textColor current at this moment and appears only for a valid
     * ad. The ad text moves right of adView with 8 dp left and 1.6 dp top margins, matching the
     * layout applyTextLayout uses when the logo is hidden.
     */
    private void revealExtras() {
        if (adLabel != null) {
            if (AdValidUtil.isAdValid(adInfo)) {
                adLabel.bindData(adInfo, sourceAppend);
                adLabel.setTextColor(textColor);
                adLabel.setVisibility(View.VISIBLE);
            }
        }
        closeButton.setVisibility(VISIBLE);
        if (titleView != null) {
            titleView.setVisibility(VISIBLE);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            if (adView != null) {
                layoutParams.addRule(RIGHT_OF, adView.getId());
            }
            layoutParams.leftMargin = DensityUtils.dip2px(getContext(), 8f);

            layoutParams.topMargin = DensityUtils.dip2px(getContext(), 1.6f);
            titleView.setLayoutParams(layoutParams);
        }

    }

    /**
     * Resumes a running countdown by posting a tick without delay, so the first tick after showing
     * subtracts a full second at once.
     */
    @Override
    public void onShow() {
        super.onShow();
        if (countdown != null && countdown > 0)
            HandlerManager.getInstance().getMainHandler().post(countdownRunnable);
    }

    /**
     * Stops further ticks but keeps the remaining countdown, so onShow can resume it.
     */
    @Override
    public void onHide() {
        super.onHide();
        HandlerManager.getInstance().getMainHandler().removeCallbacks(countdownRunnable);
    }

    /**
     * The shorter screen side, so the banner width does not change with orientation.
     */
    @Override
    public int getDefaultWidth() {
        return Math.min(DeviceInfo.getScreenWidthFromAd(), DeviceInfo.getScreenHeightFromAd());
    }

    /**
     * Height is 17/108 of the default width; for example, 1080 px gives 1080 * 17 / 108 = 170 px.
     */
    @Override
    public int getDefaultHeight() {
        int w = getDefaultWidth();
        return (int) (w * 17f / 108f);
    }

    @Override
    public void setBannerClickListener(ViewAdListener listener) {
        this.bannerClickListener3 = listener;
    }

    /**
     * Component info for the whole banner, the action button and the close icon is built by
     * ViewPropertyUtil from each view.
     */
    @Override
    public JSONObject getAdCompntInfo() {
        return ViewPropertyUtil.buildViewInfoJson(this);
    }

    @Override
    public JSONArray getBtnCompntInfos() {
        return new JSONArray().put(ViewPropertyUtil.buildViewInfoJson(adButton));
    }

    @Override
    public JSONObject getCloseCompntInfo() {
        return ViewPropertyUtil.buildViewInfoJson(closeIcon);
    }
}
