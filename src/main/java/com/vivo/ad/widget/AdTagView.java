/*
 * Shows a small ad tag made of an optional icon, a one-line title with an optional arrow, on a
 * colored background. setAdData stores the ad and listeners and calls loadIcon. loadIcon takes the
 * icon from ResourceCache or loads it by the ad's token, then passes it through refreshContent
 * into updateContent. Clicking the tag opens a FeedbackDialog built from the stored ad, whose show
 * and dismiss events go through inner listeners that update the showing flag before forwarding to
 * the caller's listeners. Once the dialog reports a result, further clicks only show a toast.
 */
package com.vivo.ad.widget;

import strings.runtime.decode.support.core.StringDecoder;
import strings.runtime.decode.support.core.TextDecoder;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.ad.dialog.FeedbackDialog;
import com.vivo.ad.model.AdData;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.listener.ViewClickCallback;
import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.factory.ActivityUtil;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ResourceUtils;
import com.vivo.mobilead.util.v1.image.ImageLoader2;
import com.vivo.mobilead.util.v1.image.callback.ImageLoadCallback2;

/**
 * 广告标签
 */
public class AdTagView extends LinearLayout {

    /**
     * These are the caller's listeners from setAdData and may be null, in which case the inner
     * listeners only update showing.
     */
    private DialogInterface.OnDismissListener dismissListener;
    private DialogInterface.OnShowListener showListener;

    /**
     * True between the feedback dialog's show and dismiss callbacks.
     */
    private boolean showing;
    private TextView titleView;
    private ImageView iconView;
    private ImageView arrowView;
    private final int backgroundColor = Color.parseColor(StringDecoder.decode(new byte[]{}, 93));
    private final int textColor = Color.parseColor(StringDecoder.decode(new byte[]{}, 55));
    /**
     * Set when the feedback dialog returns a result and never cleared here. After one result, each
     * click shows the toast instead of opening a new dialog.
     */
    private boolean clicked = false;
    private AdData adData;
    private String adTitle;

    public AdTagView(@NonNull Context context) {
        super(context);
        init();
    }

    private OnClickListener clickListener = new ViewClickCallback() {
        @Override
        public void onViewClick(View view) {
            if (clicked) {
                showToast();
                return;
            }
            // The dialog gets an activity context resolved from the view's context. It also gets
            // adTitle and adData as last set by setAdData, which are still null if setAdData never
            // received an ad.
            Context context = ActivityUtil.getActivityContext(getContext());
            new FeedbackDialog.Builder(context)
                    .setSource(adTitle)
                    .setAdInfo(adData)
                    .setOnDismissListener(innerDismissListener)
                    .setOnShowListener(innerShowListener)
                    .setCallback(resultListener).show();
        }
    };
    /**
     * Wraps the caller's show listener so that showing is set before it is called.
     */
    private DialogInterface.OnShowListener innerShowListener = new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialog) {
            showing = true;
            if (showListener != null) {
                showListener.onShow(dialog);
            }
        }
    };
    /**
     * Wraps the caller's dismiss listener so that showing is cleared before it is called.
     */
    private DialogInterface.OnDismissListener innerDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            showing = false;
            if (dismissListener != null) {
                dismissListener.onDismiss(dialog);
            }
        }
    };
    private FeedbackDialog.ResultListener resultListener = new FeedbackDialog.ResultListener() {
        @Override
        public void onResult(String result) {
            clicked = true;
        }
    };

    private void init() {
        setTag(TextDecoder.decode(new byte[]{}, 68));
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // Adds 4dp horizontal and 2dp vertical padding around the icon, title and arrow.
        int paddingHorizontal = DensityUtils.dp2px(getContext(), 4);
        int paddingVertical = DensityUtils.dp2px(getContext(), 2);
        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);

        titleView = new TextView(getContext());
        titleView.setMaxLines(1);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        titleView.setTextColor(textColor);  // 字体颜色

        LayoutParams titleViewLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(titleView, titleViewLayoutParams);

        arrowView = new ImageView(getContext());
        // The arrow starts hidden, and updateContent shows it only when the ad has a non-empty
        // result list.
        arrowView.setVisibility(GONE);
        arrowView.setScaleType(ImageView.ScaleType.FIT_XY);  // 设置小箭头
        arrowView.setImageDrawable(ResourceUtils.getDrawable(getContext(), StringDecoder.decode(new byte[]{}, 10)));  // 小箭头
        LayoutParams arrowViewLayoutParams = new LayoutParams(DensityUtils.dp2px(getContext(), 6.5f),
                DensityUtils.dp2px(getContext(), 3.73f));
        arrowViewLayoutParams.leftMargin = DensityUtils.dip2px(getContext(), 2);
        addView(arrowView, arrowViewLayoutParams);

        setOnClickListener(clickListener);  // 点击事件
        // init passes null corner radii. Callers can replace the background later through
        // setRoundedBackground or setTagBackground.
        setRoundedBackground(backgroundColor, null);
    }

    private void showToast() {
        Toast toast = Toast.makeText(getContext(), TextDecoder.decode(new byte[]{}, 123), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void updateContent(Bitmap icon, String adLabel, String title) {
        // A null title is treated as empty, so the length check below cannot fail on null.
        if (null == title) {
            title = "";
        }

        if (icon == null) {
            // With no icon, a non-empty label is put before the title. For example, label "AD" and
            // title "Hello" give "ADHello". An icon view left over from an earlier call is hidden.
            if (!TextUtils.isEmpty(adLabel)) {
                title = adLabel + title;
            }
            if (iconView != null) {
                iconView.setVisibility(GONE);
            }
        } else {
            // The icon view is created only the first time an icon arrives and is reused
            // afterwards.
            if (iconView == null) {
                int iconWidth = DensityUtils.dp2px(getContext(), 11);
                iconView = new ImageView(getContext());
                iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                LayoutParams iconViewLayoutParams = new LayoutParams(iconWidth, iconWidth);
                iconViewLayoutParams.rightMargin = DensityUtils.dp2px(getContext(), 3);
                // Index 0 puts the icon ahead of the title and arrow that init added.
                addView(iconView, 0, iconViewLayoutParams);
            }
            iconView.setImageBitmap(icon);
            iconView.setVisibility(VISIBLE);
        }

        // titles longer than 10 characters are cut and get a suffix
        String contentText;
        if (title.length() > 10) {
            contentText = title.substring(0, 10) + StringDecoder.decode(new byte[]{}, 206);
        } else {
            contentText = title;
        }
        titleView.setText(contentText);

        // Arrow visibility is recomputed on every update from the current adData.
        if (adData != null && adData.getResultList() != null && adData.getResultList().size() > 0) {
            arrowView.setVisibility(VISIBLE);
        } else {
            arrowView.setVisibility(GONE);
        }
    }

    /**
     * Set ad data.
     *
     * @param ad               Ad data container
     * @param adTitle          Ad title
     * @param showListener     Dialog show listener
     * @param dismissListener  Dialog dismiss listener
     */
    public void setAdData(AdData ad, String adTitle,
                          DialogInterface.OnShowListener showListener,
                          DialogInterface.OnDismissListener dismissListener) {
        // A null ad is ignored, which leaves any earlier ad, title and listeners in place.
        if (ad == null) {
            return;
        }

        this.showListener = showListener;
        this.dismissListener = dismissListener;
        this.adTitle = adTitle;
        adData = ad;

        loadIcon();
    }

    private void loadIcon() {
        if (adData == null) {
            return;
        }

        // The ad's token serves both as the cache key and as what ImageLoader2 loads.
        Bitmap bitmap = ResourceCache.getInstance().getBitmap(adData.getToken());
        if (bitmap == null) {
            ImageLoader2.getInstance().loadWithCallback(adData.getToken(), new ImageLoadCallback2() {
                @Override
                public void onBitmapLoaded(String url, Bitmap bitmap) {
                    // adData is read when the callback runs, so a newer ad set in the meantime
                    // supplies the text. The ad's tracking value is passed as the label and its
                    // channel as the title.
                    refreshContent(bitmap, adData.getTracking(), adData.getChannel());
                }

                @Override
                public void onLoadFailed(GalbeTecError error) {
                    // A failed load still refreshes the text with no icon, so a non-empty label is
                    // put before the title.
                    refreshContent(null, adData.getTracking(), adData.getChannel());
                }
            });
        } else {
            refreshContent(bitmap, adData.getTracking(), adData.getChannel());
        }
    }

    /**
     * @param icon      The ad's icon. It is shown before the title.
     * @param adLabel   The label shown before the ad's title when there is no icon.
     * @param title     The ad's title.
     */
    public void refreshContent(Bitmap icon, String adLabel, String title) {
        // Only forwards to updateContent, with the same arguments.
        updateContent(icon, adLabel, title);
    }

    /**
     * @param color   The background's color.
     * @param radii    A float array of eight values, where each pair individually
     *                 controls the x- and y-radius of one corner of the rectangle.
     */
    public void setRoundedBackground(int color, float radii[]) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadii(radii);
        setBackground(gradientDrawable);
    }

    public void setTagBackground(GradientDrawable gradientDrawable) {
        setBackground(gradientDrawable);
    }

}
