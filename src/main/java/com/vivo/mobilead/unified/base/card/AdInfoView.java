/*
 * Builds a rounded card row with an icon on the left, a one-line title above a one-line
 * description in the middle, and an action button on the right, then routes taps on the card and
 * the button to one listener. bindAdInfo stores the ad model, calls buildLayout, fills the child
 * views and reports the show. buildLayout reads the model and the scene, so setScene has to be
 * called before bindAdInfo. onTouchEvent records where the last touch ended, and the card's click
 * handler set in setBtnClick passes those coordinates on.
 */
package com.vivo.mobilead.unified.base.card;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.endcard.ImageUtils;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.ad.widget.AdGifView;
import com.vivo.ad.widget.AdInterstitialView;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.widget.AdInstallView;
import com.vivo.mobilead.unified.base.click2.NativeInstallClickView;
import com.vivo.mobilead.util.AdDisplayHelper;
import com.vivo.mobilead.util.AdImageHelper;
import com.vivo.mobilead.util.AdValidUtil;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DeviceInfo;
import com.vivo.mobilead.util.ReportValueUtil;
import com.vivo.mobilead.util.ReportSignatureUtil;
import com.vivo.mobilead.util.v1.image.ImageLoader2;
import com.vivo.mobilead.util.v1.image.callback.ImageLoadCallback2;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;

import org.json.JSONObject;

public class AdInfoView extends AdInterstitialView implements S1View {
    /**
     * Coordinates of the most recent ACTION_UP, set in onTouchEvent. The raw pair is in screen
     * space and the other pair is relative to this view. All four stay 0 until the first up event.
     */
    private int downRawX;
    private int downRawY;
    private int downX;
    private int downY;

    public static AdInfoView create(Context context) {
        return new AdInfoView(context);
    }

    public AdInfoView(Context context) {
        super(context);
    }

    /**
     * Set by buildLayout. It is true only in landscape when the model's max show count is 104 and
     * the scene is 1. When true it shrinks the padding, height, icon, corner radius and text
     * sizes, and bindAdInfo skips applyTextToView.
     */
    public boolean compactLayout = false;

    private void buildLayout() {
        // Compact mode keeps the 8 dp padding; otherwise the 10 dp value replaces it. The 40 dp
        // and 32 dp values are the normal and compact icon sides.
        int dip2px = DensityUtils.dip2px(getContext(), 8.0f);
        int dip2px2 = DensityUtils.dip2px(getContext(), 10.0f);
        int dip2px3 = DensityUtils.dip2px(getContext(), 40.0f);
        int dip2px4 = DensityUtils.dip2px(getContext(), 32.0f);
        boolean isLandscape = DeviceInfo.isLandscape(getContext());
        compactLayout = (isLandscape && model.getMaxShowCount() == 104 && 1 == scene);
        if (!compactLayout) {
            dip2px = dip2px2;
        }
        setPadding(dip2px, dip2px, dip2px, dip2px);
        // The width of 0 is replaced below once the orientation branch picks it. The height is 48
        // dp in compact mode and 60 dp otherwise.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(0,
                DensityUtils.dip2px(getContext(), compactLayout ? 48.0f : 60.0f));
        int width;
        // Portrait uses MATCH_PARENT with 13.3 dp side margins. In landscape the width is a fixed
        // 251 dp when max show count is 103. Otherwise compact mode takes 30% of the screen width
        // minus 33.33 dp: a 2400 px screen at density 3 gives 720 minus about 100, roughly 620 px.
        // The remaining case is 333 dp.
        if (DensityUtils.getOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
            width = -1;
            layoutParams.leftMargin = DensityUtils.dip2px(getContext(), 13.3f);
            layoutParams.rightMargin = DensityUtils.dip2px(getContext(), 13.3f);
        } else if (model.getMaxShowCount() == 103) {
            layoutParams.topMargin = dip2px2;
            width = DensityUtils.dip2px(getContext(), 251.0f);
        } else {
            layoutParams.topMargin = dip2px2;
            if (compactLayout) {
                width = (int) ((DeviceInfo.getScreenWidthFromAd() * 0.3f) - DensityUtils.dip2px(getContext(), 33.33f));
            } else {
                width = DensityUtils.dip2px(getContext(), 333.0f);
            }
        }
        layoutParams.width = width;
        // When the style check passes and the scene is 4 or 2, the card is pinned to the parent's
        // right edge (ALIGN_PARENT_RIGHT). Its 390 dp right margin replaces any right margin set
        // above. In all other cases the card is centered horizontally (CENTER_HORIZONTAL).
        if (isEligibleForStyle() && (scene == 4 || scene == 2)) {
            layoutParams.rightMargin = DensityUtils.dip2px(getContext(), 390);
            layoutParams.addRule(11);
        } else {
            layoutParams.addRule(14);
        }
        setLayoutParams(layoutParams);
        setBackground(ImageUtils.createRoundBackground(getContext(), compactLayout ? 6.0f : 16.0f,
                StringDecryptorKt.decryptFromBase64(new byte[]{}, 60)));
        // Each child gets a generated id before the text views' rules refer to it through getId().
        // Without the ids, RIGHT_OF, LEFT_OF and BELOW would have nothing to anchor to.
        actionButton = new NativeInstallClickView(getContext());
        actionButton.setId(ReportValueUtil.generateViewId());
        actionButton.initView();
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-2, -2);
        // The button is aligned to the parent's right edge and centered vertically.
        layoutParams2.addRule(11);
        layoutParams2.addRule(15);
        addView(actionButton, layoutParams2);
        // The second argument is 6 dp in compact mode and 8 dp otherwise. Because the icon is not
        // clickable, taps on it reach the card's own click handling.
        iconView = new AdGifView(getContext(), DensityUtils.dip2px(getContext(), compactLayout ? 6.0f : 8.0f));
        iconView.setClickable(false);
        iconView.setId(ReportValueUtil.generateViewId());
        if (compactLayout) {
            dip2px3 = dip2px4;
        }
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(dip2px3, dip2px3);
        layoutParams3.addRule(9);
        layoutParams3.addRule(15);
        addView(iconView, layoutParams3);
        titleView = new TextView(getContext());
        titleView.setId(ReportValueUtil.generateViewId());
        // Reusing the variable is harmless, because addView above already holds the button's
        // params object.
        layoutParams2 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams2.leftMargin = DensityUtils.dip2px(getContext(), 8.0f);
        layoutParams2.rightMargin = DensityUtils.dip2px(getContext(), 10.0f);
        if (compactLayout) {
            layoutParams2.topMargin = DensityUtils.dip2px(getContext(), 2.67f);
            layoutParams2.bottomMargin = DensityUtils.dip2px(getContext(), 2.0f);
        }
        // The title sits between the icon (RIGHT_OF) and the button (LEFT_OF). Single-line
        // ellipsizing trims long text at its end.
        layoutParams2.addRule(1, iconView.getId());
        layoutParams2.addRule(0, actionButton.getId());
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setSingleLine();
        titleView.setIncludeFontPadding(false);
        // Unit 1 is dp: 10 in compact mode, 16 otherwise.
        titleView.setTextSize(1, compactLayout ? 10.0f : 16.0f);
        titleView.setTextColor(Color.BLACK);
        titleView.setTypeface(Typeface.create(XorDecoder.decode(new byte[]{}, 71), Typeface.NORMAL));
        addView(titleView, layoutParams2);
        descView = new TextView(getContext());
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(-2, -2);
        // The description is placed BELOW the title, and its left and right edges align with the
        // title's. This gives it exactly the title's horizontal span.
        layoutParams4.addRule(1, iconView.getId());
        layoutParams4.addRule(0, actionButton.getId());
        layoutParams4.addRule(3, titleView.getId());
        layoutParams4.addRule(5, titleView.getId());
        layoutParams4.addRule(7, titleView.getId());
        descView.setTextSize(1, compactLayout ? 8.0f : 13.0f);
        // Gravity 3 is Gravity.LEFT.
        descView.setGravity(3);
        descView.setEllipsize(TextUtils.TruncateAt.END);
        descView.setSingleLine();
        descView.setIncludeFontPadding(false);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        descView.setTextColor(Color.parseColor(compactLayout
                ? StringDecryptorKt.decryptFromBase64(new byte[]{}, 171)
                : StringDecryptorKt.decryptFromBase64(new byte[]{}, 141)));
        addView(descView, layoutParams4);
    }

    /**
     * Returns true only when a model with non-null ad info is set, the device is landscape, and
     * the skip count is 101 or 102. buildLayout combines it with scenes 2 and 4 to choose right
     * alignment.
     */
    private boolean isEligibleForStyle() {
        AdData adData = this.model;
        if (adData == null) {
            return false;
        }
        AdConfig adInfo = adData.getAdInfo();
        return (adInfo != null && DeviceInfo.isLandscape(getContext()) && (adInfo.getSkipCount() == 101 || adInfo.getSkipCount() == 102));
    }

    /**
     * A null argument leaves the view untouched. Otherwise this builds the children, so
     * setBtnClick does nothing until this has run.
     */
    public void bindAdInfo(AdData adData) {
        if (adData == null) {
            return;
        }
        this.model = adData;
        buildLayout();
        // A valid ad takes its headline from the app config, and the title stays empty if that
        // config is null. An invalid ad falls back to the helper's title.
        if (AdValidUtil.isAdValid(this.model)) {
            AppAdInfo appAdInfo = this.model.getAppConfig();
            if (appAdInfo != null) {
                this.titleView.setText(appAdInfo.getHeadline());
            }
        } else {
            this.titleView.setText(AdDisplayHelper.getAdTitle(adData));
        }
        // applyTextToView receives the title text already set above, so the title must be filled
        // first. Compact mode keeps the plain text.
        if (!compactLayout) {
            AdImageHelper.applyTextToView(getContext(), adData, this.titleView, this.titleView.getText().toString());
        }
        this.descView.setText(AdDisplayHelper.getPackageName(adData));
        // An empty landing-page string, or one without the checked suffix, is resolved
        // synchronously from ResourceCache. Otherwise the bytes load asynchronously, and post
        // moves setImageData onto the view's UI thread.
        String landingPage = AdDisplayHelper.getLandingPage(adData);
        if (TextUtils.isEmpty(landingPage) || !landingPage.endsWith(StringDecryptorKt.decryptFromBase64(new byte[]{}, 97))) {
            this.iconView.setImageBitmap(ResourceCache.getInstance().getBitmap(landingPage));
        } else {
            ImageLoader2.getInstance().loadWithCallback(landingPage, new ImageLoadCallback2() {
                @Override
                public void onDataLoaded(String str, byte[] bArr, File file) {
                    super.onDataLoaded(str, bArr, file);
                    AdInfoView.this.post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            AdInfoView.this.iconView.setImageData(bArr, file);
                        }
                    });
                }
            });
        }
        // The button text comes from the ad. The show report then receives the scene and the
        // button as the shown view.
        this.actionButton.setText(adData);
        ReportSignatureUtil.showAdView(getContext(), scene, adData, actionButton);
    }

    /**
     * Returns a JSON description of the action button built by ViewPropertyUtil.
     */
    public JSONObject getBtnCompntInfo() {
        return ViewPropertyUtil.buildViewInfoJson(this.actionButton);
    }

    /**
     * Coordinates are stored only on ACTION_UP, before super runs. Android dispatches the click
     * from that same up event, so onClick reads this touch's position rather than an older one.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            downRawX = (int) motionEvent.getRawX();
            downRawY = (int) motionEvent.getRawY();
            downX = (int) motionEvent.getX();
            downY = (int) motionEvent.getY();
        }
        return super.onTouchEvent(motionEvent);
    }

    /**
     * The button and the card both report to the same listener: the button through
     * setOnAWClickListener, the card through an onClick that builds an AdClickInfo. Nothing
     * happens if the listener is null or bindAdInfo has not yet created the button.
     */
    public void setBtnClick(final AdWidgetClickListener listener) {
        AdInstallView adInstallView = this.actionButton;
        if (adInstallView != null && listener != null) {
            adInstallView.setOnAWClickListener(listener);
            setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    // The position comes from the last ACTION_UP stored by onTouchEvent.
                    AdClickInfo clickInfo = AdClickInfo.create(AdInfoView.this.downRawX, AdInfoView.this.downRawY, AdInfoView.this.downX, AdInfoView.this.downY, false, ((ClickConfig) null).clickType)
                            .setView(view);
                    listener.onClick(view, clickInfo);
                }
            });
        }
    }

    /**
     * Read by buildLayout and passed to the show report. The default 0 matches none of the scene
     * cases in buildLayout.
     */
    private int scene;

    public void setScene(int scene) {
        this.scene = scene;
    }

    private AdData model;
    private AdGifView iconView;
    private TextView titleView;
    private TextView descView;
    private NativeInstallClickView actionButton;
    private String fontFamilyName = XorDecoder.decode(new byte[]{}, 90);
    private String labelText = StringDecryptorKt.decryptFromBase64(new byte[]{}, 27);
    private String tagText = StringDecryptorKt.decryptFromBase64(new byte[]{}, 225);
}
