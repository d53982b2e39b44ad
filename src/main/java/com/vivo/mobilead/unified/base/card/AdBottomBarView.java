/*
 * Builds a white card-style bar for an ad, stacking an app icon, a title, an optional subtitle, a
 * score and category row, a PrivacyInfoLayout row and, last, a BigCardView holding the action
 * button. bindAd fills these views from an AdData, showing the score row for ads with app info and
 * the subtitle for the others, and loads the icon asynchronously. applyRewardText can then restyle
 * the button with a three-colour label. Touch handling saves the last ACTION_UP coordinates so the
 * click listener set by setOnAdWidgetClickListener can report them. The bound AdData is shared by
 * the touch check, the click listener and the reward logic.
 */
package com.vivo.mobilead.unified.base.card;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.endcard.RatingBar;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.ad.model.LabeledMaterial;
import com.vivo.ad.model.MaterialBase;
import com.vivo.ad.widget.AdGifView;
import com.vivo.ad.widget.PrivacyInfoLayout;
import com.vivo.ad.widget.AdDetailDialog.AdDialogListener;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.ViewClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.click2.ClickableTextView;
import com.vivo.mobilead.util.ActivityUtils;
import com.vivo.mobilead.util.AdDisplayHelper;
import com.vivo.mobilead.util.AdInfoUtil;
import com.vivo.mobilead.util.AdValidUtil;
import com.vivo.mobilead.util.AdVisibilityUtil;
import com.vivo.mobilead.util.CommonHelper;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.NativeAdUtil;
import com.vivo.mobilead.util.ResourceUtils;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;
import com.vivo.mobilead.util.v1.image.ImageLoader2;
import com.vivo.mobilead.util.v1.image.callback.ImageLoadCallback2;

import java.io.File;

import org.json.JSONObject;

/**
 * ClickableTextView must be a LinearLayout, since this view passes itself to the add helpers as
 * one; all children are created once in the constructor and are only refilled later.
 */
public class AdBottomBarView extends ClickableTextView implements S1View {
    private LinearLayout scoreLayout;
    private TextView scoreView;
    private RatingBar ratingView;
    private TextView categoryView;
    private PrivacyInfoLayout adDownloadView;
    private TextView titleView;
    private TextView subTitleView;

    private AdGifView iconView;
    /**
     * Holds the action button; it is created last in initViews so it sits at the bottom, and it is
     * used by bindAd, applyRewardText and the button setters.
     */
    private BigCardView cardView;
    /**
     * Page source handed to the PrivacyInfoLayout when bindDownload binds it.
     */
    private String pageSource;
    /**
     * Ad last passed to bindAd, possibly null; read by the touch check and the click listener.
     */
    private AdData adInfo;

    // Encoded strings that are not read in this class
    private String extraKey = StringDecryptorKt.decryptFromBase64(new byte[]{}, 169);
    private String extraValue = XorDecoder.decode(new byte[]{}, 73);
    private String extraLabel = StringDecryptorKt.decryptFromBase64(new byte[]{}, 200);

    public AdBottomBarView(Context context) {
        this(context, null);
    }

    public AdBottomBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the child views exist before any bind or setter call.
     */
    public AdBottomBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Order matters: the text area is added before the card view so the action card ends up last
     * in the vertical stack, and the gravity pulls the content to the bottom.
     */
    private void initViews() {
        setId(NativeAdUtil.nextId());
        setOrientation(LinearLayout.VERTICAL);
        LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        setLayoutParams(params);

        addTextArea(this);
        // The radii array holds the 16dp radius in four of its eight entries and zero in the
        // others, so only part of the outline is rounded over a white fill.
        int radius = DensityUtils.dip2px(getContext(), 16);
        setBackground(NativeAdUtil.createRoundedBackground(
                new float[]{radius, radius, 0, 0, 0, 0, radius, radius}, 0x00000000, Color.WHITE));
        addCardView(this);
    }


    /**
     * Wraps the PrivacyInfoLayout in a centred horizontal row whose 34dp bottom margin separates
     * it from the card view added after it.
     */
    private void addDownloadView(LinearLayout layout) {
        LinearLayout container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.bottomMargin = DensityUtils.dip2px(getContext(), 34);
        container.setLayoutParams(params);

        adDownloadView = new PrivacyInfoLayout(getContext());
        adDownloadView.setId(NativeAdUtil.nextId());
        container.addView(adDownloadView);
        layout.addView(container);
    }

    /**
     * Builds the row of stars, numeric score, a thin divider and category; it starts GONE and
     * bindAd shows it only for ads with app info.
     */
    private void addScoreView(LinearLayout layout) {
        scoreLayout = new LinearLayout(getContext());
        scoreLayout.setVisibility(View.GONE);
        scoreLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        ratingView = new RatingBar(getContext());
        ratingView.setFirstNoMargin(true);
        ratingView.setStarSize(10, 10);
        // Zero is a placeholder until bindAd sets a rating of at least 4.
        ratingView.setRating(0);
        scoreLayout.addView(ratingView);

        LinearLayout.LayoutParams scoreParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        scoreParams.setMargins(DensityUtils.dip2px(getContext(), 3), 0, 0, 0);
        scoreView = new TextView(getContext());
        scoreView.setTextColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 16)));
        scoreView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        scoreLayout.addView(scoreView, scoreParams);

        View lineView = new View(getContext());
        lineView.setBackgroundColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 218)));

        // The 8dp height is reused as the divider's left and right margin, and its width is
        // 0.34dp, giving a hairline separator.
        int lineHeight = DensityUtils.dip2px(getContext(), 8);
        LinearLayout.LayoutParams lineViewParams = new LinearLayout.LayoutParams(
                DensityUtils.dip2px(getContext(), 0.34f), lineHeight);
        lineViewParams.setMargins(lineHeight, 0, lineHeight, 0);
        scoreLayout.addView(lineView, lineViewParams);

        categoryView = new TextView(getContext());
        categoryView.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 74)));
        categoryView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        categoryView.setLines(1);
        Drawable rightIcon = ResourceUtils.getDrawable(getContext(), XorDecoder.decode(new byte[]{}, 208));
        if (rightIcon != null) {
            // setCompoundDrawables draws with the drawable's existing bounds, so they must be set
            // first; here the drawable's own minimum width and intrinsic height are run through
            // dip2px as if they were dp values.
            rightIcon.setBounds(0, 0, DensityUtils.dip2px(getContext(),
                            rightIcon.getMinimumWidth()),
                    DensityUtils.dip2px(getContext(), rightIcon.getIntrinsicHeight()));
            categoryView.setCompoundDrawables(null, null, rightIcon, null);
            categoryView.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4));
        }
        scoreLayout.addView(categoryView);

        layout.addView(scoreLayout);
    }

    /**
     * The icon is 50dp square with a 10dp gap below; it has no listener and is not clickable, so
     * taps on it reach this view's own touch handling.
     */
    private void addIconView(LinearLayout layout) {
        iconView = new AdGifView(getContext(), DensityUtils.dip2px(getContext(), 12));
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        iconView.setOnClickListener(null);
        iconView.setClickable(false);
        int size = DensityUtils.dip2px(getContext(), 50);
        LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.bottomMargin = DensityUtils.dip2px(getContext(), 10);
        layout.addView(iconView, params);
    }

    /**
     * Adds the icon and then the title block, which in turn appends the score and
     * PrivacyInfoLayout rows.
     */
    private void addTextArea(LinearLayout layout) {
        addIconView(layout);
        addTitleViews(layout);
    }

    /**
     * The title is single-line, capped at 107dp and ellipsized at the end; the subtitle below it
     * starts GONE and bindAd shows it only for ads without app info.
     */
    private void addTitleViews(LinearLayout layout) {
        titleView = new TextView(getContext());
        titleView.setMaxWidth(DensityUtils.dip2px(getContext(), 107));
        titleView.setId(NativeAdUtil.nextId());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        titleView.setTextColor(Color.BLACK);
        titleView.setIncludeFontPadding(false);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setSingleLine();
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.addView(titleView, titleParams);

        subTitleView = new TextView(getContext());
        subTitleView.setVisibility(View.GONE);
        subTitleView.setId(NativeAdUtil.nextId());
        subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        subTitleView.setEllipsize(TextUtils.TruncateAt.END);
        subTitleView.setSingleLine();
        subTitleView.setTextColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 66)));
        LinearLayout.LayoutParams subTitleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        subTitleParams.topMargin = DensityUtils.dip2px(getContext(), 4);
        layout.addView(subTitleView, subTitleParams);

        addScoreView(layout);
        addDownloadView(layout);
    }

    /**
     * The card fills the width, is 126dp tall and gets a 14dp rounded background with a mostly
     * transparent black fill.
     */
    private void addCardView(LinearLayout layout) {
        cardView = new BigCardView(getContext());
        cardView.setBigCardMode(3);
        Drawable drawable = NativeAdUtil.createRoundedBackground((float[]) null,
                DensityUtils.dip2px(getContext(), 14), 0x0D000000);
        cardView.setBackground(drawable);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(getContext(), 126));
        layout.addView(cardView, buttonParams);
    }

    /**
     * Acts only on LabeledMaterial policies; another material, a null ad or an empty label leaves
     * the button text untouched.
     */
    public void applyRewardText(AdData adInfo) {
        if (adInfo != null) {
            MaterialBase material = adInfo.getPolicy();
            if (material instanceof LabeledMaterial) {  //激励
                LabeledMaterial labelMaterial = (LabeledMaterial) material;
                String labelText = labelMaterial.getStyle();
                // When the advertised package is already installed, the label is replaced and the
                // ad's policy level and the material's style are changed on the shared objects, so
                // later readers of adInfo see the new values.
                if (adInfo.getAppConfig() != null
                        && CommonHelper.isAppInstalled(getContext(), adInfo.getAppConfig().getPackageName())) {
                    labelText = XorDecoder.decode(new byte[]{}, 26);
                    adInfo.setPolicyLevel(2);
                    labelMaterial.setStyle(XorDecoder.decode(new byte[]{}, 164));
                }
                if (TextUtils.isEmpty(labelText)) {
                    return;
                }
                // The marker text is appended if it is missing, so indexOf below finds it in the
                // final label.
                String penText = StringDecryptorKt.decryptFromBase64(new byte[]{}, 175);
                if (!labelText.contains(penText)) {
                    labelText = labelText + penText;
                }
                // Colours three ranges: the text before the marker, the marker's first two
                // characters, and the rest; with the marker at index 6 of a 12-character label the
                // spans cover 0–6, 6–8 and 8–12.
                SpannableStringBuilder ssb = new SpannableStringBuilder(labelText);
                int position = labelText.indexOf(penText);
                if (position != -1) {
                    ForegroundColorSpan colorSpanTitle = new ForegroundColorSpan(Color.parseColor(XorDecoder.decode(new byte[]{}, 26)));
                    ssb.setSpan(colorSpanTitle, 0, position, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    ForegroundColorSpan styleSpanExplain = new ForegroundColorSpan(Color.parseColor(XorDecoder.decode(new byte[]{}, 172)));
                    ssb.setSpan(styleSpanExplain, position, position + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    ForegroundColorSpan colorSpanCodeTitle = new ForegroundColorSpan(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 48)));
                    ssb.setSpan(colorSpanCodeTitle, position + 2, labelText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    cardView.setButtonTextReward(ssb);
                }
            }

        }
    }

    /**
     * pageSource and adInfo are stored before the null check, so binding null clears the ad used
     * by touch and click handling while the views keep their old content.
     */
    public void bindAd(AdData adData, String pageSource) {
        this.pageSource = pageSource;
        adInfo = adData;
        if (adData == null) {
            return;
        }
        cardView.setAdInfo(adData);
        // The button label comes from AdInfoUtil; source 4 selects style 3, and every other source
        // selects style 1.
        cardView.setButtonTextStyled(AdInfoUtil.getAdLabel(getContext(), adData),
                adData.getSource() == 4 ? 3 : 1);
        final String title = AdDisplayHelper.getAdTitle(adData);
        final String imageUrl = AdDisplayHelper.getLandingPage(adData);
        final AppAdInfo appInfo = adData.getAppConfig();
        // Validity is computed once and reused to pick the headline source and to decide whether
        // the PrivacyInfoLayout is bound or hidden.
        boolean flag = AdValidUtil.isAdValid(adData);

        // 加载图标
        ImageLoader2.getInstance().loadWithCallback(imageUrl, new ImageLoadCallback2() {
            @Override
            public void onBitmapLoaded(String imageUrl, Bitmap bitmap) {
                // The image arrives asynchronously, so the context is checked before the icon is
                // touched, avoiding updates to views of a destroyed context.
                if (!ActivityUtils.isContextDestroyed(getContext())) iconView.setImageBitmap(bitmap);
            }

            @Override
            public void onDataLoaded(String imageUrl, byte[] file, File type) {
                // Raw bytes and their file go to the icon through setImageData under the same
                // destroyed-context check.
                if (!ActivityUtils.isContextDestroyed(getContext())) iconView.setImageData(file, type);
            }
        });

        // 设置标题文本
        String displayTitle = AdValidUtil.isAdValid(adData) ? adData.getAppConfig().getHeadline() : title;
        // Valid ads show the headline from getAppConfig; the others fall back to the title from
        // AdDisplayHelper.
        titleView.setText(displayTitle);
        if (appInfo != null) {
            // App类广告显示完整信息
            scoreLayout.setVisibility(View.VISIBLE);
            if (ratingView != null) {
                // The stars never show fewer than 4: a score of 3.2 displays as 4, and a score of
                // 4.6 displays as 4.6.
                ratingView.setRating(Math.max(appInfo.getScore(), 4));
            }
            setAppTextScore(appInfo.getScore());
            if (categoryView != null) {
                categoryView.setText(AdDisplayHelper.getAppDetailTitle(appInfo));
            }
        } else {
            // 非App类广告隐藏评分信息
            scoreLayout.setVisibility(View.GONE);
            // Without app info the title grows to 16dp and the subtitle shows the package name
            // from AdDisplayHelper in place of the score row.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            subTitleView.setVisibility(View.VISIBLE);
            subTitleView.setText(AdDisplayHelper.getPackageName(adData));

            ViewGroup.LayoutParams params = titleView.getLayoutParams();
            if (params instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) params).bottomMargin = DensityUtils.dip2px(getContext(), 5.3f);
            }
        }
        bindDownload(adData, flag);

    }

    /**
     * A valid ad binds the PrivacyInfoLayout with the stored pageSource; an invalid one hides it.
     */
    public void bindDownload(AdData adData, boolean isValid) {
        if (isValid) {
            if (adDownloadView != null) {
                adDownloadView.bindData(adData, pageSource);
            }
        } else {
            adDownloadView.setVisibility(GONE);
        }
    }

    private int downX = 0;    // 点击坐标
    private int downY = 0;
    /**
     * The raw pair holds screen coordinates and the other pair holds view-relative ones; both are
     * written on ACTION_UP.
     */
    private int rawDownX = 0;
    private int rawDownY = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            rawDownX = (int) ev.getRawX();
            rawDownY = (int) ev.getRawY();
            downX = (int) ev.getX();
            downY = (int) ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns the button card's view properties as JSON, built by ViewPropertyUtil.
     */
    public JSONObject getBtnCompntInfo() {
        return ViewPropertyUtil.buildViewInfoJson(this.cardView);
    }

    /**
     * Kept only for getClickArea and setClickArea; nothing here derives it.
     */
    private int clickArea = 0;
    /**
     * Collects the down and up positions, the end flag and the up time of the latest touch
     * sequence.
     */
    private final ViewClickInfo touchInfo = new ViewClickInfo();
    /**
     * Y of ACTION_DOWN, compared by TouchClickChecker with the Y of ACTION_UP.
     */
    private float touchDownY;

    public int getClickArea() {
        return clickArea;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = event.getY();
                touchInfo.setDownX(event.getX());
                touchInfo.setDownY(event.getY());
                break;
            case MotionEvent.ACTION_UP:
                touchInfo.setUpX(event.getX());
                touchInfo.setUpY(event.getY());
                touchInfo.setTouchEnded(true);
                touchInfo.setUpTime(System.currentTimeMillis());
                // When TouchClickChecker accepts the DOWN/UP pair, the UP is consumed here and
                // super is skipped, so the inherited click handling does not run for that touch;
                // otherwise the event falls through to super.
                if (TouchClickChecker.isValidClick(getContext(), adInfo, event.getY(), touchDownY)) {
                    return true;
                }
                break;
            // A cancel ends the sequence with an up time but without up coordinates.
            case MotionEvent.ACTION_CANCEL:
                touchInfo.setTouchEnded(true);
                touchInfo.setUpTime(System.currentTimeMillis());
                break;
        }

        return super.onTouchEvent(event);
    }

    public void setAppTextScore(float appScore) {
        // Rounds to one decimal and lifts anything below 4 to 4: 4.46 gives round(44.6)=45, which
        // is 4.5, and 3.76 gives 3.8 and then 4.
        float score = Math.round(appScore * 10) / 10.0f;
        if (score < 4) {
            score = 4;
        }
        if (scoreView != null) {
            scoreView.setText(String.valueOf(score));
        }
    }

    /**
     * Button clicks go to the card view's own listener, apart from the whole-bar clicks set by
     * setOnAdWidgetClickListener.
     */
    public void setBtnClick(AdWidgetClickListener l) {
        if (cardView != null) {
            cardView.setOnADWidgetClickListener(l);
        }
    }

    public void setButtonText(String txt) {
        if (cardView != null) {
            cardView.setButtonText(txt);
        }
    }

    public void setClickArea(int clickArea) {
        this.clickArea = clickArea;
    }

    /**
     * Forwarded to the PrivacyInfoLayout.
     */
    public void setDialogListener(AdDialogListener adDialogListener) {
        if (adDownloadView != null) {
            adDownloadView.setDialogListener(adDialogListener);
        }
    }

    /**
     * Bar clicks are reported only when a listener exists and AdVisibilityUtil.isBlockedByFlag1
     * returns true for the bound ad; the AdClickInfo carries the coordinates saved by
     * dispatchTouchEvent plus the jump handling and area from NativeManager.
     */
    public void setOnAdWidgetClickListener(final AdWidgetClickListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null && AdVisibilityUtil.isBlockedByFlag1(adInfo)) {
                    AdClickInfo adClickInfo = AdClickInfo.create(rawDownX, rawDownY, downX, downY, false,
                                    ClickConfig.canNoticePermission)
                            .setHandlerJump(NativeManager.getInstance().handlerJump(view))
                            .setArea(NativeManager.getInstance().getArea(view));
                    listener.onClick(view, adClickInfo);
                }
            }
        });
    }
}
