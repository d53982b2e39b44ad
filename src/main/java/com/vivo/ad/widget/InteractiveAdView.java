/*
 * Builds the interactive part of an ad. It is either an animated view with its own touch handling,
 * or a text button built on request. The constructor creates the animation only when the material
 * is valid and cached. The touch listener records the finger track through priceProvider and
 * splits each gesture by travel distance against clickRadius: a tap is reported to clickListener,
 * and a swipe that passes the provider's angle check goes to actionListener. For native ads a
 * ShakeDetector is wired to a ClickAnimationController. setDisabled pushes one flag to every part,
 * and the numeric getters read the detector or provider, returning 0 when it is absent.
 */
package com.vivo.ad.widget;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.ad.endcard.ImageUtils;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdTextStyle;
import com.vivo.ad.model.AnimationConfig;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.ad.model.ScaledRect;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.lottie.TextDelegate;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.click2.ViewPropertyClickView;
import com.vivo.mobilead.unified.base.widget.listener.AdClickListener;
import com.vivo.mobilead.unified.base.render.AdViewCallback;
import com.vivo.mobilead.util.ReportValueUtil;
import com.vivo.mobilead.util.AppDetailUtils;
import com.vivo.mobilead.util.ColorUtils2;
import com.vivo.mobilead.util.CommonHelper;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ResourceUtils;
import com.vivo.mobilead.util.VADLog;

import java.util.HashMap;

public class InteractiveAdView {

    private static final String TAG = XorDecoder.decode(new byte[]{}, 28);
    /**
     * Stays -1 until setClickMode is called; the touch listener compares it with 2 on every event.
     */
    private int clickMode = -1;
    private Context context;
    /**
     * Holds the view created last: the animation view from the constructor, or the button from
     * createButtonView, which replaces it. isStaticView and the animation controls depend on which
     * type it holds.
     */
    private View contentView;

    private AdWidgetClickListener clickListener;
    private AdClickListener actionListener;

    /**
     * Sent as the ad id in every click report and used as the shake detector's label.
     */
    private String adId = XorDecoder.decode(new byte[]{}, 206);
    /**
     * Multiplier used only by isTouchInside; setScale keeps it above zero.
     */
    private float scale = 1.0F;
    /**
     * Read by the touch listener on each event. The controller receives only its value at the
     * moment the controller is created, and later changes reach it through setDisabled.
     */
    private boolean disabled;
    private ShakeDetector shakeManager;
    /**
     * Records touch tracks and judges swipes; while it is null, no track is kept and no slide
     * click can be reported.
     */
    private AdViewCallback priceProvider;
    private int layoutMode = -1;
    private AdMaterialInfo ad;
    /**
     * Largest finger travel in pixels between down and up that still counts as a tap.
     */
    private double clickRadius;
    /**
     * Set only for native ads, so setDisabled skips it for other ads.
     */
    private ClickAnimationController motionHandler;

    /**
     * When the material is invalid or not yet cached under its title, no view is built, and
     * contentView stays null until createButtonView is called.
     */
    public InteractiveAdView(Context context, AdMaterialInfo config, int mode, AdWidgetClickListener clickListener,
                             AdClickListener actionListener) {
        this.context = context;
        this.clickListener = clickListener;
        ad = config;
        this.actionListener = actionListener;
        if (config != null && config.isValidAd()) {
            if (ResourceCache.getInstance().hasMaterial(config.getTitle())) {
                setupAnimation(config, mode);
            }
        }
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Returns the provider's install-area ratio for the given material, or 0 when either the
     * provider or the material is missing.
     */
    public double getBidPrice(AdMaterialInfo config) {
        AdViewCallback tracker = priceProvider;
        if (tracker != null && config != null) {
            return tracker.getInstallAreaRatio(config);
        }
        return 0.0;
    }

    /**
     * Builds the text style for the button. The defaults are button 18, description 16 and title
     * 24; createButtonView uses the title and description sizes as dp padding, and the title
     * string as the text colour. The defaults apply unless style group 2 of the configured style
     * map supplies an entry.
     */
    private AdTextStyle getTextStyle(AdData adData, boolean installed) {
        HashMap<Integer, HashMap<String, AdTextStyle>> styleMap =
                ConfigManager.getInstance().getConfig().styleMap;
        AdTextStyle style = new AdTextStyle();
        style.setTitle(StringDecryptorKt.decryptFromBase64(new byte[]{}, 138));
        style.setButtonSize(18);
        style.setDescSize(16);
        style.setTitleSize(24);
        if (styleMap != null) {
            HashMap<String, AdTextStyle> styles = styleMap.get(2);
            if (styles != null) {
                String subtitle;
                // leaving this block falls back to the default subtitle
                fallback: {
                    // Picks the entry for non-image, non-special ads by template kind: splash,
                    // host-enabled or other. A missing entry breaks out of the block to the
                    // default subtitle.
                    if (!adData.isImageMode() && !adData.isSpecialTemplate()) {
                        AdTextStyle configured;
                        if (adData.isSplashTemplate()) {
                            configured = styles.get(StringDecryptorKt.decryptFromBase64(new byte[]{}, 238));
                            if (configured == null) {
                                break fallback;
                            }
                            // The entry comes straight from the shared config map, so the default
                            // description written here stays on that entry for later calls.
                            if (TextUtils.isEmpty(configured.getDescription())) {
                                configured.setDescription(XorDecoder.decode(new byte[]{}, 13));
                            }
                            if (!TextUtils.isEmpty(configured.getButtonText())) {
                                copyStyle(style, configured, installed);
                                return style;
                            }
                        } else if (adData.isHostEnabled()) {
                            configured = styles.get(XorDecoder.decode(new byte[]{}, 35));
                            if (configured == null) {
                                break fallback;
                            }
                            if (TextUtils.isEmpty(configured.getDescription())) {
                                configured.setDescription(XorDecoder.decode(new byte[]{}, 17));
                            }
                            if (!TextUtils.isEmpty(configured.getButtonText())) {
                                copyStyle(style, configured, installed);
                                return style;
                            }
                        } else {
                            configured = styles.get(XorDecoder.decode(new byte[]{}, 38));
                            if (configured == null) {
                                break fallback;
                            }
                            if (TextUtils.isEmpty(configured.getDescription())) {
                                configured.setDescription(XorDecoder.decode(new byte[]{}, 189));
                            }
                            if (!TextUtils.isEmpty(configured.getButtonText())) {
                                copyStyle(style, configured, installed);
                                return style;
                            }
                        }
                        // Reached only when the chosen entry has no button text. A default is
                        // written into the shared entry before copying, so copyStyle always finds
                        // button text.
                        configured.setButtonText(StringDecryptorKt.decryptFromBase64(new byte[]{}, 64));
                        copyStyle(style, configured, installed);
                        return style;
                    }
                    // Image and special-template ads use another entry. Only the sizes and the
                    // colour are copied, and the subtitle is that entry's button text when it has
                    // one.
                    AdTextStyle configured = styles.get(XorDecoder.decode(new byte[]{}, 13));
                    if (configured != null) {
                        style.setTitleSize(configured.getTitleSize());
                        style.setDescSize(configured.getDescSize());
                        style.setButtonSize(configured.getButtonSize());
                        style.setTitle(configured.getTitle());
                        if (!TextUtils.isEmpty(configured.getButtonText())) {
                            subtitle = configured.getButtonText();
                            style.setSubtitle(subtitle);
                            return style;
                        }
                    }
                }
                subtitle = StringDecryptorKt.decryptFromBase64(new byte[]{}, 186);
                style.setSubtitle(subtitle);
                return style;
            }
        }
        // With no style map or no group 2, only the subtitle is filled in, and the default sizes
        // and colour are kept.
        applyDefaultSubtitle(adData, style);
        return style;
    }

    /**
     * Whatever the install and template checks return, the subtitle ends up as the same fixed
     * string.
     */
    private void applyDefaultSubtitle(AdData adData, AdTextStyle style) {
        if (!adData.isImageMode() && !adData.isSpecialTemplate()) {
            AppAdInfo appInfo = adData.getAppConfig();
            CommonHelper.isAppInstalled(context, appInfo == null ? "" : appInfo.getPackageName());
            if (!adData.isSplashTemplate()) {
                adData.isHostEnabled();
            }
        }
        style.setSubtitle(XorDecoder.decode(new byte[]{}, 38));
    }

    /**
     * Only ads with source 2 whose source limit is not 1 get a button. Otherwise it returns null
     * and contentView is left as it was.
     */
    public View createButtonView(AdData adData) {
        if (adData.getSource() == 2 && adData.getSourceLimit() != 1) {
            boolean imageType = adData.isImageMode();
            String text = "";
            boolean installed;
            // Installation is checked only for app ads; image and special-template ads count as
            // not installed.
            if (!imageType && !adData.isSpecialTemplate()) {
                AppAdInfo appInfo = adData.getAppConfig();
                installed = CommonHelper.isAppInstalled(context, appInfo == null ? "" : appInfo.getPackageName());
            } else {
                installed = false;
            }
            AdTextStyle style = getTextStyle(adData, installed);
            ViewPropertyClickView button = new ViewPropertyClickView(context);
            // Replacing contentView makes isStaticView true and turns the pause, resume and stop
            // calls into no-ops.
            contentView = button;
            button.setTextColor(ColorUtils2.parseColorSafe(style.getTitle()));
            // Gravity 17 is Gravity.CENTER.
            button.setGravity(17);
            button.setMaxLines(1);
            // The length filter also applies to setText, so the 12-character label plus its suffix
            // is capped at 14 characters in total.
            button.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
            // Unit 1 is dip; a configured button size of 0 or less falls back to 18.
            button.setTextSize(1, style.getButtonSize() <= 0 ? 18.0F : style.getButtonSize());
            button.setBackground(ImageUtils.createRoundedBackground(context, 23.3F,
                    XorDecoder.decode(new byte[]{}, 93)));
            // The button wraps its content (-2), is aligned to the parent bottom (rule 12) and
            // centred horizontally (rule 14).
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
            params.addRule(12);
            params.addRule(14);
            // Horizontal padding comes from the title size and vertical padding from the
            // description size. With the defaults this is 24 dp by 16 dp.
            int paddingH = DensityUtils.dp2px(context, style.getTitleSize());
            int paddingV = DensityUtils.dp2px(context, style.getDescSize());
            button.setPadding(paddingH, paddingV, paddingH, paddingV);
            params.bottomMargin = DensityUtils.dp2px(context, 33.3F);
            button.setLayoutParams(params);
            // The replay config's action text is used only for uninstalled app ads that are not
            // image, special or splash templates. In every other case, or when that text is empty,
            // the style's subtitle is used.
            if (!installed && !adData.isImageMode() && !adData.isSpecialTemplate() && !adData.isSplashTemplate()) {
                AdInfo detail = adData.getReplayConfig();
                if (AppDetailUtils.isValid(detail) && detail != null) {
                    text = detail.getActionText();
                }
            }
            if (TextUtils.isEmpty(text)) {
                text = style.getSubtitle();
            }
            // the label is cut to 12 characters before the suffix is appended
            button.setText((!TextUtils.isEmpty(text) && text.length() > 12 ? text.substring(0, 12) : text)
                    + StringDecryptorKt.decryptFromBase64(new byte[]{}, 191));
            // The drawable sits to the right of the text at 6 by 10 dp; when it cannot be loaded,
            // the button simply has no icon.
            Drawable drawable = ResourceUtils.getDrawable(context,
                    XorDecoder.decode(new byte[]{}, 34));
            if (drawable != null) {
                drawable.setBounds(0, 0, DensityUtils.dip2px(context, 6.0F), DensityUtils.dip2px(context, 10.0F));
                button.setCompoundDrawables(null, null, drawable, null);
            }
            button.setOnADWidgetClickListener(clickListener);
            return contentView;
        }
        return null;
    }

    /**
     * Any exception in these steps is dropped, and contentView may already hold the animation view
     * even if the listener or layout params were never attached.
     */
    private void setupAnimation(final AdMaterialInfo config, final int mode) {
        try {
            LottieShakeView animationView = new LottieShakeView(context);
            // contentView is set first because the touch listener and layout params below are
            // attached through it.
            contentView = animationView;
            animationView.setAnimationFromFile(
                    ResourceCache.getInstance().getCacheFilePath(context, config.getTitle()),
                    config.getTitle());
            animationView.setSceneType(config.getTemplateVersion());
            // Ad type 7 plays the animation once; every other type loops it.
            if (config.getAdType() == 7) {
                animationView.loop(false);
            } else {
                animationView.loop(true);
            }
            TextDelegate textDelegate = new TextDelegate(animationView);
            animationView.setTextDelegate(textDelegate);
            textDelegate.setCacheText(true);

            // For type 9 the radius is 0, so any movement between down and up counts as a swipe.
            if (config.getAdType() == 9) {
                clickRadius = 0.0;
            } else {
                clickRadius = 24.0;
            }

            final ScaledRect imageRect = config.getImageMaterial();
            final ScaledRect iconRect = config.getIconMaterial();
            ScaledRect videoRect = config.getVideoMaterial();
            AnimationConfig animationConfig = config.getInteractInfo();
            // Every material rect and the interaction config are scaled by the same device factor
            // before they are used in hit tests and layout.
            float modules = DensityUtils.getModules(context);

            if (imageRect != null) {
                imageRect.setScale(modules);
            }

            if (iconRect != null) {
                iconRect.setScale(modules);
            }

            if (videoRect != null) {
                videoRect.setScale(modules);
            }

            if (animationConfig != null) {
                animationConfig.setScale(modules);
            }

            animationView.setType(config.getAdType());
            contentView.setOnTouchListener(new View.OnTouchListener() {

                // The down position is kept across events so that the up event can measure travel
                // distance and swipe direction.
                public float downX;
                public float downY;

                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // Types 5, 6 and 17, and type 3 unless mode is 2, return false, so these
                    // touches pass through the view untouched.
                    if (config.getAdType() != 5 && config.getAdType() != 6
                            && (config.getAdType() != 3 || mode == 2) && config.getAdType() != 17) {
                        if (disabled) {
                            return false;
                        }
                        // In mode 5, when the click mode is 2, types 7 and 4 ignore touches.
                        if (mode == 5 && clickMode == 2 && (config.getAdType() == 7 || config.getAdType() == 4)) {
                            return false;
                        }
                        // On ACTION_DOWN the track is restarted at the press point. For
                        // installable types, a press outside the circle returns false, and the
                        // platform then sends the view no further events of that gesture.
                        if (event.getAction() == 0) {
                            downX = event.getRawX();
                            downY = event.getRawY();
                            if (priceProvider != null) {
                                priceProvider.resetTrack();
                                priceProvider.addTrackPoint(new Pair<Float, Float>(downX, downY));
                            }
                            float x = event.getX();
                            float y = event.getY();
                            if (!isTouchInside(config, iconRect, imageRect, x, y) && config.isInstallableType()) {
                                return false;
                            }
                        }
                        // ACTION_UP adds the last track point before the gesture is classified.
                        if (event.getAction() == 1) {
                            float rawX = event.getRawX();
                            float rawY = event.getRawY();
                            if (priceProvider != null) {
                                priceProvider.addTrackPoint(new Pair<Float, Float>(rawX, rawY));
                            }
                            // a short move counts as a tap, a longer one as a swipe
                            if (!(Math.sqrt(Math.pow(rawX - downX, 2.0) + Math.pow(rawY - downY, 2.0)) > clickRadius)) {
                                // A tap needs a supported material with both icon and image rects.
                                // Otherwise it is consumed without reporting a click.
                                if (config.isSupported() && iconRect != null && imageRect != null) {
                                    VADLog.d(getTag(),
                                            StringDecryptorKt.decryptFromBase64(new byte[]{}, 201)
                                            + event.getX()
                                            + StringDecryptorKt.decryptFromBase64(new byte[]{}, 144)
                                            + event.getY());
                                    float x = event.getX();
                                    float y = event.getY();
                                    int hit;
                                    // For interactive ads, a tap misses only when the icon rect is
                                    // complete and the point lies outside the circle from
                                    // isTouchInside.
                                    if (config.isInteractiveAd()) {
                                        if (iconRect.isComplete() && !isTouchInside(config, iconRect, imageRect, x, y)) {
                                            hit = 0;
                                        } else {
                                            hit = 1;
                                        }
                                    } else {
                                        // Other ads need the point inside a box. Its lower bounds
                                        // are the icon rect's scaled height (y) and scaled width
                                        // (x), and its upper bounds are the smaller of the image
                                        // rect's scaled offset and the icon's offset plus its
                                        // size. A tap outside the box is consumed silently.
                                        if (y < iconRect.getScaledHeight() || y > imageRect.getScaledOffsetY()
                                                || y > iconRect.getScaledOffsetY() + iconRect.getScaledHeight()
                                                || x < iconRect.getScaledWidth() || x > imageRect.getScaledOffsetX()
                                                || x > iconRect.getScaledOffsetX() + iconRect.getScaledWidth()) {
                                            return true;
                                        }
                                        hit = 1;
                                    }
                                    if (clickListener != null && hit != 0) {
                                        AdClickInfo clickInfo = new AdClickInfo()
                                                .setRawX((int) event.getRawX()).setRawY((int) event.getRawY())
                                                .setX((int) event.getX()).setY((int) event.getY())
                                                .setValidClick(true).setAdType(config.getAdType()).setAdId(adId)
                                                .setClickArea(((ClickConfig) null).clickArea).setAdItem(config)
                                                .setDirection(0).setView(view);
                                        clickListener.onClick(contentView, clickInfo);
                                    }
                                    return true;
                                }
                                return true;
                            }
                            // A swipe on a non-feed ad is consumed without any action.
                            if (!config.isFeedAd()) {
                                return true;
                            }
                            // Without a provider, or when the swipe angle fails its check, control
                            // falls through to the final return true and nothing is reported.
                            if (priceProvider != null) {
                                double swipeValue = priceProvider.getSlideAngle(config);
                                if (priceProvider.isValidAngle(swipeValue)) {
                                    int hitMode = -1;
                                    config.getAdType();
                                    // Download types also need a valid install-area ratio; a
                                    // passing swipe gets hit mode 1, and other types keep -1.
                                    if (config.isDownloadType(config.getAdType())) {
                                        config.isAppDownloadType();
                                        double bidPrice = priceProvider.getInstallAreaRatio(config);
                                        if (!priceProvider.isValidInstallArea(bidPrice)) {
                                            return true;
                                        }
                                        hitMode = 1;
                                    }
                                    if (actionListener != null) {
                                        AdClickInfo clickInfo = new AdClickInfo().setHitMode(hitMode)
                                                .setBidPrice(swipeValue)
                                                .setRawX((int) event.getRawX()).setRawY((int) event.getRawY())
                                                .setX((int) event.getX()).setY((int) event.getY())
                                                .setAdId(adId).setAdItem(config)
                                                .setDirection(ReportValueUtil.getSlideDirection(downX, downY, rawX, rawY))
                                                .setView(view);
                                        actionListener.onSlideClick(view, clickInfo);
                                    }
                                    return true;
                                }
                            }
                        } else if (event.getAction() == 2) {
                            float rawX = event.getRawX();
                            float rawY = event.getRawY();
                            if (priceProvider != null) {
                                priceProvider.addTrackPoint(new Pair<Float, Float>(rawX, rawY));
                            }
                        }
                        return true;
                    }
                    return false;
                }
            });
            // Only native ads get shake detection. The detector calls the controller, and the view
            // holds the detector.
            if (config.isNativeAd()) {
                shakeManager = new ShakeDetector(context);
                shakeManager.setGestureType(config.getAdType());
                if (animationConfig != null) {
                    shakeManager.setConfig(animationConfig);
                }

                shakeManager.setLabel(adId);
                ClickAnimationController controller = motionHandler = new ClickAnimationController(context, config,
                        shakeManager, animationView, actionListener, null, disabled);
                shakeManager.setCallback(controller);
                animationView.setShakeManager(shakeManager);
            }

            // The width and height come from the image rect's scaled offsets, and the bottom
            // margin comes from its scaled height.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    (int) imageRect.getScaledOffsetX(), (int) imageRect.getScaledOffsetY());
            // Template type 1 is centred horizontally. Other templates sit at the bottom-left
            // (rules 12 and 9), with the image rect's scaled width as the left margin.
            if (config.getTemplateType() == 1) {
                params.addRule(14);
            } else {
                params.addRule(12);
                params.addRule(9);
                params.leftMargin = (int) imageRect.getScaledWidth();
            }

            params.bottomMargin = (int) imageRect.getScaledHeight();
            contentView.setLayoutParams(params);

        } catch (Exception e) {
        }
    }

    /**
     * The flag receives the installed state from getTextStyle: installed apps show the description
     * as subtitle, and the rest show the button text.
     */
    private void copyStyle(AdTextStyle target, AdTextStyle source, boolean useDescription) {
        target.setTitleSize(source.getTitleSize());
        target.setDescSize(source.getDescSize());
        target.setButtonSize(source.getButtonSize());
        target.setTitle(source.getTitle());
        target.setButtonText(source.getButtonText());
        target.setDescription(source.getDescription());
        target.setSubtitle(useDescription ? source.getDescription() : source.getButtonText());
    }

    /**
     * Tests whether a touch falls in a circle. The radius is half the icon's scaled x offset, and
     * the centre is at (icon width + radius, icon height + half the icon's y offset), with
     * everything multiplied by scale. For example, offsets 100 and 80 with width 20 and height 30
     * give radius 50 and centre (70, 70).
     */
    private boolean isTouchInside(AdMaterialInfo config, ScaledRect iconRect, ScaledRect imageRect, float x,
                                  float y) {
        if (config.isInteractiveAd()) {
            float radius = iconRect.getScaledOffsetX() / 2.0F;
            float centerX = iconRect.getScaledWidth() + radius;
            float centerY = iconRect.getScaledHeight() + iconRect.getScaledOffsetY() / 2.0F;
            float height = imageRect.getScaledOffsetY();
            float scale = this.scale;
            // y is measured from the bottom of the image area
            return ReportValueUtil.isWithinRadius(x, height * scale - y, centerX * scale, centerY * scale,
                    radius * scale);
        }
        // Non-interactive ads always get false, so for installable non-interactive ads every press
        // is declined at ACTION_DOWN.
        return false;
    }

    /**
     * Zero or negative values are ignored and the previous scale is kept.
     */
    public void setScale(float scale) {
        if (scale > 0.0F) {
            this.scale = scale;
        }
    }

    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    public void setPriceProvider(AdViewCallback tracker) {
        priceProvider = tracker;
    }

    /**
     * Pauses or resumes every part together: the detector stops listening, and the provider,
     * animation view and controller are paused whenever disabled is true.
     */
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
        ShakeDetector detector = shakeManager;
        if (detector != null) {
            detector.setListening(!disabled);
        }

        AdViewCallback tracker = priceProvider;
        if (tracker != null) {
            tracker.setPaused(disabled);
        }

        View view = contentView;
        if (view instanceof LottieShakeView) {
            ((LottieShakeView) view).setPaused(disabled);
        }

        ClickAnimationController controller = motionHandler;
        if (controller != null) {
            controller.setDisabled(disabled);
        }
    }

    public View getContentView() {
        return contentView;
    }

    public void setClickMode(int clickMode) {
        this.clickMode = clickMode;
    }

    /**
     * Returns the material's title, which is also the cache key for its animation, or an empty
     * string when there is none.
     */
    public String getPositionId() {
        AdMaterialInfo config = ad;
        if (config != null && config.getTitle() != null) {
            return ad.getTitle();
        }
        return "";
    }

    /**
     * This and the other shake getters return a live reading from the detector, or 0 for ads
     * without shake detection.
     */
    public double getShakeValue() {
        ShakeDetector detector = shakeManager;
        if (detector != null) {
            return detector.getRateB();
        }
        return 0.0;
    }

    public int getLayoutMode() {
        return layoutMode;
    }

    /**
     * Returns the provider's slide angle for the stored material, or 0 when the provider, material
     * or context is missing.
     */
    public double getFloorPrice() {
        AdViewCallback tracker = priceProvider;
        if (tracker != null) {
            AdMaterialInfo config = ad;
            if (config != null && context != null) {
                return tracker.getSlideAngle(config);
            }
        }
        return 0.0;
    }

    public double getShakeSensitivity() {
        ShakeDetector detector = shakeManager;
        if (detector != null) {
            return detector.getSnapshotSpan();
        }
        return 0.0;
    }

    public double getShakeAccelX() {
        ShakeDetector detector = shakeManager;
        if (detector != null) {
            return detector.getSnapshotX();
        }
        return 0.0;
    }

    public double getShakeAccelY() {
        ShakeDetector detector = shakeManager;
        if (detector != null) {
            return detector.getSnapshotY();
        }
        return 0.0;
    }

    public double getShakeAccelZ() {
        ShakeDetector detector = shakeManager;
        if (detector != null) {
            return detector.getRateA();
        }
        return 0.0;
    }

    public double getShakeSpeed() {
        ShakeDetector detector = shakeManager;
        if (detector != null) {
            return detector.getRateC();
        }
        return 0.0;
    }

    public double getShakeAngle() {
        ShakeDetector detector = shakeManager;
        if (detector != null) {
            return detector.getPeakRate();
        }
        return 0.0;
    }

    /**
     * Also true while contentView is null, such as when no animation was built and no button has
     * been made yet.
     */
    public boolean isStaticView() {
        return !(contentView instanceof LottieShakeView);
    }

    public void pauseAnimation() {
        View view = getContentView();
        if (view instanceof LottieShakeView) {
            ((LottieShakeView) view).pauseAnimation();
        }
    }

    /**
     * Releases the animation view instead of pausing it; the pause and resume calls beside it act
     * only on a LottieShakeView.
     */
    public void stopAnimation() {
        View view = getContentView();
        if (view instanceof LottieShakeView) {
            ((LottieShakeView) view).release();
        }
    }

    public void resumeAnimation() {
        View view = getContentView();
        if (view instanceof LottieShakeView) {
            ((LottieShakeView) view).resumeAnimation();
        }
    }
}
