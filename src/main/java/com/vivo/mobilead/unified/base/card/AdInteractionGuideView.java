/*
 * Builds an interaction-guide ad card inside the inherited container: a top action line, a logo, a
 * title, a row of app info entries, a gradient action button with two animated images on it, a tip
 * line and a close text. The constructor builds every view once, and refreshCloseVisibility later
 * fills them from AdData, stores the ad and position for the link handlers, and wires the click
 * listeners. Two looping ValueAnimators drive the button images; they start at construction,
 * restart or pause with window focus, and onRefresh cancels and drops them so the next start
 * rebuilds them. The inherited compact flag picks between a left-aligned layout beside the logo
 * and a centred, stacked one.
 */
package com.vivo.mobilead.unified.base.card;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.ad.model.MaterialBase;
import com.vivo.ad.model.SpecialMaterial;
import com.vivo.ad.widget.AdGifView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.click2.NativeInstallClickView;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;
import com.vivo.mobilead.unified.interstitial.rounded.RoundCornerView;
import com.vivo.mobilead.util.AdDisplayHelper;
import com.vivo.mobilead.util.AdReportHelper3;
import com.vivo.mobilead.util.AdSwitchUtil;
import com.vivo.mobilead.util.AdValidUtil;
import com.vivo.mobilead.util.ColorUtils2;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ResourceUtils;
import com.vivo.mobilead.util.ReportValueUtil;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;
import com.vivo.mobilead.util.v1.image.callback.ImageLoadCallback2;
import com.vivo.mobilead.util.v1.image.ImageLoader2;

import java.io.File;

import org.json.JSONObject;

//交互引导样式
public class AdInteractionGuideView extends AdCloseLayout {

    /**
     * Created in addImageViews. The tip and close texts are placed below it by its id, so
     * addImageViews must run before addTipText and addCloseText.
     */
    private NativeInstallClickView actionButton;

    /**
     * pulseImage scales and drifts from its top-left corner, while rippleImage grows and fades
     * around its centre.
     */
    private ImageView pulseImage, rippleImage;
    /**
     * Null means not built yet or released by onRefresh, and startAnimations builds only the
     * missing ones. Reusing an existing animator means its update listener is never added twice.
     */
    private ValueAnimator pulseAnimator, fadeAnimator;

    /**
     * Anchor view for the title, the compact info rows and the action button, so addLogo must run
     * before addTitle and addImageViews.
     */
    private AdGifView logoView;
    /**
     * All of these are created once by the initViews helpers and later filled or hidden by
     * refreshCloseVisibility.
     */
    private TextView titleText, actionText, closeText, developerText, sizeText, versionText, privacyText, permissionText, tipText;
    /**
     * No generated id is given to introText, so no sibling can be placed relative to it. It is the
     * last entry of its row in both layouts.
     */
    private TextView introText;

    /**
     * Vertical orientation and centre gravity are set before the children are built. isPortrait is
     * only passed on to the parent.
     */
    public AdInteractionGuideView(Context context, boolean isPortrait) {
        super(context, isPortrait);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        initViews();
    }

    /**
     * Used by the pulse animator's update listener on every frame.
     */
    private ImageView getPulseImage() {
        return pulseImage;
    }

    /**
     * The order of the add steps is required because each one anchors its views to ids made
     * earlier: logo before title, title before info, logo before button, and button before tip and
     * close. startAnimations comes last because its listeners touch pulseImage and rippleImage,
     * which must already exist.
     */
    private void initViews() {

        actionText = new TextView(getContext());
        actionText.setId(ReportValueUtil.generateViewId());
        actionText.setIncludeFontPadding(false);
        actionText.setTypeface(null, Typeface.BOLD);
        actionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        // This colour only lasts until setCommonActionText sets its own. onStatusChanged keeps
        // this base colour and colours only the number.
        actionText.setTextColor(ColorUtils2.parseColorSafe(StringDecryptorKt.decrypt(new byte[]{}, 144)));
        actionText.setGravity(Gravity.CENTER);
        // The height is fixed at 21dp, and with font padding turned off the 18dp bold line fits
        // without clipping.
        RelativeLayout.LayoutParams actionTextLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(getContext(), 21));
        actionTextLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Centred 24dp from the top, above the logo, whose top margin is 68.67dp.
        actionTextLayoutParams.topMargin = DensityUtils.dip2px(getContext(), 24);
        container.addView(actionText, actionTextLayoutParams);

        // 2.标题 (logo)
        addLogo();
        // The title is placed relative to logoView's id, so it needs addLogo to have run first.
        addTitle();

        //3.信息元素
        addInfoViews();

        //4.按钮，图片
        addImageViews(container);

        //5.提示语
        addTipText(container);

        //6.关闭按钮
        addCloseText();

        startAnimations();
    }

    private void addLogo() {
        // The logo is a 60dp square. The second AdGifView argument is 12dp converted to pixels.
        int logoSize = DensityUtils.dip2px(getContext(), 60);
        logoView = new AdGifView(getContext(), DensityUtils.dip2px(getContext(), 12));
        logoView.setId(ReportValueUtil.generateViewId());
        // With the listener cleared and clickable set to false, the logo does not consume taps, so
        // they pass to its parent.
        logoView.setOnClickListener(null);
        logoView.setClickable(false);

        RelativeLayout.LayoutParams logoLayoutParams = new RelativeLayout.LayoutParams(logoSize, logoSize);
        logoLayoutParams.topMargin = DensityUtils.dip2px(getContext(), 68.67f);
        // Compact layout pins the logo 46.67dp from the left so the title and info can sit to its
        // right. Otherwise the logo is centred.
        if(compact){
            logoLayoutParams.leftMargin = DensityUtils.dip2px(getContext(), 46.67f);
        }else {
            logoLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        container.addView(logoView, logoLayoutParams);
    }

    private void addTitle() {
        titleText = new TextView(getContext());
        titleText.setId(ReportValueUtil.generateViewId());
        titleText.setIncludeFontPadding(false);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
        titleText.setTextColor(0xff333333);
        titleText.setSingleLine(true);
        // The compact title shares a row with the logo, so it is capped at 8 ems, against 11 when
        // it is centred below the logo. Longer titles end in an ellipsis.
        titleText.setMaxEms(compact ? 8 : 11);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // In compact layout the title is top-aligned with the logo and sits 8dp to its right.
        // Otherwise it is centred 16dp below the logo.
        if(compact){
            titleLayoutParams.addRule(RelativeLayout.ALIGN_TOP, logoView.getId());
            titleLayoutParams.addRule(RelativeLayout.RIGHT_OF, logoView.getId());
            titleLayoutParams.leftMargin = DensityUtils.dip2px(getContext(), 8);
        }else {
            titleLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            titleLayoutParams.addRule(RelativeLayout.BELOW, logoView.getId());
            titleLayoutParams.topMargin = DensityUtils.dip2px(getContext(), 16);
        }
        container.addView(titleText, titleLayoutParams);

    }

    private void addInfoViews() {
        // All six info entries share the same look: 11dp text in 0x59000000, which is black at an
        // alpha of 89/255, about 35%.
        developerText = new TextView(getContext());
        developerText.setId(ReportValueUtil.generateViewId());
        developerText.setIncludeFontPadding(false);
        developerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        developerText.setTextColor(0x59000000);
        developerText.setSingleLine(true);
        developerText.setMaxEms(5);
        developerText.setEllipsize(TextUtils.TruncateAt.END);
        // The parent's indicator drawable is added at the right end, 4dp from the text.
        developerText.setCompoundDrawables(null, null, createIndicatorDrawable(), null);
        developerText.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4));

        sizeText = new TextView(getContext());
        sizeText.setId(ReportValueUtil.generateViewId());
        sizeText.setIncludeFontPadding(false);
        sizeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        sizeText.setTextColor(0x59000000);
        // A middle ellipsis keeps both the start and the end of a long size string visible within
        // 4 ems.
        sizeText.setMaxLines(1);
        sizeText.setGravity(Gravity.CENTER);
        sizeText.setMaxEms(4);
        sizeText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        sizeText.setCompoundDrawables(null, null, createIndicatorDrawable(), null);
        sizeText.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4));

        versionText = new TextView(getContext());
        versionText.setId(ReportValueUtil.generateViewId());
        versionText.setIncludeFontPadding(false);
        versionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        versionText.setTextColor(0x59000000);
        versionText.setSingleLine(true);
        versionText.setMaxEms(4);
        versionText.setEllipsize(TextUtils.TruncateAt.END);
        // versionText gets a trailing indicator only in the centred layout. In compact layout it
        // ends the first row, and privacyText starts the second.
        if(!compact) {
            versionText.setCompoundDrawables(null, null, createIndicatorDrawable(), null);
            versionText.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4));
        }

        privacyText = new TextView(getContext());
        privacyText.setId(ReportValueUtil.generateViewId());
        privacyText.setIncludeFontPadding(false);
        privacyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        privacyText.setTextColor(0x59000000);
        privacyText.setText(XorDecoder.decode(new byte[]{}, 248));
        privacyText.setCompoundDrawables(null, null, createIndicatorDrawable(), null);
        privacyText.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4));
        // Each of the three link entries reports the ad status and then calls reportEvent with its
        // own index: 0 for privacy, 1 for permission, 2 for intro. adInfo and posId are read when
        // the tap happens, so they hold whatever refreshCloseVisibility last stored.
        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdReportHelper3.reportAdStatus2(adInfo, posId);
                reportEvent(0);
            }
        });

        permissionText = new TextView(getContext());
        permissionText.setId(ReportValueUtil.generateViewId());
        permissionText.setIncludeFontPadding(false);
        permissionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        permissionText.setTextColor(0x59000000);
        permissionText.setText(XorDecoder.decode(new byte[]{}, 201));
        permissionText.setCompoundDrawables(null, null, createIndicatorDrawable(), null);
        permissionText.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4));
        permissionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdReportHelper3.reportAdStatus2(adInfo, posId);
                reportEvent(1);
            }
        });

        // introText gets no trailing indicator because it ends its row.
        introText = new TextView(getContext());
        introText.setIncludeFontPadding(false);
        introText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        introText.setTextColor(0x59000000);
        introText.setText(XorDecoder.decode(new byte[]{}, 16));
        introText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdReportHelper3.reportAdStatus2(adInfo, posId);
                reportEvent(2);
            }
        });

        // targetView and targetLayoutParams are only assigned and used in the non-compact branch.
        View targetView;
        RelativeLayout.LayoutParams targetLayoutParams;
        // Compact layout makes two rows under the title, aligned to its left edge: developer, size
        // and version, then privacy, permission and intro, with 4dp gaps between entries.
        if(compact) {
            RelativeLayout.LayoutParams developerLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            developerLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, titleText.getId());
            developerLayoutParams.addRule(RelativeLayout.BELOW, titleText.getId());
            developerLayoutParams.topMargin = DensityUtils.dip2px(getContext(), 4);
            container.addView(developerText, developerLayoutParams);
            RelativeLayout.LayoutParams sizeLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            sizeLayoutParams.addRule(RelativeLayout.ALIGN_TOP, developerText.getId());
            sizeLayoutParams.addRule(RelativeLayout.RIGHT_OF, developerText.getId());
            sizeLayoutParams.leftMargin = DensityUtils.dip2px(getContext(), 4);
            container.addView(sizeText, sizeLayoutParams);
            RelativeLayout.LayoutParams versionLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            versionLayoutParams.addRule(RelativeLayout.ALIGN_TOP, developerText.getId());
            versionLayoutParams.addRule(RelativeLayout.RIGHT_OF, sizeText.getId());
            versionLayoutParams.leftMargin = DensityUtils.dip2px(getContext(), 4);
            container.addView(versionText, versionLayoutParams);
            RelativeLayout.LayoutParams privacyLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            privacyLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, developerText.getId());
            privacyLayoutParams.addRule(RelativeLayout.BELOW, developerText.getId());
            privacyLayoutParams.topMargin = DensityUtils.dip2px(getContext(), 4);
            container.addView(privacyText, privacyLayoutParams);
            RelativeLayout.LayoutParams permissionLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            permissionLayoutParams.addRule(RelativeLayout.ALIGN_TOP, privacyText.getId());
            permissionLayoutParams.addRule(RelativeLayout.RIGHT_OF, privacyText.getId());
            permissionLayoutParams.leftMargin = DensityUtils.dip2px(getContext(), 4);
            container.addView(permissionText, permissionLayoutParams);
            RelativeLayout.LayoutParams introLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            introLayoutParams.addRule(RelativeLayout.ALIGN_TOP, permissionText.getId());
            introLayoutParams.addRule(RelativeLayout.RIGHT_OF, permissionText.getId());
            introLayoutParams.leftMargin = DensityUtils.dip2px(getContext(), 4);
            container.addView(introText, introLayoutParams);
        } else {
            // The centred layout puts all six entries in one horizontal LinearLayout. Five of them
            // share this params object with its 4dp left margin, and developerText, added first
            // with default params, gets no leading gap.
            LinearLayout.LayoutParams infoLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            infoLayoutParams.leftMargin = DensityUtils.dip2px(getContext(), 4);
            LinearLayout infoLayout = new LinearLayout(getContext());
            infoLayout.setOrientation(LinearLayout.HORIZONTAL);
            infoLayout.addView(developerText);
            infoLayout.addView(sizeText, infoLayoutParams);
            infoLayout.addView(versionText, infoLayoutParams);
            infoLayout.addView(privacyText, infoLayoutParams);
            infoLayout.addView(permissionText, infoLayoutParams);
            infoLayout.addView(introText, infoLayoutParams);

            targetView = infoLayout;
            targetLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            targetLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // The whole row is centred 8dp below the title.
            targetLayoutParams.addRule(RelativeLayout.BELOW, titleText.getId());
            targetLayoutParams.topMargin = DensityUtils.dip2px(getContext(), 8);
            container.addView(targetView, targetLayoutParams);
        }

    }

    private void addImageViews(RelativeLayout parentLayout) {
        // The button is 240dp wide in compact layout and 206.67dp otherwise, with a fixed height
        // of 46dp.
        int buttonWidth = DensityUtils.dip2px(getContext(), compact ? 240 : 206.67f);
        int buttonHeight = DensityUtils.dip2px(getContext(), 46);
        int buttonColor1 = 0xFFFF9950;
        int buttonColor2 = 0xFFFF644D;
        GradientDrawable backgroundDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{buttonColor1, buttonColor2});
        // A corner radius of half the height gives round ends. For example, 46dp at density 3 is
        // 138px, which gives a 69px radius.
        backgroundDrawable.setCornerRadius(buttonHeight / 2f);
        actionButton = new NativeInstallClickView(getContext());
        actionButton.setId(ReportValueUtil.generateViewId());
        actionButton.setIncludeFontPadding(false);
        actionButton.setBackground(backgroundDrawable);
        actionButton.setTypeface(Typeface.MONOSPACE);
        actionButton.setTextColor(Color.WHITE);
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        actionButton.setGravity(Gravity.CENTER);
        actionButton.setText(StringDecryptorKt.decrypt(new byte[]{}, 241));
        actionButton.setTag(2);
        RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
        buttonLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The button is anchored below the logo, not below the info. The 80dp centred margin
        // leaves room for the stacked title and info row, while compact layout, where those sit
        // beside the logo, needs only 21.33dp.
        buttonLayoutParams.addRule(RelativeLayout.BELOW, logoView.getId());
        buttonLayoutParams.topMargin = DensityUtils.dip2px(getContext(), compact ? 21.33f : 80);
        parentLayout.addView(actionButton, buttonLayoutParams);

        rippleImage = new ImageView(getContext());
        rippleImage.setId(ReportValueUtil.generateViewId());
        // The 22dp ripple sits inside the button's top-right area, inset 18dp from its right edge
        // and 12dp from its top.
        Bitmap rippleBitmap = ResourceUtils.loadBitmap(getContext(), XorDecoder.decode(new byte[]{}, 215));
        rippleImage.setImageBitmap(rippleBitmap);
        int rippleSize = DensityUtils.dip2px(getContext(), 22);
        RelativeLayout.LayoutParams rippleLayoutParams = new RelativeLayout.LayoutParams(rippleSize, rippleSize);
        rippleLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, actionButton.getId());
        rippleLayoutParams.rightMargin = DensityUtils.dip2px(getContext(), 18);
        rippleLayoutParams.addRule(RelativeLayout.ALIGN_TOP, actionButton.getId());
        rippleLayoutParams.topMargin = DensityUtils.dip2px(getContext(), 12);
        parentLayout.addView(rippleImage, rippleLayoutParams);

        // pulseImage has no id, so nothing anchors to it. It is 56x48dp, offset 4dp right and down
        // from the ripple's corner, and because it is added after the ripple it is drawn above it.
        pulseImage = new ImageView(getContext());

        Bitmap pulseBitmap = ResourceUtils.loadBitmap(getContext(), StringDecryptorKt.decrypt(new byte[]{}, 136));
        pulseImage.setImageBitmap(pulseBitmap);
        RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(getContext(), 56), DensityUtils.dip2px(getContext(), 48));
        imageLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, rippleImage.getId());
        imageLayoutParams.leftMargin = DensityUtils.dip2px(getContext(), 4);
        imageLayoutParams.addRule(RelativeLayout.ALIGN_TOP, rippleImage.getId());
        imageLayoutParams.topMargin = DensityUtils.dip2px(getContext(), 4);
        pulseImage.setLayoutParams(imageLayoutParams);
        parentLayout.addView(pulseImage, imageLayoutParams);
    }

    /**
     * The caller passes container here and also to addImageViews, which takes a RelativeLayout. So
     * container is a RoundCornerView, and the RelativeLayout rules below apply to it.
     */
    private void addTipText(RoundCornerView parentLayout) {
        tipText = new TextView(getContext());
        tipText.setIncludeFontPadding(false);
        tipText.setText(StringDecryptorKt.decrypt(new byte[]{}, 94));
        tipText.setTextColor(0x59000000);
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        RelativeLayout.LayoutParams tipTextLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tipTextLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The tip sits 8dp below the button. The close text is also anchored to the button but at
        // 42dp, so it falls below the tip.
        tipTextLayoutParams.addRule(RelativeLayout.BELOW, actionButton.getId());
        tipTextLayoutParams.topMargin = DensityUtils.dip2px(getContext(), 8);
        parentLayout.addView(tipText, tipTextLayoutParams);
    }

    private void addCloseText() {
        closeText = new TextView(getContext());
        closeText.setIncludeFontPadding(false);
        // The close text gets its click listener only through setOnCloseClick.
        closeText.setText(XorDecoder.decode(new byte[]{}, 131));
        closeText.setTextColor(0xff666666);
        closeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        RelativeLayout.LayoutParams closeTextLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        closeTextLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        closeTextLayoutParams.addRule(RelativeLayout.BELOW, actionButton.getId());
        closeTextLayoutParams.topMargin = DensityUtils.dip2px(getContext(), 42);
        container.addView(closeText, closeTextLayoutParams);
    }

    private void startAnimations() {
        // The pulse animates 0 to 1 over 500ms and then plays in reverse, repeating forever, so
        // one grow-and-shrink cycle takes 1000ms. Scale goes from 1 to 1.1 and the offset from 0
        // to 10 raw pixels; at a value of 0.5 the scale is 1.05 and the offset 5px.
        if (pulseAnimator == null) {
            pulseAnimator = ValueAnimator.ofFloat(0f, 1f);
            pulseAnimator.setDuration(500); // 动画持续时间
            pulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();

                    // 逐帧调整 scale 和 translation 的对应值
                    getPulseImage().setPivotX(0); // 锚点
                    getPulseImage().setPivotY(0);
                    getPulseImage().setScaleX(1 + 0.1f * value);
                    getPulseImage().setScaleY(1 + 0.1f * value);

                    // 调整位移，保持对应参数的变化幅度一致
                    getPulseImage().setTranslationX(10 * value);
                    getPulseImage().setTranslationY(10 * value);
                }
            });
            pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
            pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
            pulseAnimator.setInterpolator(new LinearInterpolator());
        }

        if (fadeAnimator == null) {
            // The ripple animates 0 to 1 over 1000ms and restarts each cycle. Alpha falls from 1
            // to 0 while scale rises from 1 to 2, so at 0.25 the alpha is 0.75 and the scale 1.25,
            // and the image then jumps back to full alpha at normal size.
            fadeAnimator = ValueAnimator.ofFloat(0f, 1f);
            fadeAnimator.setDuration(1000);
            fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    getRippleImage().setAlpha(1-value);

                    // 动态调整锚点为图片的几何中心
                    getRippleImage().setPivotX(getRippleImage().getWidth() / 2f);
                    getRippleImage().setPivotY(getRippleImage().getHeight() / 2f);

                    getRippleImage().setScaleX(1 + value);
                    getRippleImage().setScaleY(1 + value);
                }
            });
            fadeAnimator.setRepeatMode(ValueAnimator.RESTART);
            fadeAnimator.setRepeatCount(ValueAnimator.INFINITE);
            fadeAnimator.setInterpolator(new LinearInterpolator());
        }

        // Runs from the constructor and on every gain of window focus, reusing the animators built
        // above.
        pulseAnimator.start();
        fadeAnimator.start();

    }

    private ImageView getRippleImage() {
        return rippleImage;
    }
    /**
     * cancel keeps the animator objects for the next startAnimations. The images keep the scale,
     * offset and alpha set by the last frame.
     */
    private void stopAnimations() {
        if (pulseAnimator != null) pulseAnimator.cancel();
        if (fadeAnimator != null) fadeAnimator.cancel();
    }

    /**
     * Used by the logo image callbacks in refreshCloseVisibility.
     */
    private AdGifView getLogoView() {
        return logoView;
    }

    @Override
    public void onStatusChanged(int status, boolean isDownloadBar) {
        // Does nothing while actionText has not been created.
        if (actionText != null) {
            String count = String.valueOf(status);
            String prefix = isDownloadBar ? StringDecryptorKt.decrypt(new byte[]{}, 102) : XorDecoder.decode(new byte[]{}, 49);
            String suffix = StringDecryptorKt.decrypt(new byte[]{}, 69);
            String fullText = prefix + count + suffix;

            SpannableString spannableString = new SpannableString(fullText);
            int countStart = prefix.length();
            // highlight spans the number plus one following character
            int countLength = count.length() + 1;

            int countColor = ColorUtils2.parseColorSafe(StringDecryptorKt.decrypt(new byte[]{}, 206));
            spannableString.setSpan(new ForegroundColorSpan(countColor), countStart, countStart + countLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), countStart, countStart + countLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            actionText.setText(spannableString);
        }
    }

    @Override
    public void refreshCloseVisibility(AdData adData, String currentPosId) {
        super.refreshCloseVisibility(adData, currentPosId);
        if (adData == null || adData.getAdInfo() == null) {
            return;
        }
        MaterialBase sourceOption = adData.getPolicy();
        if(sourceOption != null && sourceOption.isNotReady()){
            this.posId = currentPosId;
            this.adInfo = adData;

            // The tag text's first flag is true only for policy level 6.
            setTagText(adData.getPolicyLevel() == 6, false);

            // The landing-page URL is loaded into the logo asynchronously when it is not empty. A
            // decoded bitmap or raw bytes with a file, as used for animated images, are handed to
            // logoView.
            String defaultImageUrl = AdDisplayHelper.getLandingPage(adData);
            if(!TextUtils.isEmpty(defaultImageUrl)) {
                ImageLoader2.getInstance().loadWithCallback(defaultImageUrl, new ImageLoadCallback2() {
                    @Override
                    public void onBitmapLoaded(String url, Bitmap bitmap) {
                        getLogoView().setImageBitmap(bitmap);
                    }

                    @Override
                    public void onDataLoaded(String url, byte[] bytes, File file) {
                        getLogoView().setImageData(bytes, file);
                    }
                });
            }

            // Only level 1 replaces the button label. A later refresh with another level keeps
            // whatever label the button already shows.
            if (adData.getPolicyLevel() == 1){
                actionButton.setText(StringDecryptorKt.decrypt(new byte[]{}, 34));
            }

            String title = AdDisplayHelper.getAdTitle(adData);
            titleText.setText(title);

            AppAdInfo appInfo = adData.getAppConfig();
            // App details are shown only for a video template with an app config that passes
            // AdValidUtil. Size is shown in kilobytes by integer division, so 2,500,000 bytes
            // shows as 2441. This branch makes only the three link entries visible; developer,
            // size and version keep their current visibility.
            if(adData.isVideoTemplate() && appInfo != null && AdValidUtil.isAdValid(adData)){
                developerText.setText(appInfo.getAppAlias());
                sizeText.setText((appInfo.getFileSize() / 1024L) + StringDecryptorKt.decrypt(new byte[]{}, 227));
                versionText.setText(XorDecoder.decode(new byte[]{}, 21) + appInfo.getVersionText());

                privacyText.setVisibility(VISIBLE);
                permissionText.setVisibility(VISIBLE);
                introText.setVisibility(VISIBLE);
            } else {
                developerText.setVisibility(GONE);
                sizeText.setVisibility(GONE);
                versionText.setVisibility(GONE);
                privacyText.setVisibility(GONE);
                permissionText.setVisibility(GONE);
                introText.setVisibility(GONE);
            }
            // The tip is shown only for a video template whose AdSwitchUtil flag is set.
            tipText.setVisibility(adData.isVideoTemplate() && AdSwitchUtil.isFlag2(adData) ? VISIBLE : GONE);

            // SpecialMaterial shows its status number through onStatusChanged with the
            // non-download prefix. Other policies show the label for their policy level.
            if (sourceOption instanceof SpecialMaterial) {
                onStatusChanged(((SpecialMaterial) sourceOption).getStatus(), false);
            } else {
                setCommonActionText(adData.getPolicyLevel());
            }

            // 增加点击监听
            actionButton.setOnAWClickListener(new AdWidgetClickListener(){
                @Override
                public void onClick(View view, AdClickInfo adClickInfo) {
                    if(adClickInfo != null) {
                        adClickInfo.setClickType(1002);
                    }
                    if (widgetClickListener != null) {
                        widgetClickListener.onClick(view, adClickInfo);
                    }
                }
            });
            // 判断是针对2的点击监听
            if(sourceOption.isKindTwo()){
                container.setOnADWidgetClickListener(new AdWidgetClickListener() {
                    @Override
                    public void onClick(View view, AdClickInfo adClickInfo) {
                        if(adClickInfo != null) {
                            adClickInfo.setClickType(1001);
                        }
                        if (widgetClickListener != null) {
                            widgetClickListener.onClick(view, adClickInfo);
                        }
                    }
                });
            }

        }
    }

    @Override
    public void onRefresh() {
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
            pulseAnimator.removeAllUpdateListeners();
            pulseAnimator = null;
        }
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            fadeAnimator.removeAllUpdateListeners();
            fadeAnimator = null;
        }
    }

    @Override
    public JSONObject getBtnCompntInfo() {
        // Describes the action button for reporting.
        return ViewPropertyUtil.buildViewInfoJson(actionButton);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if(hasWindowFocus){
            startAnimations();
        } else {
            stopAnimations();
        }
    }

    /**
     * Replaces both the colour and the text of the action line, overriding any styled status text.
     */
    public void setCommonActionText(int adMode) {
        if (actionText != null) {
            actionText.setTextColor(ColorUtils2.parseColorSafe(StringDecryptorKt.decrypt(new byte[]{}, 243)));
            actionText.setText(getActionLabel(adMode));
        }
    }

    /**
     * Modes 1 and 2 share a label, 3 and 4 share one, and 5 has its own. Any other mode, such as 0
     * or 6, returns the empty string and blanks the action line.
     */
    private String getActionLabel(int adMode) {
        String result = "";
        switch (adMode) {
            case 1:
            case 2:
                result = XorDecoder.decode(new byte[]{}, 117);
                break;

            case 3:
            case 4:
                result = StringDecryptorKt.decrypt(new byte[]{}, 142);
                break;
            case 5:
                result = StringDecryptorKt.decrypt(new byte[]{}, 199);
                break;
        }
        return result;
    }

    @Override
    public void setOnCloseClick(OnClickListener listener) {
        super.setOnCloseClick(listener);
        if (closeText != null) {
            closeText.setOnClickListener(listener);
        }
    }
}
