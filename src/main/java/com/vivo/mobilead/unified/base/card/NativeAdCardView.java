/*
 * Builds an app-download ad card. An inner vertical layout stacks an icon, a row with name,
 * version and size, a one-line label text and an action button; bindAd later adds a permission bar
 * below them. The constructor builds every child view, and bindAd fills them from the ad data.
 * onInterceptTouchEvent records the release point, which the icon and card click handlers read
 * when they report to the listener from setBtnClick; the button reports through onAdTouch instead.
 * A pre-draw listener, added on attach, runs once to apply ad marks, and layoutOrientation picks
 * the card width and label size during layout.
 */
package com.vivo.mobilead.unified.base.card;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.endcard.ImageUtils;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.ad.model.LabeledMaterial;
import com.vivo.ad.model.MaterialBase;
import com.vivo.ad.widget.AbstractAdClickListener;
import com.vivo.ad.widget.AdDetailDialog.AdDialogListener;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.widget.PermissionLinkBar;
import com.vivo.mobilead.unified.base.click2.ClickableTextView;
import com.vivo.mobilead.unified.base.click2.NativeInstallClickView;
import com.vivo.mobilead.unified.base.click2.ReportingButtonView;
import com.vivo.mobilead.util.AdClickUtil;
import com.vivo.mobilead.util.AdDisplayHelper;
import com.vivo.mobilead.util.AdImageHelper;
import com.vivo.mobilead.util.AdValidUtil;
import com.vivo.mobilead.util.ColorUtils2;
import com.vivo.mobilead.util.CommonHelper;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.NativeAdUtil;
import com.vivo.mobilead.util.ReportSignatureUtil;
import com.vivo.mobilead.util.v1.image.ImageLoader2;
import com.vivo.mobilead.util.v1.image.callback.ImageLoadCallback2;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;

import org.json.JSONObject;

public class NativeAdCardView extends LinearLayout {

    /**
     * Ad icon; a tap reports through onAdClick with area code 4, the same code the card background
     * uses.
     */
    private ReportingButtonView iconView;
    /**
     * Download/action button; its clicks go to onAdTouch with code 3, not through onAdClick.
     */
    private NativeInstallClickView actionButton;
    /**
     * Created in initView but added to rootLayout only by bindAd, so it always ends up as the last
     * child.
     */
    private PermissionLinkBar permissionView;
    /**
     * Stays null until bindAd; the click handlers check it, directly or through
     * AdClickUtil.canClick, before reporting.
     */
    private AdData adObject = null;

    private TextView appNameView;
    private TextView versionView;
    private TextView sizeView;
    private TextView privacyView;

    /**
     * Horizontal row holding the name, version and size views, centred under the icon.
     */
    private LinearLayout infoLayout;

    /**
     * Inner vertical container that holds every child. It also acts as the card's own click
     * target, and its layout params are resized in onLayout.
     */
    private ClickableTextView rootLayout = null;
    /**
     * Text shown by refreshPrivacy. A non-empty label from bindAd or the installed-app text can
     * replace it, and linkText is then appended once.
     */
    private String privacyContent = XorDecoder.decode(new byte[]{}, 188);
    /**
     * 0 gives a full-width card with 18dp label text and 1 gives a 233dp-wide card with 16dp text;
     * any other value leaves the current width and size as they are.
     */
    private int layoutOrientation = 0;
    /**
     * Suffix appended to privacyContent; refreshPrivacy gives its first two characters a colour of
     * their own.
     */
    private String linkText = StringDecryptorKt.decrypt(new byte[]{}, 9);
    /**
     * Passed to ReportSignatureUtil.showAdView in bindAd, so it must be set before binding to take
     * effect.
     */
    private int scene;
    //触摸位置
    public int touchRawX;
    /**
     * Together with touchRawX, these four are written only on ACTION_UP. The raw pair is in screen
     * coordinates and the other pair is relative to this view, and click handlers read whatever
     * the latest release left.
     */
    public int touchRawY;
    public int touchX;
    public int touchY;

    public NativeAdCardView(@NonNull Context context) {
        this(context, null);
    }

    public NativeAdCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here, so initView has built every child before any
     * setter or bindAd can run.
     */
    public NativeAdCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Null until setBtnClick is called; every click path checks it, so clicks before then are
     * silently dropped.
     */
    private AbstractAdClickListener btnClickListener;

    /**
     * Adds a full-width button 41.33dp tall, with 10dp top and bottom margins and 15dp side
     * margins. Unlike the other builders it does not check rootLayout for null, so it relies on
     * initView having created rootLayout first.
     */
    private void addActionButton() {
        actionButton = new NativeInstallClickView(getContext());
        int rootLayoutHeight = DensityUtils.dp2px(getContext(), 41.33f);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                rootLayoutHeight);
        int top = DensityUtils.dip2px(getContext(), 10);
        int side = DensityUtils.dip2px(getContext(), 15);
        lp.topMargin = top;
        lp.leftMargin = side;
        lp.rightMargin = side;
        lp.bottomMargin = top;
        rootLayout.addView(actionButton, lp);
        actionButton.setOnAWClickListener(new AdWidgetClickListener() {
            @Override
            public void onClick(View view, AdClickInfo adClickInfo) {
                // A click is reported only when a listener is set, an ad is bound and the button
                // supplied click info.
                if (btnClickListener != null && adObject != null) {
                    if (adClickInfo != null) {
                        btnClickListener.onAdTouch(view, adObject, adClickInfo, 3);
                    }
                }
            }
        });
    }

    /**
     * Builds the info row with 13dp text. The name is capped at 5 ems and the version at 9 ems,
     * both single-line and ellipsized at the end; the size view has no cap.
     */
    private void initInfoViews(Context context) {
        appNameView = new TextView(context);
        versionView = new TextView(context);
        sizeView = new TextView(context);

        int smallTextSize = 13;
        appNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallTextSize);
        versionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallTextSize);
        sizeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallTextSize);

        appNameView.setMaxLines(1);
        appNameView.setMaxEms(5);
        appNameView.setEllipsize(TextUtils.TruncateAt.END);

        versionView.setMaxLines(1);
        versionView.setMaxEms(9);
        versionView.setEllipsize(TextUtils.TruncateAt.END);
        appNameView.setTextColor(Color.parseColor(StringDecryptorKt.decrypt(new byte[]{}, 72)));
        versionView.setTextColor(Color.parseColor(StringDecryptorKt.decrypt(new byte[]{}, 106)));
        sizeView.setTextColor(Color.parseColor(StringDecryptorKt.decrypt(new byte[]{}, 239)));

        // A 5dp right margin goes on the name and the version only, so the gaps fall between items
        // and there is none after the size.
        int rightMargin = DensityUtils.dip2px(context, 5);

        LinearLayout.LayoutParams appNameParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        appNameParams.rightMargin = rightMargin;

        LinearLayout.LayoutParams versionParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        versionParams.rightMargin = rightMargin;

        LinearLayout.LayoutParams sizeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        infoLayout = new LinearLayout(context);

        infoLayout.addView(appNameView, appNameParams);
        infoLayout.addView(versionView, versionParams);
        infoLayout.addView(sizeView, sizeParams);

        infoLayout.setOrientation(LinearLayout.HORIZONTAL);
        infoLayout.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        parentParams.gravity = Gravity.CENTER;
        parentParams.topMargin = DensityUtils.dip2px(getContext(), 10);

        if (rootLayout != null) {
            rootLayout.addView(infoLayout, parentParams);
        }
    }

    /**
     * Calls refreshPrivacy(false) before any ad is bound, so the first text shown is the default
     * privacyContent with linkText appended.
     */
    private void addPrivacyView() {
        privacyView = new TextView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.topMargin = DensityUtils.dip2px(getContext(), 10);
        privacyView.setLayoutParams(params);

        privacyView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        privacyView.setLines(1);
        privacyView.setEllipsize(TextUtils.TruncateAt.END);
        privacyView.setTypeface(Typeface.DEFAULT_BOLD);
        privacyView.setPadding(DensityUtils.dip2px(getContext(), 10f), 0, DensityUtils.dip2px(getContext(), 10f), 0);
        refreshPrivacy(false);
        rootLayout.addView(privacyView, params);
    }

    /**
     * Creates a 50x50dp icon centred with a 15dp top margin; FIT_XY stretches the image to that
     * square.
     */
    private void addIconView() {
        iconView = new ReportingButtonView(getContext(), DensityUtils.dip2px(getContext(), 12));
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        int width = DensityUtils.dip2px(getContext(), 50f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        params.gravity = Gravity.CENTER;
        params.topMargin = DensityUtils.dip2px(getContext(), 15);
        if (rootLayout != null) {
            rootLayout.addView(iconView, params);
        }
        iconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // AdClickUtil.canClick(adObject) also decides whether the tap counts, on top of
                // the listener check.
                if (btnClickListener != null && AdClickUtil.canClick(adObject)) {
                    AdClickInfo f = new AdClickInfo();
                    // f starts as an empty AdClickInfo. If building the detailed info throws, the
                    // exception is swallowed and the empty instance is still reported.
                    try {
                        f = AdClickInfo.create(touchRawX, touchRawY, touchX, touchY,
                                false, ((ClickConfig) null).clickType).setJump(NativeManager.getInstance().handlerJump(v)).setArea(NativeManager.getInstance().getArea(v));
                    } catch (Exception e) {

                    }
                    btnClickListener.onAdClick(v, adObject, f, 4);
                }
            }
        });
    }

    /**
     * The order of the add calls sets the vertical order: icon, info row, label, button. The
     * permission bar is only constructed here; bindAd appends it later.
     */
    private void initView() {
        setId(NativeAdUtil.generateViewId());
        rootLayout = new ClickableTextView(getContext());
        int rootLayoutHeight = DensityUtils.dip2px(getContext(), 199.33333f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        rootLayout.setLayoutParams(params);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        // Rounded background with a 16 corner value; the colour comes from an encoded string.
        rootLayout.setBackground(ImageUtils.createRoundedBackground(getContext(), 16, StringDecryptorKt.decrypt(new byte[]{}, 6)));

        addView(rootLayout);

        addIconView();
        initInfoViews(getContext());
        addPrivacyView();
        addActionButton();

        // Tapping the card outside its child views reports exactly like the icon: same touch
        // fields, same gate and area code 4.
        rootLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnClickListener != null && AdClickUtil.canClick(adObject)) {
                    AdClickInfo f = new AdClickInfo();
                    try {
                        f = AdClickInfo.create(touchRawX, touchRawY, touchX, touchY,
                                false, ((ClickConfig) null).clickType).setJump(NativeManager.getInstance().handlerJump(v)).setArea(NativeManager.getInstance().getArea(v));
                    } catch (Exception e) {

                    }
                    btnClickListener.onAdClick(v, adObject, f, 4);
                }
            }
        });

        permissionView = new PermissionLinkBar(getContext());
    }

    /**
     * Removes the pre-draw listener in case it never fired, pairing with the add in
     * onAttachedToWindow.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }

    /**
     * Parents see touches headed for their children here, so this records release points on the
     * icon and button too. It returns the default result and never changes interception.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            this.touchRawX = (int) event.getRawX();
            this.touchRawY = (int) event.getRawY();
            this.touchX = (int) event.getX();
            this.touchY = (int) event.getY();
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Expects one call per instance, because permissionView is appended to rootLayout at the end
     * and a view can have only one parent.
     */
    public void bindAd(AdData adObject, AdMaterialInfo ad) {
        this.adObject = adObject;

        int padding = DensityUtils.dip2px(getContext(), 15);
        // Interactive ads get no top padding; every other ad gets 15dp on all four sides.
        if (ad != null && ad.isInteractiveAd()) {
            setPadding(padding, 0, padding, padding);
        } else {
            setPadding(padding, padding, padding, padding);
        }

        // Loads the image at the address returned by getLandingPage. Both callbacks post their
        // work so the view is updated on the UI thread, and a null result leaves the icon
        // unchanged.
        if (iconView != null) {
            ImageLoader2.getInstance().loadWithCallback(AdDisplayHelper.getLandingPage(this.adObject), new ImageLoadCallback2() {
                @Override
                public void onBitmapLoaded(String k, Bitmap v) {
                    post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            if (v != null) {
                                iconView.setImageBitmap(v);
                            }
                        }
                    });
                }

                @Override
                public void onDataLoaded(String k, final byte[] v, final File m) {
                    super.onDataLoaded(k, v, m);
                    post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            if (v != null || m != null) {
                                iconView.setGifRoundWithOverlayColor(ColorUtils2.parseColorSafe(XorDecoder.decode(new byte[] {}, 224)));
                                iconView.setImageData(v, m);
                            }
                        }
                    });
                }
            });
        }
        // Text fields are filled only for a valid ad with app config. Any exception is swallowed
        // and leaves the views with their earlier text.
        if (AdValidUtil.isAdValid(adObject)) {
            try {
                AppAdInfo appConfig = adObject.getAppConfig();
                if (appConfig != null) {
                    appNameView.setText(appConfig.getHeadline());
                    versionView.setText(XorDecoder.decode(new byte[] {}, 85) + appConfig.getVersionText());
                    long fileSize = appConfig.getFileSize();
                    // Integer division turns bytes into whole kilobytes, e.g. 5,300,000 / 1024 =
                    // 5175. Files under 1024 bytes therefore show 0.
                    sizeView.setText(fileSize / 1024 + StringDecryptorKt.decrypt(new byte[]{}, 133));
                }

            } catch (Exception e) {

            }
        }
        actionButton.setText(adObject);
        ReportSignatureUtil.showAdView(getContext(), scene, adObject, actionButton);

        // The button text is set and signature reporting done before refresh, and the colour,
        // background and font are applied after it.
        actionButton.refresh();
        actionButton.setTextColor(Color.parseColor(StringDecryptorKt.decrypt(new byte[]{}, 69)));
        // With no redirect URL the button gets a two-colour gradient; otherwise its background is
        // built from that URL, with corner value 30 in both cases.
        if (TextUtils.isEmpty(AdDisplayHelper.getRedirectUrl(adObject))) {
            actionButton.setBackground(ImageUtils.createGradientBackground(getContext(), 30f, XorDecoder.decode(new byte[]{}, 56),
                    XorDecoder.decode(new byte[]{}, 207)));
        } else {
            actionButton.setBackground(ImageUtils.createButtonBackground(getContext(), 30,
                    AdDisplayHelper.getRedirectUrl(adObject)));
        }
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        actionButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // A non-empty style label replaces privacyContent, but privacyView is not redrawn here;
        // the new text appears only on the next refreshPrivacy call.
        if (adObject != null) {
            MaterialBase sourceOption = adObject.getPolicy();
            if (sourceOption instanceof LabeledMaterial) {
                LabeledMaterial labeled = (LabeledMaterial) sourceOption;
                String label = labeled.getStyle();
                if (label != null && !label.isEmpty()) {
                    this.privacyContent = label;
                }
            }
        }

        // The second argument tells the permission bar whether the device is in portrait
        // orientation.
        if (DensityUtils.getOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
            permissionView.bind(adObject, true, "");
        } else {
            permissionView.bind(adObject, false, "");
        }

        // Appends the permission bar below the button, centred, with a 13dp bottom margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.bottomMargin = DensityUtils.dip2px(getContext(), 13);
        rootLayout.addView(permissionView, params);
    }

    /**
     * With closeAd true the label is hidden with INVISIBLE, so it still takes its space. Otherwise
     * the text is rebuilt; if the app is already installed, the text, the policy level (2) and the
     * label style are all replaced.
     */
    public void refreshPrivacy(boolean closeAd) {
        if (privacyView != null) {
            if (closeAd) {
                privacyView.setVisibility(View.INVISIBLE);
            } else {
                if (adObject != null) {
                    if (adObject.getAppConfig() != null && adObject.getAdInfo() != null) {
                        if (CommonHelper.isAppInstalled(getContext(), adObject.getAppConfig().getPackageName())) {
                            this.privacyContent = XorDecoder.decode(new byte[]{}, 108);
                            adObject.setPolicyLevel(2);
                            MaterialBase sourceOption = adObject.getPolicy();
                            if (sourceOption instanceof LabeledMaterial) {
                                ((LabeledMaterial) sourceOption).setStyle(XorDecoder.decode(new byte[]{}, 115));
                            }
                        }
                    }
                }
                // The contains check keeps linkText from being appended again when this is called
                // repeatedly.
                if (!privacyContent.contains(linkText)) {
                    this.privacyContent = privacyContent + linkText;
                }
                SpannableStringBuilder partialColor = new SpannableStringBuilder(privacyContent);
                // Uses three colour spans: [0, start), [start, start+2) and [start+2, length). For
                // example, in a 10-character text with linkText at 6, they cover 0-6, 6-8 and
                // 8-10.
                int start = privacyContent.indexOf(linkText);
                if (start != -1) {
                    int end = start + 2;
                    ForegroundColorSpan color1 = new ForegroundColorSpan(
                            Color.parseColor(StringDecryptorKt.decrypt(new byte[]{}, 122)));
                    partialColor.setSpan(color1, 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    ForegroundColorSpan color2 = new ForegroundColorSpan(
                            Color.parseColor(XorDecoder.decode(new byte[]{}, 243)));
                    partialColor.setSpan(color2, start, end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    ForegroundColorSpan color3 = new ForegroundColorSpan(Color.parseColor(XorDecoder.decode(new byte[]{}, 100)));
                    partialColor.setSpan(color3, end, privacyContent.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    privacyView.setText(partialColor);
                }
            }
        }
    }

    /**
     * Returns the button's view properties as JSON, built by ViewPropertyUtil.
     */
    public JSONObject getBtnCompntInfo() {
        return ViewPropertyUtil.buildViewInfoJson(actionButton);
    }

    /**
     * Changes the width field of rootLayout's params after the layout pass without requesting
     * another one, so a new width applies from the next measure. privacyView is used without a
     * null check because initView always creates it.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (rootLayout != null && rootLayout.getLayoutParams() instanceof LayoutParams) {
            LayoutParams layoutParams = (LayoutParams) rootLayout.getLayoutParams();
            switch (layoutOrientation) {
                case 0:
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    privacyView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    break;
                case 1:
                    layoutParams.width = DensityUtils.dip2px(getContext(), 233);
                    privacyView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Removes itself first, so the ad marks are applied once per attach. Returning true lets the
     * frame draw. It reads appNameView's current text, so binding should happen before the first
     * draw.
     */
    private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            getViewTreeObserver().removeOnPreDrawListener(this);
            AdImageHelper.applyAdMarks(getContext(), adObject, appNameView, String.valueOf(appNameView.getText()), actionButton, rootLayout);
            return true;
        }
    };

    public void setBtnClick(AbstractAdClickListener btnClickListener) {
        this.btnClickListener = btnClickListener;
    }

    /**
     * Adds the listener again on every attach, so the ad marks are reapplied after the view is
     * detached and attached again.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    /**
     * Requests a layout only when the value changes; onLayout then applies the matching width and
     * text size.
     */
    public void setLayoutOrientation(int layoutOrientation) {
        if (this.layoutOrientation != layoutOrientation) {
            this.layoutOrientation = layoutOrientation;
            requestLayout();
        }
    }

    /**
     * Stores the listener and forwards it to the permission bar, which always exists after
     * construction.
     */
    public void setPermissionDialogListener(AdDialogListener listener) {
        this.permissionListener = listener;
        if (permissionView != null) {
            permissionView.setPermissionDialogListener(listener);
        }
    }

    private AdDialogListener permissionListener;

    /**
     * Only the value present when bindAd runs is passed on to showAdView.
     */
    public void setScene(int scene) {
        this.scene = scene;
    }
}
