/*
 * Builds a centred, vertically stacked app card with an icon, a one-line title, a description slot
 * that a tip line can take over, a row of rating, score, download count and size, an action button
 * and a bottom info strip. initViews creates every child view once. bindAd then fills them from an
 * AdData and should run before the first draw after attachment, because the pre-draw listener
 * reads adItem, appName and the action button. showTip and showHighlightedTip show the tip and
 * hide the description, and showDescView does the reverse. Touches record the down Y so
 * TouchClickChecker can decide whether to swallow the release.
 */
package com.vivo.mobilead.unified.base.card;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.endcard.ImageUtils;
import com.vivo.ad.endcard.RatingBar;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.ad.model.LabeledMaterial;
import com.vivo.ad.model.MaterialBase;
import com.vivo.ad.widget.AdDetailDialog;
import com.vivo.mobilead.base.TouchRelativeLayout;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.click2.NativeInstallClickView;
import com.vivo.mobilead.unified.base.click2.ReportingButtonView;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.widget.HorizontalAdInfoView;
import com.vivo.mobilead.util.AdDisplayHelper;
import com.vivo.mobilead.util.AdImageHelper;
import com.vivo.mobilead.util.AdValidUtil;
import com.vivo.mobilead.util.AdVisibilityUtil;
import com.vivo.mobilead.util.CommonHelper;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DeviceInfo;
import com.vivo.mobilead.util.HighlightTextUtil;
import com.vivo.mobilead.util.ResourceUtils;
import com.vivo.mobilead.util.ReportSignatureUtil;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.v1.image.ImageLoader2;
import com.vivo.mobilead.util.v1.image.callback.ImageLoadCallback2;

import java.io.File;

import org.json.JSONObject;

public class AppInfoView extends TouchRelativeLayout implements View.OnClickListener, S1View {
    /**
     * Icon view that takes either a cached bitmap or raw image bytes delivered asynchronously by
     * bindAd.
     */
    private ReportingButtonView iconView;
    private TextView titleView;
    private TextView descView;
    private TextView tipView;
    private LinearLayout.LayoutParams titleParams;
    private LinearLayout.LayoutParams descParams;
    private LinearLayout.LayoutParams scoreRowParams;
    private LinearLayout scoreRow;
    private TextView scoreText;
    private RatingBar ratingBar;
    private TextView downloadText;
    private TextView sizeText;
    private NativeInstallClickView actionButton;
    private LinearLayout containerLayout;
    private HorizontalAdInfoView clickArea;
    /**
     * Ad shown by the card; null until bindAd runs, and read by the pre-draw listener, onClick and
     * the touch check.
     */
    private AdData adItem;
    private Context hostContext;
    private String sourceTag;
    /**
     * Y position of the last ACTION_DOWN, compared with the ACTION_UP position in onTouchEvent.
     */
    private float touchDownY;
    /**
     * Scene value passed to ReportSignatureUtil.showAdView inside bindAd, so setScene has to be
     * called before bindAd for it to apply.
     */
    private int sceneType;
    private AdWidgetClickListener clickListener;
    /**
     * Title text; empty until bindAd, and handed to AdImageHelper by the pre-draw listener.
     */
    private String appName = "";
    private String fallbackText = XorDecoder.decode(new byte[]{}, 246);
    private String labelText = StringDecryptorKt.decryptFromBase64(new byte[]{}, 250);
    private String placeholderText = StringDecryptorKt.decryptFromBase64(new byte[]{}, 141);
    /**
     * Split point for the three colour spans in showHighlightedTip; it is appended to the tip text
     * when absent.
     */
    private String highlightMarker = XorDecoder.decode(new byte[]{}, 137);
    /**
     * One-shot listener: it unregisters itself before applying the ad marks, so the marks are
     * applied once per attach, and returning true lets the frame draw.
     */
    private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            AppInfoView.this.getViewTreeObserver().removeOnPreDrawListener(AppInfoView.this.preDrawListener);
            AdImageHelper.applyAdMarksWithShape(AppInfoView.this.getContext(), AppInfoView.this.adItem, AppInfoView.this.titleView, AppInfoView.this.appName, AppInfoView.this.actionButton, AppInfoView.this, ImageUtils.ImageCorner.ALL, 2);
            return true;
        }
    };

    public AppInfoView(Context context) {
        this(context, null);
    }

    public AppInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here, so initViews runs exactly once per instance.
     */
    public AppInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Adds children to the vertical container in display order: icon, title, description, tip,
     * score row, action button, info strip. The container is then centred in this layout.
     */
    private void initViews(Context context) {
        hostContext = context;
        containerLayout = new LinearLayout(context);
        containerLayout.setOrientation(LinearLayout.VERTICAL);
        containerLayout.setGravity(Gravity.CENTER);

        iconView = new ReportingButtonView(context, DensityUtils.dip2px(context, 16));
        LinearLayout.LayoutParams iconViewLayoutParams =
                new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 65.33f), DensityUtils.dip2px(context, 65.33f));
        iconView.setLayoutParams(iconViewLayoutParams);
        containerLayout.addView(iconView);

        titleView = new TextView(context);
        titleParams = new LinearLayout.LayoutParams(-2, -2);
        titleParams.topMargin = DensityUtils.dip2px(context, 12);
        titleView.setLayoutParams(titleParams);
        // The title is capped at 181dp on one line, and longer names end in an ellipsis.
        titleView.setMaxWidth(DensityUtils.dip2px(context, 181));
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setSingleLine();
        titleView.setIncludeFontPadding(false);
        titleView.setTypeface(Typeface.create(XorDecoder.decode(new byte[]{}, 170), Typeface.NORMAL));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        titleView.setTextColor(Color.BLACK);
        containerLayout.addView(titleView);

        descView = new TextView(context);
        descParams = new LinearLayout.LayoutParams(-2, -2);
        descParams.topMargin = DensityUtils.dip2px(context, 4f);
        descParams.bottomMargin = DensityUtils.dip2px(context, 4f);
        descView.setLayoutParams(descParams);
        // The size is given in px after converting 12dp, so it follows screen density but not the
        // user's font scale, unlike the title and the tip, which use sp.
        descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 12f));
        descView.setMaxLines(2);
        descView.setMaxWidth(
                DensityUtils.dip2px(context, DeviceInfo.isLandscape(getContext()) ? 480F : 300F));
        descView.setGravity(Gravity.CENTER);
        descView.setIncludeFontPadding(false);
        descView.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 33)));
        containerLayout.addView(descView);

        /**************** 创建并集成tipView start ****************/
        tipView = new TextView(getContext());
        LinearLayout.LayoutParams tipViewLayoutParams = new LinearLayout.LayoutParams(-2, -2);
        tipViewLayoutParams.gravity = Gravity.CENTER;
        tipViewLayoutParams.topMargin = DensityUtils.dip2px(getContext(), 8);
        tipViewLayoutParams.bottomMargin = DensityUtils.dip2px(getContext(), 8);
        tipView.setLayoutParams(tipViewLayoutParams);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tipView.setLines(1);
        tipView.setEllipsize(TextUtils.TruncateAt.END);
        tipView.setTypeface(Typeface.DEFAULT_BOLD);
        tipView.setPadding(DensityUtils.dip2px(getContext(), 10), 0, DensityUtils.dip2px(getContext(), 10), 0);
        // Hidden at first; it takes the description's place only when one of the tip methods runs.
        tipView.setVisibility(GONE);
        containerLayout.addView(tipView, tipViewLayoutParams);
        /**************** 创建并集成tipView end ****************/

        scoreRow = new LinearLayout(context);
        scoreRow.setOrientation(LinearLayout.HORIZONTAL);
        scoreRow.setGravity(Gravity.CENTER_VERTICAL);
        scoreRowParams = new LinearLayout.LayoutParams(-2, -2);
        scoreRow.setLayoutParams(scoreRowParams);
        // Score row kept in a field so setLlScoreState can toggle it as one unit.
        containerLayout.addView(scoreRow, scoreRowParams);

        // llScore start
        ratingBar = new RatingBar(context);
        LinearLayout.LayoutParams scoreLayoutParams = new LinearLayout.LayoutParams(-2, -2);
        scoreLayoutParams.setMargins(DensityUtils.dip2px(getContext(), 3), 0, 0, 0);
        scoreText = new TextView(getContext());
        scoreText.setTextColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 216)));
        scoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        scoreRow.addView(ratingBar);
        scoreRow.addView(scoreText, scoreLayoutParams);
        // llScore end

        // 分隔符
        View tvWelfareDivideLine = new View(context);
        View tvScoreDivideLine = new View(context);
        LinearLayout.LayoutParams divideLayoutParams =
                new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 1), DensityUtils.dip2px(context, 8));
        divideLayoutParams.leftMargin = DensityUtils.dip2px(context, 5);
        divideLayoutParams.rightMargin = DensityUtils.dip2px(context, 5);
        tvWelfareDivideLine.setLayoutParams(divideLayoutParams);
        tvWelfareDivideLine.setBackgroundColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 136)));
        tvScoreDivideLine.setLayoutParams(divideLayoutParams);
        tvScoreDivideLine.setBackgroundColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 54)));

        // 下载量
        downloadText = new TextView(context);
        downloadText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
        downloadText.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 57)));
        Drawable downloadIocn =
                ResourceUtils.getDrawable(context, XorDecoder.decode(new byte[]{}, 80));
        if (downloadIocn != null) {
            int width = downloadIocn.getMinimumWidth();
            int height = downloadIocn.getIntrinsicHeight();
            // The drawable's own minimum width and intrinsic height are treated as dp and
            // converted, so a reported 10 becomes 10dp of screen pixels; with no drawable the
            // count shows without an icon.
            downloadIocn.setBounds(0, 0, DensityUtils.dip2px(context, width),
                    DensityUtils.dip2px(context, height));
            downloadText.setCompoundDrawables(downloadIocn, null, null, null);
            downloadText.setCompoundDrawablePadding(DensityUtils.dip2px(context, 5));
        }

        scoreRow.addView(tvWelfareDivideLine);
        scoreRow.addView(downloadText);
        // 文件大小
        sizeText = new TextView(context);
        sizeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
        sizeText.setTextColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 102)));
        scoreRow.addView(tvScoreDivideLine);
        scoreRow.addView(sizeText);
        // 下半部分文字部分结束 分数 下载量 大小

        // 中间按钮部分开始
        actionButton = new NativeInstallClickView(context);
        // The button style is picked once by orientation when the card is built.
        if (DeviceInfo.isLandscape(context)) {
            actionButton.applyLandscapeStyle();
        } else {
            actionButton.applyPortraitStyle();
        }
        actionButton.setScrollClcikEnable(false);
        LinearLayout.LayoutParams buttonWrapLayoutParams = new LinearLayout.LayoutParams(-2, -2);
        buttonWrapLayoutParams.topMargin = DensityUtils.dip2px(getContext(), 27.67f);
        buttonWrapLayoutParams.bottomMargin = DensityUtils.dip2px(getContext(), 12f);
        containerLayout.addView(actionButton, buttonWrapLayoutParams);
        // 中间按钮部分结束

        // 底部标签开始
        clickArea = new HorizontalAdInfoView(context);
        containerLayout.addView(clickArea);
        // 底部标签结束

        LayoutParams containerLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        containerLayoutParams.addRule(CENTER_IN_PARENT);
        addView(containerLayout, containerLayoutParams);

        // Taps anywhere on the card go to onClick, which forwards them only under the conditions
        // checked there.
        setOnClickListener(this);
    }

    /**
     * Rounds to one decimal by scaling by 10, rounding and dividing, then raises anything below 4
     * to 4. For example, 4.26 becomes 42.6, then 43, then 4.3, while 3.46 becomes 3.5 and then 4.
     * The rating bar still receives the unrounded value.
     */
    private void setAppTextScore(float appScore) {
        // 保留一位小数
        float score = Math.round(appScore * 10F) / 10F;

        if (score < 4) {
            score = 4;
        }
        if (scoreText != null) {
            scoreText.setText(String.valueOf(score));
        }
    }

    private void setLlScoreState(boolean enable) {
        // INVISIBLE rather than GONE keeps the row's height, so the button and strip below do not
        // move when the score is missing.
        scoreRow.setVisibility(enable ? VISIBLE : INVISIBLE);
    }

    /**
     * Fills the tip from fixed strings through HighlightTextUtil and swaps it in for the
     * description.
     */
    public void showTip() {
        tipView.setText(HighlightTextUtil.buildHighlightText(
                XorDecoder.decode(new byte[]{}, 208),
                XorDecoder.decode(new byte[]{}, 133),
                StringDecryptorKt.decryptFromBase64(new byte[]{}, 209),
                StringDecryptorKt.decryptFromBase64(new byte[]{}, 164)));
        tipView.setVisibility(VISIBLE);
        descView.setVisibility(GONE);
    }

    /**
     * Colours the policy tip text in three spans and shows it in place of the description. It
     * returns without change when there is no data, the policy is not a LabeledMaterial or its
     * style text is empty. If the app is already installed, it replaces the text and also writes
     * back to the ad: policy level 2 and a new style string on the same LabeledMaterial.
     */
    public void showHighlightedTip(AdData adData) {
        if (adData == null) {
            return;
        }
        MaterialBase sourceOption = adData.getPolicy();
        if (!(sourceOption instanceof LabeledMaterial)) {
            return;
        }

        LabeledMaterial tipInfo = (LabeledMaterial) sourceOption;
        String tipContent = tipInfo.getStyle();
        if (tipContent == null || tipContent.isEmpty()) {
            return;
        }

        // The installed check runs only when both app config and ad info are present, with the
        // package name taken from the app config.
        if (adData.getAppConfig() != null && adData.getAdInfo() != null) {
            boolean appInstalled = CommonHelper.isAppInstalled(getContext(), adData.getAppConfig().getPackageName());
            if (appInstalled) {
                tipContent = StringDecryptorKt.decryptFromBase64(new byte[]{}, 227);
                adData.setPolicyLevel(2);
                tipInfo.setStyle(StringDecryptorKt.decryptFromBase64(new byte[]{}, 220));
            }
        }

        // Appending the marker when absent makes sure indexOf below finds it and the text can be
        // split.
        if (!tipContent.contains(highlightMarker)) {
            tipContent = tipContent + highlightMarker;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(tipContent);
        int startIndex = tipContent.indexOf(highlightMarker);
        if (startIndex == -1) {
            return;
        }
        // Three spans: from the start to the marker, two characters from the marker, and the rest.
        // For example, with length 10 and the marker at 6 they cover 0–6, 6–8 and 8–10.
        builder.setSpan(
                new ForegroundColorSpan(Color.parseColor(XorDecoder.decode(new byte[]{}, 224))), 0,
                startIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        int cStart = startIndex + 2;
        ForegroundColorSpan s1 = new ForegroundColorSpan(Color.parseColor(XorDecoder.decode(new byte[]{}, 37)));
        builder.setSpan(s1, startIndex, cStart, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        ForegroundColorSpan s2 =
                new ForegroundColorSpan(Color.parseColor(XorDecoder.decode(new byte[]{}, 80)));
        builder.setSpan(s2, cStart, tipContent.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        tipView.setText(builder);
        tipView.setVisibility(VISIBLE);
        descView.setVisibility(GONE);
    }

    /**
     * 绑定数据
     */
    public void bindAd(@NonNull AdData ad, String sourceTag) {
        adItem = ad;
        this.sourceTag = sourceTag;

        Bitmap originIconBitmap =null;
        // An address ending in the checked suffix is fetched asynchronously; any other value is
        // looked up synchronously in ResourceCache.
        String landingPage = AdDisplayHelper.getLandingPage(ad);
        if (!TextUtils.isEmpty(landingPage) && landingPage.endsWith(StringDecryptorKt.decryptFromBase64(new byte[]{}, 57))) {
            ImageLoader2.getInstance().loadWithCallback(landingPage, new ImageLoadCallback2() {
                @Override
                public void onDataLoaded(String url, final byte[] data, final File file) {
                    super.onDataLoaded(url, data, file);
                    // The loader callback may arrive off the UI thread, so the image data is
                    // posted to the view.
                    post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            iconView.setImageData(data, file);
                        }
                    });
                }
            });
        } else {
            originIconBitmap = ResourceCache.getInstance().getBitmap(landingPage);
        }
        // In the asynchronous branch this sets a null bitmap, which leaves the icon empty until
        // the posted data arrives.
        iconView.setImageBitmap(originIconBitmap);

        // The title defaults to the ad title and is replaced by the app headline only when the ad
        // passes AdValidUtil and has an app config.
        appName = AdDisplayHelper.getAdTitle(ad);
        if (AdValidUtil.isAdValid(ad)){
            AppAdInfo app = ad.getAppConfig();
            if (app != null){
                appName = app.getHeadline();
            }
        }
        titleView.setText(appName);

        String packageName = AdDisplayHelper.getPackageName(ad);
        descView.setText(packageName);

        // -1 marks "no score"; it stays -1 when there is no app config, which hides the whole
        // score row.
        float score = -1F;
        String downloadNumStr = "";
        long apkSize = 0;
        AppAdInfo appAdInfo = ad.getAppConfig();
        if (appAdInfo != null) {
            score = appAdInfo.getScore();
            downloadNumStr = appAdInfo.getIconUrl();
            apkSize = appAdInfo.getFileSize();
        }
        if (!AdValidUtil.isAdValid(ad) || score == -1) {
            setLlScoreState(false);
        } else {
            setLlScoreState(true);
            ratingBar.setRating(score);
            setAppTextScore(score);
            downloadText.setText(downloadNumStr);
            try {
                // Integer division by 1024 drops the remainder before the suffix is added; for
                // example, 5,000,000 gives 4882.
                sizeText.setText(apkSize / 1024 + XorDecoder.decode(new byte[]{}, 24));
            } catch (Exception ignored) {
            }
        }

        actionButton.setText(ad);

        // Uses sceneType, so the scene set earlier through setScene takes effect here.
        ReportSignatureUtil.showAdView(getContext(), sceneType, adItem, actionButton);

        clickArea.bindData(adItem, true, sourceTag);
        clickArea.applyAltTheme(adItem, sourceTag);

        // The info strip layout follows the orientation of the context captured in initViews.
        if (DeviceInfo.isLandscape(hostContext)) {
            clickArea.applyWideLayout();
        } else {
            clickArea.applyShortLayout();
        }
    }

    public JSONObject getBtnCompntInfo() {
        // Exposes the action button's view properties as JSON, built by ViewPropertyUtil.
        return ViewPropertyUtil.buildViewInfoJson(actionButton);
    }

    /**
     * Restores the description slot, the reverse of showTip and showHighlightedTip.
     */
    public void showDescView() {
        if (tipView != null) {
            tipView.setVisibility(GONE);
        }
        if (descView != null) {
            descView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach registers the listener again, so the marks are applied again after the view
        // is detached and reattached.
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    public void onClick(View view) {
        // A tap is forwarded only when a background listener is set and AdVisibilityUtil reports
        // the flag for the bound ad; the touch coordinates come from the touch fields of the
        // parent layout.
        if (clickListener != null && AdVisibilityUtil.isBlockedByFlag1(adItem)) {
            AdClickInfo clickInfo = AdClickInfo.create(
                    rawTouchX,
                    rawTouchY,
                    touchX,
                    touchY,
                    false,
                    ((ClickConfig) null).clickSource)
                    .withView(view);
            clickListener.onClick(view, clickInfo);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters in case no draw happened since attach, so the listener does not stay on the
        // tree after detach.
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            touchDownY = ev.getY();
        } else if (action == MotionEvent.ACTION_UP && TouchClickChecker.isValidClick(getContext(), adItem, ev.getY(), touchDownY)) {
            return true;
        }

        return super.onTouchEvent(ev);
    }

    public void setBgClick(AdWidgetClickListener listener) {
        clickListener = listener;
        // The same listener serves taps on the card body and on the icon.
        iconView.setOnADWidgetClickListener(listener);
    }

    public void setBtnClick(AdWidgetClickListener listener) {
        if (actionButton != null) {
            actionButton.setOnAWClickListener(listener);
        }
    }

    public void setScene(int scene) {
        sceneType = scene;
    }

    public void setDialogListener(AdDetailDialog.AdDialogListener listener) {
        // do nothing
    }
}
