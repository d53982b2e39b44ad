/*
 * Builds an app-ad card entirely in code: a white rounded RelativeLayout holding a centered icon,
 * a one-line title, a two-line description, a score row (stars, score text, thin divider, download
 * count), a privacy info block and a large SmallCardView action button. initViews creates every
 * child once from the constructor, and it sizes each one from isLandscape at that moment. Callers
 * then fill in content through the setters and choose which sections show with bindMediaView and
 * setScoreState. A tap on the action button becomes an AdClickInfo built from the touch fields
 * inherited from TouchRelativeLayout, and that info is passed to the registered
 * AdWidgetClickListener.
 */
package com.vivo.mobilead.unified.base.card;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.endcard.RatingBar;
import com.vivo.ad.model.AdData;
import com.vivo.ad.widget.AdGifView;
import com.vivo.ad.widget.PrivacyInfoLayout;
import com.vivo.mobilead.base.TouchRelativeLayout;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.viewcallback.S15View;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;
import com.vivo.mobilead.util.AdValidUtil;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.NativeAdUtil;
import com.vivo.mobilead.util.ResourceUtils;

import java.io.File;

public class AdCardView extends TouchRelativeLayout implements S15View {
    /**
     * Row holding the rating bar, score text, divider and download count, so setScoreState and
     * bindMediaView can show or hide them together.
     */
    private LinearLayout scoreLayout;
    private RatingBar ratingBar;
    private TextView scoreText;
    private TextView downloadCountText;
    private TextView descText;
    private AdGifView icon;
    private TextView title;
    private SmallCardView actionButton;
    /**
     * Privacy info block, shown only for app ads that pass AdValidUtil.isAdValid.
     */
    private PrivacyInfoLayout mediaView;

    private String encodedLabel = StringDecryptorKt.decryptFromBase64(new byte[]{}, 218);
    private String encodedValueC = XorDecoder.decode(new byte[]{}, 207);
    private String encodedValueE = XorDecoder.decode(new byte[]{}, 15);

    public AdCardView(Context context) {
        this(context, null);
    }

    public AdCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors chain here, so initViews runs for every construction path and
     * every child view exists before any setter is called.
     */
    public AdCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Returns the inherited rawTouchX field; setBtnClick passes it as the first AdClickInfo.create
     * argument.
     */
    public static int getAppId(AdCardView view) {
        return view.rawTouchX;
    }

    public static int getRawTouchY(AdCardView view) {
        return view.rawTouchY;
    }

    public static int getTokenId(AdCardView view) {
        return view.touchX;
    }

    public static int getSourceId(AdCardView view) {
        return view.touchY;
    }

    /**
     * In landscape only the left-hand corners are rounded, because setCornerRadii takes x/y pairs
     * in the order top-left, top-right, bottom-right, bottom-left. In portrait all four corners
     * share the same 30dp radius.
     */
    private android.graphics.drawable.GradientDrawable createCardBackground(Context context) {
        android.graphics.drawable.GradientDrawable bg = new android.graphics.drawable.GradientDrawable();
        bg.setShape(android.graphics.drawable.GradientDrawable.RECTANGLE);
        bg.setColor(Color.WHITE);
        int radius = com.vivo.mobilead.util.DensityUtils.dp2px(context, 30);
        if (isLandscape()) {
            bg.setCornerRadii(new float[]{
                    radius, radius,   // top-left
                    0, 0,             // top-right
                    0, 0,             // bottom-right
                    radius, radius    // bottom-left
            });
        } else {
            bg.setCornerRadius(radius);
        }
        return bg;
    }

    /**
     * The color string passed to Color.parseColor is decoded at call time; parseColor throws
     * IllegalArgumentException on text it cannot parse. Landscape rounds every corner except
     * bottom-right with 30dp, and portrait rounds all corners with 26dp.
     */
    private android.graphics.drawable.GradientDrawable createButtonBackground(Context context) {
        android.graphics.drawable.GradientDrawable bg = new android.graphics.drawable.GradientDrawable();
        bg.setShape(android.graphics.drawable.GradientDrawable.RECTANGLE);
        int buttonColor = Color.parseColor(
                XorDecoder.decode(new byte[]{}, 15)
        );
        bg.setColor(buttonColor);
        if (isLandscape()) {
            int smallRadius = com.vivo.mobilead.util.DensityUtils.dip2px(context, 30);
            bg.setCornerRadii(new float[]{
                    smallRadius, smallRadius,   // top-left
                    smallRadius, smallRadius,   // top-right
                    0, 0,            // bottom-right
                    smallRadius, smallRadius   // bottom-left
            });
        } else {
            bg.setCornerRadius(com.vivo.mobilead.util.DensityUtils.dip2px(context, 26));
        }

        return bg;
    }

    /**
     * Reads the live Resources configuration on every call, so each size chosen in initViews
     * reflects the orientation at construction time.
     */
    private boolean isLandscape() {
        Configuration config = getResources().getConfiguration();
        return config.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Child order matters. Each view gets a generated id before a later RelativeLayout.BELOW rule
     * reads it, so the icon must exist before the title and the title before the description,
     * score row and button.
     */
    private void initViews() {
        Context context = getContext();
        android.graphics.drawable.GradientDrawable cardBackground = createCardBackground(context);
        setBackground(cardBackground);
        int iconSize = com.vivo.mobilead.util.DensityUtils.dip2px(context, isLandscape() ? 50 : 60);
        LayoutParams iconParams = new LayoutParams(iconSize, iconSize);
        iconParams.topMargin = com.vivo.mobilead.util.DensityUtils.dip2px(context, isLandscape() ? 78.66F : 24);
        iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        icon = new AdGifView(context, 14);
        // Clears any listener and clickability so the icon itself does not handle taps.
        icon.setOnClickListener(null);
        icon.setClickable(false);
        icon.setId(com.vivo.mobilead.util.NativeAdUtil.generateViewId());
        addView(icon, iconParams);
        // Title width is fixed at 152dp in landscape and 184dp in portrait. Landscape uses
        // explicit left and right margins, while portrait centers the title horizontally.
        LayoutParams titleParams = new LayoutParams(com.vivo.mobilead.util.DensityUtils.dip2px(context, isLandscape() ? 152 : 184), LayoutParams.WRAP_CONTENT);
        if (isLandscape()) {
            titleParams.leftMargin = com.vivo.mobilead.util.DensityUtils.dip2px(context, 72.33F);
            titleParams.rightMargin = com.vivo.mobilead.util.DensityUtils.dip2px(context, 68.92F);
        } else {
            titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        titleParams.topMargin = com.vivo.mobilead.util.DensityUtils.dip2px(context, isLandscape() ? 10F : 12.66F);
        titleParams.addRule(RelativeLayout.BELOW, icon.getId());
        title = new TextView(context);
        title.setId(com.vivo.mobilead.util.NativeAdUtil.generateViewId());
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setIncludeFontPadding(false);
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        addView(title, titleParams);
        // The description and the score row are both anchored below the title, so they occupy the
        // same slot; bindMediaView shows one and hides the other.
        LayoutParams descParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        descParams.rightMargin = descParams.leftMargin = com.vivo.mobilead.util.DensityUtils.dip2px(context, isLandscape() ? 25 : 17.33F);
        descParams.topMargin = com.vivo.mobilead.util.DensityUtils.dip2px(context, isLandscape() ? 4 : 7.33F);
        descParams.addRule(RelativeLayout.BELOW, title.getId());
        descParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        descText = new TextView(context);
        descText.setId(com.vivo.mobilead.util.NativeAdUtil.generateViewId());
        descText.setMaxLines(2);
        descText.setLineSpacing(10f, 1.0f);
        descText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
        descText.setEllipsize(TextUtils.TruncateAt.END);
        descText.setIncludeFontPadding(false);
        descText.setGravity(Gravity.CENTER);
        descText.setTextColor(Color.GRAY);
        descText.setGravity(Gravity.CENTER);
        addView(descText, descParams);

        LayoutParams scoreParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        scoreParams.topMargin = com.vivo.mobilead.util.DensityUtils.dip2px(context, isLandscape() ? 4 : 3);
        scoreParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        scoreParams.addRule(RelativeLayout.BELOW, title.getId());
        scoreLayout = new LinearLayout(context);
        scoreLayout.setId(com.vivo.mobilead.util.NativeAdUtil.generateViewId());
        scoreLayout.setOrientation(LinearLayout.HORIZONTAL);
        scoreLayout.setGravity(Gravity.CENTER_VERTICAL);
        scoreLayout.setLayoutParams(scoreParams);
        ratingBar = new RatingBar(getContext());
        ratingBar.setFirstNoMargin(true);
        ratingBar.setStarSize(10, 10);
        // Starts at zero stars until setScore supplies a value.
        ratingBar.setRating(0f);
        scoreLayout.addView(ratingBar);
        scoreText = new TextView(context);
        scoreText.setTextColor(Color.parseColor(
                StringDecryptorKt.decryptFromBase64(new byte[]{}, 215)
        ));
        scoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
        LinearLayout.LayoutParams scoreTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        scoreTextParams.setMargins(com.vivo.mobilead.util.DensityUtils.dip2px(context, 1), 0, 0, 0);
        scoreLayout.addView(scoreText, scoreTextParams);
        // The divider is 1dp wide and 8dp tall, with 6dp on each side, separating the score from
        // the download count.
        int separateHeight = com.vivo.mobilead.util.DensityUtils.dip2px(context, 8);
        int leftRightMargin = com.vivo.mobilead.util.DensityUtils.dip2px(context, 6);
        View separateView = new View(context);
        separateView.setBackgroundColor(Color.parseColor(
                StringDecryptorKt.decryptFromBase64(new byte[]{}, 57)
        ));
        LinearLayout.LayoutParams separateParams = new LinearLayout.LayoutParams(com.vivo.mobilead.util.DensityUtils.dip2px(context, 1), separateHeight);
        separateParams.setMargins(leftRightMargin, 0, leftRightMargin, 0);
        scoreLayout.addView(separateView, separateParams);

        downloadCountText = new TextView(context);
        downloadCountText.setTextColor(Color
                .parseColor(XorDecoder.decode(new byte[]{}, 249)));
        downloadCountText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
        downloadCountText.setLines(1);

        // The download count gets a leading icon only when ResourceUtils finds the drawable. Its
        // bounds are the drawable's own minimum width and intrinsic height, each passed through
        // dip2px.
        Drawable drawable = com.vivo.mobilead.util.ResourceUtils.getDrawable(context, StringDecryptorKt.decryptFromBase64(new byte[]{}, 178));
        if (drawable != null) {
            drawable.setBounds(0, 0,
                    com.vivo.mobilead.util.DensityUtils.dip2px(context, drawable.getMinimumWidth()),
                    com.vivo.mobilead.util.DensityUtils.dip2px(context, drawable.getIntrinsicHeight()));
            downloadCountText.setCompoundDrawables(drawable, null, null, null);
            downloadCountText.setCompoundDrawablePadding(com.vivo.mobilead.util.DensityUtils.dip2px(context, 2));
        }
        scoreLayout.addView(downloadCountText);
        addView(scoreLayout);
        // Anchored below scoreLayout, so the privacy block follows the score row.
        mediaView = new PrivacyInfoLayout(context);
        mediaView.setId(com.vivo.mobilead.util.NativeAdUtil.generateViewId());
        LayoutParams mediaViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mediaViewParams.topMargin = com.vivo.mobilead.util.DensityUtils.dip2px(context, 4);
        mediaViewParams.addRule(RelativeLayout.BELOW, scoreLayout.getId());
        mediaViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        addView(mediaView, mediaViewParams);
        // The button is 293x139dp in landscape and 296x103dp in portrait. It is also anchored
        // below the title, and its large top margin (68.33dp or 60.66dp) pushes it below the
        // description or score rows instead of overlapping them.
        int buttonWidth = com.vivo.mobilead.util.DensityUtils.dip2px(context, isLandscape() ? 293 : 296),
                buttonHeight = com.vivo.mobilead.util.DensityUtils.dip2px(context, isLandscape() ? 139F : 103);
        LayoutParams buttonParams = new LayoutParams(buttonWidth, buttonHeight);
        buttonParams.addRule(RelativeLayout.BELOW, title.getId());
        buttonParams.topMargin = com.vivo.mobilead.util.DensityUtils.dip2px(context, isLandscape() ? 68.33F : 60.66F);
        buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        actionButton = new SmallCardView(context);
        actionButton.setId(com.vivo.mobilead.util.NativeAdUtil.generateViewId());
        actionButton.setBackground(createButtonBackground(context));
        // Only landscape insets the button content, by 7dp left and 14dp top.
        actionButton.setPadding(com.vivo.mobilead.util.DensityUtils.dip2px(context, isLandscape() ? 7 : 0), com.vivo.mobilead.util.DensityUtils.dip2px(context, isLandscape() ? 14 : 0), 0, 0);
        addView(actionButton, buttonParams);
        // Portrait adds 4dp of bottom padding to the whole card; landscape adds none.
        if (!isLandscape()) {
            setPadding(0, 0, 0, com.vivo.mobilead.util.DensityUtils.dip2px(context, 4));
        }
    }

    public void refreshButton() {
        // Sets a fixed decoded label with interaction type 2, replacing whatever setButtonText
        // last set.
        actionButton.setButtonTextStyled(StringDecryptorKt.decryptFromBase64(new byte[]{}, 5), 2);
    }

    public void setButtonText(String str, int interactionType) {
        actionButton.setButtonTextStyled(str, interactionType);
    }

    public void setIcon(Bitmap bitmap) {
        icon.setImageBitmap(bitmap);
    }

    public void setIconData(byte[] bytes, File file) {
        icon.setImageData(bytes, file);
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void setAppSize(long size) {
    }

    /**
     * A null listener leaves the button with a click handler that does nothing.
     */
    public void setBtnClick(final AdWidgetClickListener listener) {
        actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    AdClickInfo info;
                    // The click info combines the four inherited touch values with the area and
                    // jump flag that NativeManager reports for the clicked view. Any exception
                    // while building it falls back to an empty AdClickInfo, so the listener is
                    // still called on every click.
                    try {
                        info = AdClickInfo.create(getAppId(AdCardView.this), getRawTouchY(AdCardView.this),
                                        getTokenId(AdCardView.this), getSourceId(AdCardView.this),
                                        false, ((ClickConfig) null).clickMode)
                                .setArea(com.vivo.mobilead.nnative.NativeManager.getInstance().getArea(v))
                                .setHandlerJump(com.vivo.mobilead.nnative.NativeManager.getInstance().handlerJump(v));
                    } catch (Exception e) {
                        info = new AdClickInfo();
                    }
                    listener.onClick(v, info);
                }
            }
        });
    }

    /**
     * A null adData changes nothing. App ads always hide the description and leave scoreLayout as
     * setScoreState last set it; the privacy block shows only when the ad is valid. Non-app ads
     * hide both the privacy block and the score row and show the description.
     */
    public void bindMediaView(AdData adData, String url) {
        if (adData == null) return;
        if (adData.isAppAd()) {
            if (AdValidUtil.isAdValid(adData)) {
                mediaView.bindData(adData, url);
                mediaView.setVisibility(View.VISIBLE);
            } else {
                mediaView.setVisibility(View.GONE);
            }
            descText.setVisibility(View.GONE);
        } else {
            mediaView.setVisibility(View.GONE);
            scoreLayout.setVisibility(View.GONE);
            descText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rounds to one decimal, then raises anything below 4 to 4. For example, 4.26 becomes
     * Math.round(42.6)=43, giving 4.3, while 3.46 becomes 3.5 and is lifted to 4.0. The same value
     * drives both the text and the stars.
     */
    public void setScore(float socre) {
        float score = Math.round(socre * 10) / 10f;
        score = Math.max(score, 4f);
        scoreText.setText(String.valueOf(score));
        ratingBar.setRating(score);
    }

    public void setScoreState(boolean b) {
        scoreLayout.setVisibility(b ? VISIBLE : GONE);
    }

    public void setDesc(String text) {
        descText.setText(text);
    }

    public void setDownloadCount(String text) {
        downloadCountText.setText(text);
    }

    public void setAdItemData(AdData adData) {
        actionButton.setAdInfo(adData);
    }
}
