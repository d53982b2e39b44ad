/*
 * Builds an ad end card on a white rounded background, stacked top to bottom with RelativeLayout
 * rules: icon, title, description, a score row (star, score, divider, download count, hidden
 * divider, hidden app size) and a full-width install button row. Orientation is read once during
 * construction to pick margins and corner shape. Only in landscape does it also create an
 * EndingCardFiveElementView, pinned to the bottom and hidden. Callers fill content through the
 * setters, wire clicks through bindClickListener, setBtnClick and setIconClick, and reveal the
 * five-element strip with showFiveElementView. setDesc moves the button row after layout depending
 * on how many lines the description takes, and reset clears texts for reuse.
 */
package com.vivo.ad.endcard;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdData;
import com.vivo.ad.widget.AdGifView;
import com.vivo.mobilead.base.TouchRelativeLayout;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S15View;
import com.vivo.mobilead.unified.base.click2.ListenerNativeClickView;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;
import com.vivo.mobilead.util.AdImageHelper;
import com.vivo.mobilead.util.AdValidUtil;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.HighlightTextUtil;
import com.vivo.mobilead.util.NativeAdUtil;
import com.vivo.mobilead.util.ResourceUtils;

import java.io.File;

public class EndingCardView extends TouchRelativeLayout implements S15View {
    private Context context;
    private AdGifView iconView;
    private TextView descView;
    private TextView titleView;
    private TextView scoreView;
    private ImageView starView;
    private TextView downloadCountView;
    private TextView appSizeView;
    private LinearLayout scoreLayout;
    private ListenerNativeClickView installView;
    /**
     * Kept as a field so setDesc and setInstallTop can change the button row's top margin and
     * reapply the same params object.
     */
    private RelativeLayout.LayoutParams btnLayoutParams;
    private LinearLayout btnLayout;
    /**
     * Kept so setInstallButtonSize can resize the install button in place.
     */
    private LinearLayout.LayoutParams installLayoutParams;
    private String labelText, tagText, hintText;
    /**
     * Created only when the view is built in landscape and null otherwise; each method that
     * touches it checks isLandscape first.
     */
    private EndingCardFiveElementView fiveElementView;
    private View scoreDivider, downloadDivider;

    private AdData adModel;

    public EndingCardView(Context context) {
        super(context);
        this.labelText = XorDecoder.decode(new byte[]{}, 92);
        this.tagText = StringDecryptorKt.decryptFromBase64(new byte[]{}, 223);
        this.hintText = XorDecoder.decode(new byte[]{}, 111);
        initViews(context);
    }

    /**
     * Views are added in dependency order: each one gets a generated id before a later view's
     * BELOW rule refers to it, so the title sits under the icon, the description under the title,
     * and so on.
     */
    private void initViews(Context context) {
        this.context = context;
        LayoutParams layoutParams;

        // Настройка иконки
        int iconSize = DensityUtils.dip2px(this.context, 60.0f);
        layoutParams = new LayoutParams(iconSize, iconSize);
        // The icon is 60 dp square, with a 50 dp top margin in landscape and 32 dp in portrait.
        layoutParams.topMargin = DensityUtils.dip2px(this.context, isLandscape() ? 50.0f : 32.0f);
        layoutParams.bottomMargin = DensityUtils.dip2px(this.context, 16.0f);
        layoutParams.addRule(CENTER_HORIZONTAL);

        this.iconView = new AdGifView(this.context, 14);
        this.iconView.setId(NativeAdUtil.generateViewId());
        addView(this.iconView, layoutParams);

        // Верхний ряд
        int margin28 = DensityUtils.dip2px(this.context, 28.0f);
        int margin43 = DensityUtils.dip2px(this.context, 43.0f);

        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Title and description use 43 dp side margins in landscape and 28 dp in portrait.
        layoutParams.leftMargin = isLandscape() ? margin43 : margin28;
        layoutParams.rightMargin = isLandscape() ? margin43 : margin28;
        layoutParams.bottomMargin = DensityUtils.dip2px(this.context, 13.33f);
        layoutParams.addRule(CENTER_HORIZONTAL);
        layoutParams.addRule(BELOW, this.iconView.getId());

        this.titleView = new TextView(this.context);
        this.titleView.setId(NativeAdUtil.generateViewId());
        this.titleView.setSingleLine(true);
        this.titleView.setEllipsize(TextUtils.TruncateAt.END);
        this.titleView.setIncludeFontPadding(false);
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        this.titleView.setTextColor(Color.BLACK);
        this.titleView.setGravity(Gravity.CENTER);
        addView(this.titleView, layoutParams);

        // Описание
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = isLandscape() ? margin43 : margin28;
        layoutParams.rightMargin = isLandscape() ? margin43 : margin28;
        layoutParams.bottomMargin = DensityUtils.dip2px(this.context, 10.0f);
        layoutParams.addRule(BELOW, this.titleView.getId());
        layoutParams.addRule(CENTER_HORIZONTAL);

        this.descView = new TextView(this.context);
        this.descView.setId(NativeAdUtil.generateViewId());
        this.descView.setMaxLines(2);
        this.descView.setLineSpacing(10, 1.0f);
        this.descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        this.descView.setEllipsize(TextUtils.TruncateAt.END);
        this.descView.setIncludeFontPadding(false);
        this.descView.setGravity(Gravity.CENTER);
        this.descView.setTextColor(Color.GRAY);
        this.descView.setGravity(Gravity.CENTER);
        addView(this.descView, layoutParams);

        // Средний ряд
        LayoutParams scoreLayoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        scoreLayoutParams.addRule(CENTER_HORIZONTAL);
        scoreLayoutParams.addRule(BELOW, this.descView.getId());

        this.scoreLayout = new LinearLayout(this.context);
        this.scoreLayout.setId(NativeAdUtil.generateViewId());
        this.scoreLayout.setOrientation(LinearLayout.HORIZONTAL);
        this.scoreLayout.setGravity(Gravity.CENTER_VERTICAL);
        // The same params object is passed again when the row is added to this layout, so the
        // centering and BELOW rules apply either way.
        this.scoreLayout.setLayoutParams(scoreLayoutParams);

        Bitmap starBitmap = ResourceUtils.getBitmap(context, XorDecoder.decode(new byte[]{}, 49));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                DensityUtils.dp2px(context, 11.0f),
                DensityUtils.dp2px(context, 11.0f));

        this.starView = new ImageView(context);
        this.starView.setImageBitmap(starBitmap);
        this.scoreLayout.addView(this.starView, params);

        this.scoreView = new TextView(this.context);
        this.scoreView.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 18)));
        this.scoreView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);

        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(DensityUtils.dip2px(this.context, 1.0f), 0, 0, 0);
        this.scoreLayout.addView(this.scoreView, params);
        // Both dividers in the score row are 1 dp wide and 8 dp tall, with 6 dp on each side.
        int scoreDividerHeight = DensityUtils.dip2px(this.context, 8.0f);
        int scoreDividerMargin = DensityUtils.dip2px(this.context, 6.0f);

        this.scoreDivider = new View(this.context);
        this.scoreDivider.setBackgroundColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 165)));
        params = new LinearLayout.LayoutParams(DensityUtils.dip2px(this.context, 1.0f), scoreDividerHeight);
        params.setMargins(scoreDividerMargin, 0, scoreDividerMargin, 0);
        this.scoreLayout.addView(this.scoreDivider, params);

        this.downloadCountView = new TextView(this.context);
        this.downloadCountView.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 59)));
        this.downloadCountView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        this.downloadCountView.setLines(1);

        Drawable drawable = ResourceUtils.getDrawable(context,
                XorDecoder.decode(new byte[]{}, 7));

        // If the drawable resource cannot be loaded, the download count shows as plain text with
        // no icon.
        if (drawable != null) {
            // setCompoundDrawables draws using the drawable's own bounds, so they are set first.
            // The minimum width and intrinsic height are treated as dp values and converted to
            // pixels.
            drawable.setBounds(0, 0,
                    DensityUtils.dip2px(this.context, drawable.getMinimumWidth()),
                    DensityUtils.dip2px(this.context, drawable.getIntrinsicHeight()));

            this.downloadCountView.setCompoundDrawables(drawable, null, null, null);
            this.downloadCountView.setCompoundDrawablePadding(DensityUtils.dip2px(this.context, 2.0f));
        }

        this.scoreLayout.addView(this.downloadCountView);

        this.downloadDivider = new View(this.context);
        this.downloadDivider.setBackgroundColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 158)));
        // This divider and the app size view start hidden; only setAppSize shows them, and reset
        // hides them again.
        this.downloadDivider.setVisibility(View.GONE);
        params = new LinearLayout.LayoutParams(DensityUtils.dip2px(this.context, 1.0f), scoreDividerHeight);
        params.setMargins(scoreDividerMargin, 0, scoreDividerMargin, 0);
        this.scoreLayout.addView(this.downloadDivider, params);

        this.appSizeView = new TextView(this.context);
        this.appSizeView.setTextColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 24)));
        this.appSizeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        this.appSizeView.setLines(1);
        this.appSizeView.setVisibility(View.GONE);
        this.scoreLayout.addView(this.appSizeView);

        addView(this.scoreLayout, scoreLayoutParams);

        // Нижний ряд
        int margin22 = DensityUtils.dip2px(this.context, 22.0f);
        int margin37 = DensityUtils.dip2px(this.context, 37.0f);

        this.btnLayout = new LinearLayout(this.context);
        this.btnLayout.setOrientation(LinearLayout.HORIZONTAL);
        this.btnLayout.setGravity(Gravity.CENTER_VERTICAL);

        // The button row spans the width between its side margins, is 48 dp tall and sits below
        // the score row. Its 42 dp top margin can later drop to 23 dp in setDesc when the
        // description wraps.
        btnLayoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this.context, 48.0f));
        btnLayoutParams.addRule(ALIGN_PARENT_LEFT);
        btnLayoutParams.addRule(ALIGN_PARENT_RIGHT);
        btnLayoutParams.addRule(BELOW, this.scoreLayout.getId());
        btnLayoutParams.leftMargin = isLandscape() ? margin37 : margin22;
        btnLayoutParams.rightMargin = isLandscape() ? margin37 : margin22;
        btnLayoutParams.bottomMargin = margin22;
        btnLayoutParams.topMargin = DensityUtils.dip2px(this.context, 42.0f);

        this.installLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        this.installView = new ListenerNativeClickView(this.context);
        this.installView.setGravity(Gravity.CENTER);
        this.installView.setId(NativeAdUtil.generateViewId());
        this.installView.applyDefaultStyle();
        this.btnLayout.addView(this.installView, this.installLayoutParams);
        addView(this.btnLayout, btnLayoutParams);

        // Пять элементов (только landscape)
        if (isLandscape()) {
            layoutParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = margin22;
            layoutParams.leftMargin = margin22;
            layoutParams.rightMargin = margin22;
            layoutParams.addRule(ALIGN_PARENT_LEFT);
            layoutParams.addRule(ALIGN_PARENT_RIGHT);
            layoutParams.addRule(ALIGN_PARENT_BOTTOM);

            this.fiveElementView = new EndingCardFiveElementView(this.context);
            addView(this.fiveElementView, layoutParams);
            this.fiveElementView.setVisibility(View.GONE);
        }

        // Фон
        GradientDrawable drawable2 = new GradientDrawable();
        drawable2.setShape(GradientDrawable.RECTANGLE);
        drawable2.setColor(Color.WHITE);
        int cornerRadius = DensityUtils.dp2px(context, 30.0f);

        // The radii array runs top-left, top-right, bottom-right, bottom-left, with x and y for
        // each, so landscape rounds only the two left corners by 30 dp, while portrait rounds all
        // four.
        if (isLandscape()) {
            drawable2.setCornerRadii(new float[]{
                    cornerRadius, cornerRadius, 0, 0,
                    0, 0, cornerRadius, cornerRadius
            });
        } else {
            drawable2.setCornerRadius(cornerRadius);
        }

        this.setBackground(drawable2);
    }

    /**
     * Reads the current configuration on every call, so callers after construction see the
     * orientation at that moment, not the one used to build the layout.
     */
    private boolean isLandscape() {
        return this.context.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Replaces the description with highlighted text built by HighlightTextUtil from four decoded
     * strings, overwriting anything set by setDesc.
     */
    public void updateDescription() {
        CharSequence spannableString = HighlightTextUtil.buildHighlightText(
                XorDecoder.decode(new byte[]{}, 1),
                XorDecoder.decode(new byte[]{}, 217),
                XorDecoder.decode(new byte[]{}, 80),
                StringDecryptorKt.decryptFromBase64(new byte[]{}, 72));

        this.descView.setText(spannableString);
    }

    /**
     * Stores the ad, then installs a whole-card click listener that builds click info from the
     * inherited touch coordinates. If building it throws, an empty AdClickInfo is sent instead, so
     * the listener is still called. The five-element strip gets the listener only in landscape
     * with a valid ad, which matches when that strip exists and is used.
     */
    public void bindClickListener(AdData adData, AdWidgetClickListener listener) {
        this.adModel = adData;

        if (null != listener && null != iconView) {
            this.iconView.setOnADWidgetClickListener(listener);
        }

        this.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (null != listener) {
                    AdClickInfo adClickInfo = new AdClickInfo();

                    try {
                        adClickInfo = AdClickInfo.create(
                                        EndingCardView.this.rawTouchX,
                                        EndingCardView.this.rawTouchY,
                                        EndingCardView.this.touchX,
                                        EndingCardView.this.touchY,
                                        false, ((ClickConfig) null).DEFAULT)
                                .setArea(NativeManager.getInstance().getArea(view))
                                .setHandlerJump(NativeManager.getInstance().handlerJump(view));
                    } catch (Throwable t) {

                    }
                    listener.onClick(view, adClickInfo);
                }
            }
        });

        if (this.isLandscape() && AdValidUtil.isAdValid(this.adModel)) {
            this.fiveElementView.setOnADWidgetClickListener(listener);
        }
    }

    /**
     * Applies ad marks through AdImageHelper; landscape passes the LEFT corner style and 2,
     * matching the left-rounded background, while portrait passes ALL and 0.
     */
    public void bindAdInstall(AdData adData, String sourceFrom) {
        this.adModel = adData;
        AdImageHelper.applyAdMarksWithShape(this.context, adData, this.titleView,
                sourceFrom, this.installView, this,
                isLandscape() ? ImageUtils.ImageCorner.LEFT : ImageUtils.ImageCorner.ALL,
                isLandscape() ? 2 : 0);
    }

    public void loadIcon(byte[] icon, File iconFile) {
        this.iconView.setImageData(icon, iconFile);
    }

    /**
     * Binds and shows the five-element strip only in landscape and only when AdValidUtil accepts
     * the ad; otherwise it just stores the ad and the strip stays hidden.
     */
    public void showFiveElementView(AdData adData, String sourceFrom) {
        this.adModel = adData;

        if (isLandscape() && AdValidUtil.isAdValid(adData)) {
            this.fiveElementView.bindData(adData, sourceFrom);
            this.fiveElementView.setVisibility(View.VISIBLE);
        }
    }

    public ListenerNativeClickView getAdInstallView() {
        return installView;
    }

    public LinearLayout getEndingCardBtnLayout() {
        return btnLayout;
    }

    /**
     * Returns null unless the card is landscape and the last stored ad is valid, so callers must
     * check for null.
     */
    public EndingCardFiveElementView getEndingCardFiveElementView() {
        if (isLandscape() && AdValidUtil.isAdValid(this.adModel)) {
            return fiveElementView;
        }
        return null;
    }

    /**
     * Divides by 1024 with integer division and appends a decoded suffix, e.g. 5000 gives 4. The
     * text, the view's visibility and the divider before it change together, and an exception in
     * any step is swallowed.
     */
    public void setAppSize(long size) {
        try {
            appSizeView.setText(size / 1024 + XorDecoder.decode(new byte[]{}, 133));
            appSizeView.setVisibility(View.VISIBLE);
            downloadDivider.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    public void setBtnClick(AdWidgetClickListener listener) {
        this.installView.setOnAWClickListener(listener);
    }

    /**
     * Also stores the ad, so the checks in getEndingCardFiveElementView use the latest one.
     */
    public void setBtnText(AdData adData) {
        this.adModel = adData;
        this.installView.setText(adData);
    }

    /**
     * The line count is known only after layout, so a global layout listener waits for it. If the
     * description wraps to more than one line, the button row's top margin becomes 23 dp,
     * otherwise 42 dp. The listener then removes itself, so it runs once per setDesc call.
     */
    public void setDesc(String desc) {
        this.descView.setText(desc);
        this.descView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        EndingCardView.getBtnLayoutParams(EndingCardView.this).topMargin =
                                DensityUtils.dip2px(EndingCardView.getAppContext(EndingCardView.this),
                                        EndingCardView.getDescView(EndingCardView.this).getLineCount() > 1 ? 23.0F : 42.0F);
                        EndingCardView.getBtnLayoutView(EndingCardView.this)
                                .setLayoutParams(EndingCardView.getBtnLayoutParams(EndingCardView.this));
                        EndingCardView.getDescView(EndingCardView.this).getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                    }
                });
    }

    public void setDownloadCount(String count) {
        this.downloadCountView.setText(count);
    }

    public void setIcon(Bitmap icon) {
        this.iconView.setImageBitmap(icon);
    }

    public void setScore(float score) {
        this.scoreView.setText(String.valueOf(score));
    }

    public void setScoreState(boolean visible) {
        this.scoreLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    public void setTitleTextSize(int size) {
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    public void setTitleTextColor(String color) {
        this.titleView.setTextColor(Color.parseColor(color));
    }

    /**
     * top is in pixels; the params object is changed in place, so the new margin takes effect at
     * the next layout pass.
     */
    public void setTitleTop(int top) {
        ((LayoutParams) this.titleView.getLayoutParams()).topMargin = top;
    }

    public void setDescTextSize(int size) {
        this.descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    public void setDescTextColor(String color) {
        this.descView.setTextColor(Color.parseColor(color));
    }

    public void setDescTop(int top) {
        ((LayoutParams) this.descView.getLayoutParams()).topMargin = top;
    }

    /**
     * The second size applies to the app size text; the download count has its own setter.
     */
    public void setScoreTextSize(int scoreSize, int appSizeSize) {
        this.scoreView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, scoreSize);
        this.appSizeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, appSizeSize);
    }

    public void setScoreTop(int top) {
        ((LayoutParams) this.scoreLayout.getLayoutParams()).topMargin = top;
    }

    public void setDownloadCountTextSize(int size) {
        this.downloadCountView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    public void setDownloadTextColor(String color) {
        this.downloadCountView.setTextColor(Color.parseColor(color));
    }

    public void setAppSizeTextColor(String color) {
        this.appSizeView.setTextColor(Color.parseColor(color));
    }

    /**
     * setCompoundDrawables uses the drawable's existing bounds, so the caller must set them or the
     * icon may not appear.
     */
    public void setDownloadIcon(Drawable icon) {
        this.downloadCountView.setCompoundDrawables(icon, null, null, null);
    }

    public void setInstallTop(int top) {
        this.btnLayoutParams.topMargin = top;
        this.btnLayout.setLayoutParams(this.btnLayoutParams);
    }

    /**
     * width and height are pixel sizes or LayoutParams constants such as MATCH_PARENT; they apply
     * inside the fixed 48 dp button row.
     */
    public void setInstallButtonSize(int width, int height) {
        this.installLayoutParams.width = width;
        this.installLayoutParams.height = height;
        this.installView.setLayoutParams(this.installLayoutParams);
    }

    public void setIconClick(AdWidgetClickListener listener) {
        this.iconView.setOnADWidgetClickListener(listener);
    }

    /**
     * Clears the stored ad and the four texts and hides app size and its divider; the icon, button
     * text, score row visibility and five-element strip keep their current state.
     */
    public void reset() {
        this.adModel = null;
        this.titleView.setText("");
        this.descView.setText("");
        this.scoreView.setText("");
        this.downloadCountView.setText("");
        this.appSizeView.setVisibility(View.GONE);
        this.downloadDivider.setVisibility(View.GONE);
    }

    // Методы доступа
    public static LayoutParams getBtnLayoutParams(EndingCardView view) {
        // These static accessors let the anonymous layout listener in setDesc reach private
        // fields.
        return view.btnLayoutParams;
    }

    public static Context getAppContext(EndingCardView view) {
        return view.context;
    }

    public static TextView getDescView(EndingCardView view) {
        return view.descView;
    }

    public static LinearLayout getBtnLayoutView(EndingCardView view) {
        return view.btnLayout;
    }

    /**
     * Exposes the touch coordinates inherited from TouchRelativeLayout, the same values used to
     * build click info.
     */
    public static int getRawTouchX(EndingCardView view) {
        return view.rawTouchX;
    }

    public static int getRawTouchY(EndingCardView view) {
        return view.rawTouchY;
    }

    public static int getTouchX(EndingCardView view) {
        return view.touchX;
    }

    public static int getTouchY(EndingCardView view) {
        return view.touchY;
    }
}
