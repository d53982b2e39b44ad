/*
 * Builds and runs a card-style ad popup: a rounded vertical card holding a two-colour title, an
 * image, a one-line name, a one-line description, an install button and a bottom text link. The
 * constructor creates every child view at once, so bindAd, setTitle and updateText only fill text,
 * images and listeners into views that already exist. The clickable views share one touch listener
 * that stores the last ACTION_UP position. Their click handlers pass that position to the
 * DialogListener with a per-view code (503, 504 or 505), run or cancel the DelayedTaskManager
 * entry keyed by time, then dismiss.
 */
package com.vivo.mobilead.unified.base.widget;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.endcard.ImageUtils;
import com.vivo.ad.model.AdData;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.click2.BasicWidgetView;
import com.vivo.mobilead.unified.base.click2.ListenerNativeClickView;
import com.vivo.mobilead.unified.base.click2.NativeIntClickView;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.widget.dialog.AdDialog;
import com.vivo.mobilead.unified.base.widget.dialog.data.ClickData;
import com.vivo.mobilead.unified.base.widget.dialog.listener.DialogListener;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.util.AdDisplayHelper;
import com.vivo.mobilead.util.AdVisibilityUtil;
import com.vivo.mobilead.util.ColorUtils2;
import com.vivo.mobilead.util.DelayedTaskManager;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.HighlightTextUtil;
import com.vivo.mobilead.util.NativeAdUtil;
import com.vivo.mobilead.util.ReportSignatureUtil;
import com.vivo.mobilead.util.v1.image.ImageLoader2;
import com.vivo.mobilead.util.v1.image.callback.ImageLoadCallback2;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;

/**
 * 卡片弹窗
 */
public class AdCardDialog extends Dialog implements AdDialog<AdData>, View.OnTouchListener {
    //边圆角背景色
    private static final String BACKGROUND_COLOR_STR_ID = XorDecoder.decode(new byte[]{}, 1);
    //卡片中图片背景色
    private static final String ICON_BACKGROUND_COLOR_STR_ID = StringDecryptorKt.decryptFromBase64(new byte[]{}, 70);
    //描述文字颜色
    private static final String DESC_TEXT_COLOR_STR_ID = StringDecryptorKt.decryptFromBase64(new byte[]{}, 100);
    //详情文字颜色
    private static final String DETAIL_TEXT_COLOR_STR_ID = XorDecoder.decode(new byte[]{}, 176);
    /**
     * Set only by bindAd with a non-null value; the icon and card click handlers do nothing while
     * it is null.
     */
    private AdData adData;
    private Context context;
    private NativeIntClickView iconView;
    private BasicWidgetView container;
    private ListenerNativeClickView installButton;
    private TextView detailText;
    private TextView descText;
    private TextView titleText;
    private DialogListener listener;
    private TextView nameText;
    private String titleString;
    private String installText;
    private String detailString;
    /**
     * Fixed at construction; changes margins and icon size, and decides whether updateText changes
     * anything.
     */
    private boolean compact;
    /**
     * The touch fields hold the position of the most recent ACTION_UP seen by onTouch: touchX and
     * touchY relative to the touched view, the raw pair in screen coordinates. Every click handler
     * reads them, so a click that arrives without a touch reports the previous values, or 0 before
     * any touch.
     */
    private int touchX;
    private int touchY;
    private int rawTouchX;
    private int rawTouchY;
    /**
     * Key handed to DelayedTaskManager: the icon, card and install clicks run its task at once,
     * while the detail link cancels it.
     */
    private long time;
    /**
     * Read only inside bindAd, so setScene must come before bindAd to affect reporting.
     */
    private int scene;


    public AdCardDialog(@NonNull Context context, boolean compact) {
        super(context);
        this.adData = null;
        this.container = null;
        this.titleString = XorDecoder.decode(new byte[]{}, 255);
        this.installText = XorDecoder.decode(new byte[]{}, 26);
        this.detailString = StringDecryptorKt.decryptFromBase64(new byte[]{}, 137);
        this.context = context;
        this.compact = compact;
        // Must stay after the three string assignments above, because addTitleView,
        // addInstallButton and addDetailView read titleString, installText and detailString while
        // building their views.
        setupLayout();
    }


    /**
     * Builds the bold title and colours it in two runs, split at the first occurrence of a marker
     * substring: text before the marker gets one colour, the marker and everything after it get
     * another.
     */
    private void addTitleView() {
        titleText = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.topMargin = DensityUtils.dip2px(context, 20);
        if (compact) {
            params.leftMargin = params.rightMargin = DensityUtils.dip2px(context, 20);
        }
        titleText.setLayoutParams(params);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(titleString);
        int splitIndex = titleString.indexOf(XorDecoder.decode(new byte[]{}, 178));
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 51))),
                0, splitIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 150))), splitIndex, titleString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleText.setText(spannableStringBuilder);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        container.addView(titleText, params);
    }

    private void addIconView() {
        iconView = new NativeIntClickView(context, DensityUtils.dip2px(context, 12));
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Icon side length in dp before conversion: compact uses 400/7 ≈ 57.1dp, otherwise 50*4/3
        // ≈ 66.7dp.
        int size = DensityUtils.dip2px(context, compact ? 400F / 7 : 50F * 4 / 3);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.topMargin = DensityUtils.dip2px(context, 15);
        container.addView(iconView, params);

        // Android delivers ACTION_UP to onTouch before the click fires, so the coordinates read in
        // onClick belong to this tap.
        iconView.setOnTouchListener(this);
        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View viw) {
                // Acts only when a listener and ad data are present and
                // AdVisibilityUtil.isBlockedByFlag3 returns true; otherwise the tap is ignored and
                // the dialog stays open.
                if (null != listener && null != adData && AdVisibilityUtil.isBlockedByFlag3(adData)) {
                    int clickArea = 0;
                    String clickUrl = "";
                    // A failure in either lookup is swallowed, leaving area 0 and an empty URL, so
                    // the click is still reported.
                    try {
                        clickArea = NativeManager.getInstance().getArea(viw);
                        // Appending "" turns the jump result into a String, so a null result
                        // becomes the text "null".
                        clickUrl = NativeManager.getInstance().handlerJump(viw) + "";
                    } catch (Throwable ignored) {

                    }
                    ClickData clickData = new ClickData(rawTouchX, rawTouchY, touchX, touchY, clickArea, clickUrl);
                    ClickConfig clickConfig = null;
                    listener.onDialogClick(viw, 505, clickData, clickConfig.config);
                    // Runs the pending delayed task immediately instead of waiting for it, then
                    // closes the card.
                    DelayedTaskManager.getInstance().runNow(time);
                    dismiss();
                }
            }
        });
    }

    /**
     * One bold line for the ad name, cut with an ellipsis at the end when it is too long.
     */
    private void addNameView() {
        nameText = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 40/3 ≈ 13.3dp gap above the name.
        params.topMargin = DensityUtils.dip2px(context, 40F / 3);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        nameText.setLayoutParams(params);
        nameText.setTextColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 110)));
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
        nameText.setEllipsize(TextUtils.TruncateAt.END);
        // Changed after setLayoutParams but still applied, because the same params object is
        // passed again to addView below.
        params.leftMargin = params.rightMargin = DensityUtils.dip2px(context, 15);
        nameText.setLines(1);
        nameText.setTypeface(Typeface.DEFAULT_BOLD);
        container.addView(nameText, params);
    }

    /**
     * One-line description, ellipsized; filled by bindAd, or in compact mode replaced by
     * updateText.
     */
    private void addDescView() {
        descText = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = DensityUtils.dip2px(context, 10);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.leftMargin = params.rightMargin = DensityUtils.dip2px(context, 15);
        descText.setLayoutParams(params);
        descText.setTextColor(Color.parseColor(DESC_TEXT_COLOR_STR_ID));
        descText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        descText.setLines(1);
        descText.setEllipsize(TextUtils.TruncateAt.END);
        container.addView(descText, params);
    }

    private void addInstallButton() {
        installButton = new ListenerNativeClickView(context);
        installButton.applyDialogStyle();
        installButton.setInstallText(installText);
        // Button size in dp: 310/1.5 ≈ 206.7 wide and 46 high; the gap above it is 15dp in compact
        // mode and 20dp otherwise.
        int width = DensityUtils.dp2px(context, 310F / 1.5F);
        int height = DensityUtils.dp2px(context, 46);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        if (!compact) {
            params.topMargin = DensityUtils.dip2px(context, 20);
        }
        if (compact) {
            params.topMargin = DensityUtils.dip2px(context, 15);
        }
        params.gravity = Gravity.CENTER_HORIZONTAL;
        container.addView(installButton, params);
    }

    /**
     * Bottom text link. Its click reports code 504 and cancels the delayed task instead of running
     * it. Without a listener the tap does nothing and the dialog stays open.
     */
    private void addDetailView() {
        detailText = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!compact) {
            params.topMargin = DensityUtils.dip2px(context, 20);
        }
        if (compact) {
            params.topMargin = DensityUtils.dip2px(context, 15);
        }
        params.bottomMargin = DensityUtils.dip2px(context, 20);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        detailText.setLayoutParams(params);
        detailText.setText(detailString);
        detailText.setTextColor(Color.parseColor(DETAIL_TEXT_COLOR_STR_ID));
        detailText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        detailText.setTypeface(Typeface.DEFAULT_BOLD);
        // Added without params, so the params set through setLayoutParams above are the ones used.
        container.addView(detailText);
        detailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View viw) {
                if (null != listener) {
                    ClickData clickData = new ClickData(rawTouchX, rawTouchY, touchX, touchY);
                    ClickConfig clickConfig = null;
                    listener.onDialogClick(viw, 504, clickData, clickConfig.config);
                    DelayedTaskManager.getInstance().cancel(time);
                    dismiss();
                }
            }
        });
        detailText.setOnTouchListener(this);
    }

    /**
     * Creates the untitled window and a 304dp-wide card with 30-unit rounded corners inside a
     * FrameLayout, then adds the children. Outside taps do not close it.
     */
    private void setupLayout() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(NativeAdUtil.getWindowBackground(context));
        }

        container = new BasicWidgetView(context);
        int width = DensityUtils.dip2px(context, 304);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        container.setLayoutParams(params);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackground(ImageUtils.createCornerBackground(getContext(), 30, BACKGROUND_COLOR_STR_ID));

        FrameLayout parent = new FrameLayout(context);
        parent.addView(container);
        setContentView(parent);
        setCanceledOnTouchOutside(false);

        // Call order sets the vertical order in the card: title, icon, name, description, button,
        // link.
        addTitleView();
        addIconView();
        addNameView();
        addDescView();
        addInstallButton();
        addDetailView();

        // Taps on the card that no child consumes take the same path as the icon: code 505, run
        // the delayed task, dismiss.
        container.setOnTouchListener(this);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View viw) {
                if (null != listener && null != adData && AdVisibilityUtil.isBlockedByFlag3(adData)) {
                    int clickArea = 0;
                    String clickUrl = "";
                    try {
                        clickArea = NativeManager.getInstance().getArea(viw);
                        clickUrl = NativeManager.getInstance().handlerJump(viw) + "";
                    } catch (Throwable ignored) {

                    }
                    ClickData clickData = new ClickData(rawTouchX, rawTouchY, touchX, touchY, clickArea, clickUrl);
                    ClickConfig clickConfig = null;
                    listener.onDialogClick(viw, 505, clickData, clickConfig.config);
                    DelayedTaskManager.getInstance().runNow(time);
                    dismiss();
                }
            }
        });
    }

    /**
     * Only compact mode changes anything: it replaces the description with highlighted text built
     * from four strings. Because bindAd also sets descText, calling this before bindAd lets bindAd
     * overwrite the result.
     */
    @Override
    public void updateText() {
        if (compact) {
            descText.setText(HighlightTextUtil.buildHighlightText(XorDecoder.decode(new byte[]{}, 68),
                    StringDecryptorKt.decryptFromBase64(new byte[]{}, 23),
                    XorDecoder.decode(new byte[]{}, 15),
                    StringDecryptorKt.decryptFromBase64(new byte[]{}, 137)));
        }
    }


    @Override
    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public void bindDismissListener(DialogInterface.OnDismissListener listener) {
        setOnDismissListener(listener);
    }

    @Override
    public void bindShowListener(DialogInterface.OnShowListener listener) {
        setOnShowListener(listener);
    }


    /**
     * A null ad is ignored and leaves any earlier binding in place. The image loads
     * asynchronously, and both callbacks post their view updates to the container so they run on
     * the UI thread.
     */
    @Override
    public void bindAd(AdData adData) {
        if (adData == null)
            return;
        this.adData = adData;

        if (iconView != null) {
            ImageLoader2.getInstance().loadWithCallback(AdDisplayHelper.getLandingPage(this.adData), new ImageLoadCallback2() {
                @Override
                public void onBitmapLoaded(String uri, final Bitmap bitmap) {
                    container.post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            // A null bitmap leaves the icon unchanged.
                            if (bitmap != null) {
                                iconView.setImageBitmap(bitmap);
                            }
                        }
                    });
                }

                @Override
                public void onDataLoaded(String uri, final byte[] data, final File file) {
                    super.onDataLoaded(uri, data, file);
                    container.post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            // The raw-data path sets the overlay colour before the data, and
                            // applies both when either bytes or a file arrived.
                            if (data != null || file != null) {
                                iconView.setGifRoundWithOverlayColor(ColorUtils2.parseColorSafe(ICON_BACKGROUND_COLOR_STR_ID));
                                iconView.setImageData(data, file);
                            }
                        }
                    });
                }
            });
        }

        // Exposure config wins over template config, with its download and detail URLs used as
        // name and description. If the chosen name is empty, the app title replaces it. Example:
        // exposure config present with an empty download URL, and an app title set: the app title
        // is shown and the description stays the detail URL.
        String title = "";
        String desc = "";
        if (adData.getExposureConfig() != null) {
            title = adData.getExposureConfig().getDownloadUrl();
            desc = adData.getExposureConfig().getDetailUrl();
        } else if (adData.getTemplateConfig() != null) {
            title = adData.getTemplateConfig().getTitle();
            desc = adData.getTemplateConfig().getDesc();
        }
        if (TextUtils.isEmpty(title) && adData.getAppConfig() != null){
            title = adData.getAppConfig().getAppTitle();
        }

        nameText.setText(title);
        descText.setText(desc);
        installButton.setText(this.adData);
        installButton.refreshState();
        installButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        installButton.setTypeface(Typeface.DEFAULT_BOLD);
        installButton.setOnAWClickListener(new AdWidgetClickListener() {
            @Override
            public void onClick(View viw, AdClickInfo clickInfo) {
                if (null != listener && null != AdCardDialog.this.adData) {
                    // A click without click info is dropped; otherwise it reports code 503 using
                    // the area, URL and config the button supplies.
                    if (clickInfo != null) {
                        ClickData clickData = new ClickData(rawTouchX, rawTouchY, touchX, touchY, clickInfo.clickArea, clickInfo.clickUrl);
                        listener.onDialogClick(viw, 503, clickData, clickInfo.clickConfig);
                        DelayedTaskManager.getInstance().runNow(time);
                        dismiss();
                    }
                }
            }
        });
        installButton.setOnTouchListener(this);
        // The view is reported to ReportSignatureUtil only when scene is 1 at bind time.
        if (scene == 1) {
            ReportSignatureUtil.showAdView(getContext(), 1, this.adData, installButton);
        }
    }

    /**
     * Every click handler checks this listener, so until it is set, taps neither report nor close
     * the dialog.
     */
    @Override
    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    private long dspLongKey;

    public void setDspLongKey(long dspLongKey) {
        this.dspLongKey = dspLongKey;
    }

    /**
     * Releases the install button after the window closes; each click path ends here, so the
     * release follows every handled click.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (installButton != null) {
            installButton.release();
        }
    }

    /**
     * Stores positions only on ACTION_UP and returns false, so the view's normal press and click
     * handling still runs.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            touchX = (int) event.getX();
            touchY = (int) event.getY();
            rawTouchX = (int) event.getRawX();
            rawTouchY = (int) event.getRawY();
        }
        return false;
    }

    /**
     * A null or empty title is ignored and the built-in title stays. The split uses the last
     * occurrence of the marker. With no marker, the whole string gets one colour. Otherwise the
     * text before it gets one colour, and the marker and everything after it another.
     */
    @Override
    public void setTitle(String myTitle) {
        if (!TextUtils.isEmpty(myTitle)) {
            SpannableStringBuilder spannableString = new SpannableStringBuilder(myTitle);
            int index = myTitle.lastIndexOf(XorDecoder.decode(new byte[]{}, 165));
            if (index == -1) {
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 207))), 0, myTitle.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 108))), 0, index,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(XorDecoder.decode(new byte[]{}, 204))), index, myTitle.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            titleText.setText(spannableString);
        }
    }
}
