/*
 * Information panel for a reward end card. A vertical content layout holds an AppDownloadCardView,
 * with icon, title, description and score row, followed by a NativeInstallClickView action button.
 * One apply-layout method then adds a HorizontalAdInfoView or a PermissionLinkPanel and sets the
 * background, padding and layoutType. bindAd fills every sub-view from AdData, so the apply method
 * must run first for its added view to be bound. After each attach, a pre-draw listener runs once
 * and applies ad marks with a corner style chosen from layoutType. Panel and icon clicks go to the
 * background listener, action-button clicks go to the button listener, and a touch-up can be
 * swallowed by TouchClickChecker.
 */
package com.vivo.mobilead.unified.base.card;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.ad.model.LabeledMaterial;
import com.vivo.ad.model.MaterialBase;
import com.vivo.ad.endcard.AppDownloadCardView;
import com.vivo.ad.endcard.ImageUtils;
import com.vivo.ad.widget.AdDetailDialog;
import com.vivo.mobilead.base.TouchLinearLayout;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.widget.HorizontalAdInfoView;
import com.vivo.mobilead.unified.base.widget.PermissionLinkPanel;
import com.vivo.mobilead.unified.base.click2.NativeInstallClickView;
import com.vivo.mobilead.util.AdDisplayHelper;
import com.vivo.mobilead.util.AdImageHelper;
import com.vivo.mobilead.util.AdValidUtil;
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

public class AdInfoCardView extends TouchLinearLayout implements View.OnClickListener, S1View {
    private AdData adData;
    private String title;
    private AppDownloadCardView infoView;
    /**
     * Appended to the action label when missing; its position splits the label into three colored
     * spans.
     */
    private String marker = StringDecryptorKt.decode(new byte[]{}, 159);
    private int scene;
    private NativeInstallClickView scrollCard;
    /**
     * 1 selects the bottom-panel corner style and 2 the side-panel style. Only applyScoreLayout
     * sets 2.
     */
    private int layoutType = 1;
    private LinearLayout contentLayout;
    private HorizontalAdInfoView scoreView;
    private PermissionLinkPanel downloadView;
    private String tag = StringDecryptorKt.decode(new byte[]{}, 1);
    private String footerText = XorDecoder.decode(new byte[]{}, 248);
    private String extraText = XorDecoder.decode(new byte[]{}, 220);
    private AdWidgetClickListener clickListener;
    /**
     * Y position of the last ACTION_DOWN, compared with the ACTION_UP position in onTouchEvent.
     */
    private float touchY8;
    private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            // The listener removes itself before doing its work, so the marks are applied once per
            // attach; onAttachedToWindow adds it again.
            AdInfoCardView.this.getViewTreeObserver().removeOnPreDrawListener(getPreDrawListener(AdInfoCardView.this));
            AdImageHelper.applyAdMarksWithShape(AdInfoCardView.this.getContext(), getAdData(AdInfoCardView.this), getInfoView(AdInfoCardView.this).getTvTitle(), getTitle(AdInfoCardView.this), getScrollCard(AdInfoCardView.this), AdInfoCardView.this, getLayoutType(AdInfoCardView.this) == 1 ? ImageUtils.ImageCorner.BOTTOM_PANEL : ImageUtils.ImageCorner.SIDE_PANEL, 2);
            // Returning true lets the current frame draw.
            return true;
        }
    };

    public AdInfoCardView(Context context) {
        this(context, (AttributeSet) null);
    }

    public AdInfoCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdInfoCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The action button's own scroll-click handling is turned off. Its 21.3dp top and 18dp bottom
     * margins are later reduced to 17dp and 14dp by applyCompactLayout.
     */
    private void addScrollCard(LinearLayout layout) {
        this.scrollCard = new NativeInstallClickView(getContext());
        this.scrollCard.initLayout();
        this.scrollCard.setScrollClcikEnable(false);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        lp.topMargin = DensityUtils.dip2px(getContext(), 21.3f);
        lp.bottomMargin = DensityUtils.dip2px(getContext(), 18.0f);
        layout.addView(this.scrollCard, lp);
    }

    /**
     * These static accessors let the anonymous listeners and callbacks reach private state.
     */
    public static String getTitle(AdInfoCardView adInfoCardView) {
        return adInfoCardView.title;
    }

    public static NativeInstallClickView getScrollCard(AdInfoCardView adInfoCardView) {
        return adInfoCardView.scrollCard;
    }

    public static int getLayoutType(AdInfoCardView adInfoCardView) {
        return adInfoCardView.layoutType;
    }

    public void resetInfo() {
        if (this.infoView != null) {
            this.infoView.showDescription();
        }
    }

    /**
     * Does nothing unless the ad's policy is a LabeledMaterial with a non-empty style. That style
     * text becomes the label, except when the app's package is installed. In that case the label
     * is replaced, and the ad's policy level and style are overwritten on the shared model, so
     * later readers see the installed state.
     */
    public void applyColoredText(AdData adData) {
        if (adData != null) {
            MaterialBase option = adData.getPolicy();
            if (option instanceof LabeledMaterial) {
                LabeledMaterial info = (LabeledMaterial) option;
                String label = info.getStyle();
                if (label != null && !label.isEmpty()) {
                    if (adData.getAppConfig() != null && adData.getAdInfo() != null && CommonHelper.isAppInstalled(getContext(), adData.getAppConfig().getPackageName())) {
                        label = StringDecryptorKt.decode(new byte[]{}, 192);
                        adData.setPolicyLevel(2);
                        info.setStyle(StringDecryptorKt.decode(new byte[]{}, 194));
                    }
                    // Appending the marker when it is missing gives indexOf a split point in the
                    // label.
                    if (!label.contains(this.marker)) {
                        label = label + this.marker;
                    }
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(label);
                    int markerIndex = label.indexOf(this.marker);
                    if (markerIndex != -1) {
                        // Text before the marker, the marker itself and the text after it each get their own color
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecryptorKt.decode(new byte[]{}, 101))), 0, markerIndex, 33);
                        // The middle span is exactly two characters long. For example, a
                        // 10-character label with the marker at index 7 gets spans over [0,7),
                        // [7,9) and [9,10). Flag 33 is SPAN_EXCLUSIVE_INCLUSIVE.
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(XorDecoder.decode(new byte[]{}, 69))), markerIndex, markerIndex + 2, 33);
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(XorDecoder.decode(new byte[]{}, 140))), markerIndex + 2, label.length(), 33);
                        // The action text changes only when a split point was found.
                        this.infoView.showActionText(spannableStringBuilder);
                    }
                }
            }
        }
    }

    private void initViews() {
        setId(NativeAdUtil.nextViewId());
        setOnClickListener(this);

        this.contentLayout = new LinearLayout(getContext());
        this.contentLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams contentLp = new LinearLayout.LayoutParams(-1, -1);
        // Gravity 16 is CENTER_VERTICAL for the content layout inside the panel, and setGravity(1)
        // centers its children horizontally until an apply-layout method switches it to bottom
        // (80).
        contentLp.gravity = 16;
        this.contentLayout.setLayoutParams(contentLp);
        this.contentLayout.setGravity(1);
        addView(this.contentLayout);

        this.infoView = new AppDownloadCardView(getContext());
        // LinearLayout converts these RelativeLayout params on addView, keeping match-parent width
        // and wrap-content height.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -2);
        this.contentLayout.addView(this.infoView, lp);

        addScrollCard(this.contentLayout);
    }

    public static ViewTreeObserver.OnPreDrawListener getPreDrawListener(AdInfoCardView adInfoCardView) {
        return adInfoCardView.preDrawListener;
    }

    public static AdData getAdData(AdInfoCardView adInfoCardView) {
        return adInfoCardView.adData;
    }

    public static AppDownloadCardView getInfoView(AdInfoCardView adInfoCardView) {
        return adInfoCardView.infoView;
    }

    /**
     * adData must not be null, because getAppConfig is called on it unconditionally. The title
     * starts from AdDisplayHelper and is replaced by the app headline only when the ad is valid
     * and has an app config.
     */
    public void bindAd(@NonNull AdData adData, String posId) {
        this.adData = adData;
        this.title = AdDisplayHelper.getAdTitle(adData);
        if (AdValidUtil.isAdValid(adData)) {
            AppAdInfo appAdInfo = adData.getAppConfig();
            if (appAdInfo != null) {
                this.title = appAdInfo.getHeadline();
            }
        }
        String desc = AdDisplayHelper.getPackageName(adData);
        Bitmap icon = null;
        AppAdInfo appInfo = adData.getAppConfig();
        String landingPage = AdDisplayHelper.getLandingPage(adData);
        // In the asynchronous branch, icon stays null, so setIcon(null) runs first. The loaded
        // bytes arrive later and are posted to the UI thread before they reach the info view.
        if (!TextUtils.isEmpty(landingPage) && landingPage.endsWith(StringDecryptorKt.decode(new byte[]{}, 175))) {
            ImageLoader2.getInstance().loadWithCallback(landingPage, new ImageLoadCallback2() {
                @Override
                public void onDataLoaded(String url, byte[] data, File file) {
                    super.onDataLoaded(url, data, file);
                    AdInfoCardView.this.post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            AdInfoCardView.getInfoView(AdInfoCardView.this).setIconData(data, file);
                        }
                    });
                }
            });
        } else {
            icon = ResourceCache.getInstance().getBitmap(landingPage);
        }
        this.infoView.setIcon(icon);
        this.infoView.setTitle(this.title);
        this.infoView.setDesc(desc);

        long appSize = 0;
        // -1 means no score: it stays -1 when there is no app config, and then the score row is
        // turned off.
        float score = -1;
        String iconUrl = "";
        if (appInfo != null) {
            score = appInfo.getScore();
            iconUrl = appInfo.getIconUrl();
            appSize = appInfo.getFileSize();
        }
        // A valid ad shows the score row, or turns it off when the score is -1; an invalid ad
        // hides the row entirely.
        if (AdValidUtil.isAdValid(adData)) {
            if (score == -1) {
                this.infoView.setLlScoreState(false);
            } else {
                this.infoView.setLlScoreState(true);
                this.infoView.setScore(score);
                this.infoView.setDownloadCount(iconUrl);
                this.infoView.setAppSize(appSize);
            }
        } else {
            this.infoView.hideScoreRow();
        }
        setDownloadBtn(adData);
        // These are null unless an apply-layout method ran before bindAd, in which case only the
        // view that method created is bound.
        if (this.scoreView != null) {
            this.scoreView.bindData(adData, true, posId);
        }
        if (this.downloadView != null) {
            this.downloadView.bind(adData, true, posId);
        }
    }

    public void releaseInfo() {
        this.infoView.updateDesc();
    }

    /**
     * Side layout: layoutType 2, bottom gravity, a rounded background, 23.3dp side and 16dp bottom
     * padding. The description is held to one ellipsized line of at most 247dp. Each apply method
     * adds a new sub-view, so only one should be called per panel.
     */
    public void applyScoreLayout() {
        this.scoreView = new HorizontalAdInfoView(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        lp.topMargin = DensityUtils.dip2px(getContext(), 18.0f);
        this.contentLayout.addView(this.scoreView, lp);

        this.layoutType = 2;
        this.contentLayout.setGravity(80);
        setBackground(ImageUtils.createRoundedBackground(getContext(), 16.0f, XorDecoder.decode(new byte[]{}, 31)));
        int sidePadding = DensityUtils.dip2px(getContext(), 23.3f);
        int bottomPadding = DensityUtils.dip2px(getContext(), 16.0f);
        this.contentLayout.setPadding(sidePadding, 0, sidePadding, bottomPadding);

        TextView descView = this.infoView.getDescView();
        if (descView != null) {
            descView.setMaxWidth(DensityUtils.dip2px(getContext(), 247.0f));
            descView.setEllipsize(TextUtils.TruncateAt.END);
            descView.setSingleLine();
        }
        this.scoreView.applyNarrowLayout();
    }

    /**
     * Bottom layout with a permission panel: layoutType 1, a bordered background, and 46.3dp side,
     * 29.6dp top and 16dp bottom padding.
     */
    public void applyDownloadLayout() {
        this.downloadView = new PermissionLinkPanel(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        this.contentLayout.addView(this.downloadView, lp);

        this.layoutType = 1;
        this.contentLayout.setGravity(80);
        setBackground(ImageUtils.createBorderedBackground(getContext(), 16.0f, StringDecryptorKt.decode(new byte[]{}, 212)));
        int sidePadding = DensityUtils.dip2px(getContext(), 46.3f);
        int topPadding = DensityUtils.dip2px(getContext(), 29.6f);
        int bottomPadding = DensityUtils.dip2px(getContext(), 16.0f);
        this.contentLayout.setPadding(sidePadding, topPadding, sidePadding, bottomPadding);
    }

    /**
     * Compact bottom layout: layoutType 1, and 30dp side and 18dp bottom padding.
     */
    public void applyCompactLayout() {
        this.scoreView = new HorizontalAdInfoView(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        this.contentLayout.addView(this.scoreView, lp);

        this.layoutType = 1;
        this.contentLayout.setGravity(80);
        setBackground(ImageUtils.createBorderedBackground(getContext(), 16.0f, StringDecryptorKt.decode(new byte[]{}, 77)));
        int sidePadding = DensityUtils.dip2px(getContext(), 30.0f);
        int bottomPadding = DensityUtils.dip2px(getContext(), 18.0f);
        this.contentLayout.setPadding(sidePadding, 0, sidePadding, bottomPadding);

        // The action button's margins are changed in place on its existing LinearLayout params.
        LinearLayout.LayoutParams scrollLp = (LinearLayout.LayoutParams) this.scrollCard.getLayoutParams();
        scrollLp.topMargin = DensityUtils.dip2px(getContext(), 17.0f);
        scrollLp.bottomMargin = DensityUtils.dip2px(getContext(), 14.0f);

        TextView descView = this.infoView.getDescView();
        if (descView != null) {
            descView.setMaxLines(1);
            descView.setEllipsize(TextUtils.TruncateAt.END);
            descView.setSingleLine();
        }
        this.scoreView.applyMediumLayout();
    }

    /**
     * Returns a JSON description of the action button built by ViewPropertyUtil.
     */
    public JSONObject getBtnCompntInfo() {
        return ViewPropertyUtil.buildViewInfoJson(this.scrollCard);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the removal in onDetachedFromWindow, so the listener is registered only
        // while the panel is attached.
        getViewTreeObserver().addOnPreDrawListener(this.preDrawListener);
    }

    @Override
    public void onClick(View view) {
        if (this.clickListener != null) {
            // Builds the click info from the raw and local touch coordinates recorded by the touch
            // base class and attaches the clicked view.
            this.clickListener.onClick(view, AdClickInfo.create(this.rawTouchX, this.rawTouchY, this.touchX, this.touchY, false, ((ClickConfig) null).config).attachView(view));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnPreDrawListener(this.preDrawListener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // 0 is ACTION_DOWN and 1 is ACTION_UP; any other action goes straight to the
            // superclass.
            case 0:
                this.touchY8 = event.getY();
                break;
            case 1:
                // When the checker returns true, the superclass never sees the touch-up, so no
                // click is performed and onClick does not fire. Otherwise the touch-up falls
                // through to normal handling.
                if (TouchClickChecker.isValidClick(getContext(), this.adData, event.getY(), this.touchY8)) {
                    return true;
                }
        }
        return super.onTouchEvent(event);
    }

    /**
     * The same listener serves the panel itself, through onClick, and the icon in the info view.
     */
    public void setBgClick(AdWidgetClickListener adWidgetClickListener) {
        this.clickListener = adWidgetClickListener;
        if (this.infoView != null) {
            this.infoView.setIconClick(adWidgetClickListener);
        }
    }

    public void setBtnClick(AdWidgetClickListener adWidgetClickListener) {
        if (this.scrollCard != null) {
            this.scrollCard.setOnAWClickListener(adWidgetClickListener);
        }
    }

    public void setDialogListener(AdDetailDialog.AdDialogListener adDialogListener) {
    }

    /**
     * Sets the button text from the ad, then reports the button as shown using the current scene,
     * so setScene must be called before bindAd.
     */
    public void setDownloadBtn(AdData adData) {
        if (this.scrollCard != null) {
            this.scrollCard.setText(adData);
            ReportSignatureUtil.showAdView(getContext(), this.scene, adData, this.scrollCard);
        }
    }

    public void setScene(int scene) {
        this.scene = scene;
    }
}
