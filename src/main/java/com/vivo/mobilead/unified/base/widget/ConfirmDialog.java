/*
 * Shows a two-button confirmation dialog for an ad and acts on the choice. The constructor builds
 * an untitled Dialog around a DialogContentView, sizes its window to 328dp wide with content
 * height, and wires the buttons. The left button reports ad status 2 through AdReportHelper3 and
 * closes the dialog. The right button closes it and then passes landingUrl, adData and needReport
 * to CommonHelper.openApp. show and dismissDialog each check the host Context through
 * ActivityUtils before they touch the dialog.
 */
package com.vivo.mobilead.unified.base.widget;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.util.ActivityUtils;
import com.vivo.mobilead.util.AdReportHelper3;
import com.vivo.mobilead.util.CommonHelper;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.NativeAdUtil;
import com.vivo.mobilead.util.Showable;

public class ConfirmDialog {

    private Context context;
    private String landingUrl;
    private AdData adData;
    private boolean needReport;
    private Dialog dialog;
    private DialogContentView contentView;

    /**
     * The dialog and both listeners are fully built here, so the caller only needs to call show.
     * The listeners read the constructor arguments, which hold the same values as the fields.
     */
    public ConfirmDialog(Context context, String title, String landingUrl, AdData adData, boolean needReport) {
        this.context = context;
        this.landingUrl = landingUrl;
        this.needReport = needReport;
        this.adData = adData;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = new DialogContentView(context, title);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        // getWindow can return null; the background and size then stay at the Dialog defaults.
        if (window != null) {
            window.setBackgroundDrawable(NativeAdUtil.getDialogBackground(context));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            if (layoutParams != null) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                // The width is a fixed 328dp converted to pixels, and the height follows the
                // content.
                layoutParams.width = DensityUtils.dip2px(context, 328);
                window.setAttributes(layoutParams);
            }
        }
        // Only outside touches are ignored. setCancelable is left unchanged, so the back key still
        // cancels the dialog without either button listener running.
        dialog.setCanceledOnTouchOutside(false);
        contentView.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is reported before dismissal, so it is sent even when dismissDialog
                // skips the dismiss.
                AdReportHelper3.reportAdStatus(adData, needReport,2);
                dismissDialog();
            }
        });
        contentView.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before control passes to openApp.
                dismissDialog();
                CommonHelper.openApp(landingUrl, adData, needReport);
            }
        });

    }

    /**
     * Dismisses only when the dialog exists and isActivityAlive accepts the Context. Otherwise the
     * call does nothing and the dialog keeps its state.
     */
    public void dismissDialog() {
        if (dialog != null) {
            if (ActivityUtils.isActivityAlive(context)) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Does nothing if the dialog is already showing or there is no Context, so repeated calls do
     * not stack. The actual show is handed to ActivityUtils.runIfActive as a Showable, which
     * decides whether it runs.
     */
    public void show() {
        if (dialog != null && !dialog.isShowing() && context != null) {
            ActivityUtils.runIfActive(new Showable() {
                @Override
                public void show() {
                    dialog.show();
                }
            }, context);
        }
    }

    /**
     * A vertical layout with a bold title on top and, below it, a row holding the left button, a
     * 1dp divider and the right button.
     */
    public static class DialogContentView extends LinearLayout {
        private String titleText;
        private TextView titleView;
        private LinearLayout clickLayout;
        private TextView leftButton;
        private TextView rightButton;

        /**
         * Calls the one-argument constructor first, so titleText is set only after the
         * LinearLayout exists. initViews runs last because it reads titleText. An empty or null
         * title gives a fixed decoded text; any other title is inserted into a decoded format
         * pattern.
         */
        public DialogContentView(Context context, String title) {
            this(context);
            titleText = TextUtils.isEmpty(title) ? StringDecryptorKt.decode(new byte[]{}, 103) : String.format(StringDecryptorKt.decode(new byte[]{}, 33), title);
            initViews(context);
        }

        /**
         * Neither this constructor nor the three-argument one builds child views. A view created
         * through them alone has null buttons, and both listener setters then do nothing.
         */
        public DialogContentView(Context context) {
            this(context, null, 0);
        }

        public DialogContentView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }


        private void initViews(Context context) {
            setOrientation(VERTICAL);
            setBackgroundColor(Color.WHITE);
            titleView = new TextView(context);
            clickLayout = new LinearLayout(context);
            clickLayout.setOrientation(HORIZONTAL);
            leftButton = new TextView(context);
            rightButton = new TextView(context);

            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            titleView.setTextColor(Color.parseColor(StringDecryptorKt.decode(new byte[]{}, 198)));
            titleView.setIncludeFontPadding(false);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            int titlePadding = DensityUtils.dip2px(context, 26.67f);
            titleView.setPadding(titlePadding, DensityUtils.dip2px(context, 32), titlePadding, DensityUtils.dip2px(context, 20));
            titleView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            titleView.setText(titleText);
            // A long title stops at two lines and ends with an ellipsis.
            titleView.setMaxLines(2);
            titleView.setEllipsize(TextUtils.TruncateAt.END);

            addView(titleView);
            addView(clickLayout);

            // Both buttons share this one params object. Their equal weight of 1 makes them split
            // the row evenly on either side of the divider.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1f;

            int buttonPadding = DensityUtils.dip2px(context, 17.3f);

            leftButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            leftButton.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 7)));
            leftButton.setIncludeFontPadding(false);
            leftButton.setText(StringDecryptorKt.decode(new byte[]{}, 224));
            leftButton.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            leftButton.setPadding(0, buttonPadding, 0, buttonPadding);
            clickLayout.addView(leftButton, layoutParams);

            View fview = new View(context);
            fview.setBackgroundColor(Color.parseColor(StringDecryptorKt.decode(new byte[]{}, 182)));
            // The divider is 1dp wide and 20dp tall, pinned to the bottom of the row with a 16dp
            // bottom margin.
            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 1), DensityUtils.dip2px(context, 20));
            lineParams.gravity = Gravity.BOTTOM;
            lineParams.bottomMargin = DensityUtils.dip2px(context, 16);
            clickLayout.addView(fview, lineParams);

            rightButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            rightButton.setTextColor(Color.parseColor(StringDecryptorKt.decode(new byte[]{}, 85)));
            rightButton.setIncludeFontPadding(false);
            rightButton.setText(XorDecoder.decode(new byte[]{}, 155));
            rightButton.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            rightButton.setPadding(0, buttonPadding, 0, buttonPadding);
            clickLayout.addView(rightButton, layoutParams);
        }

        /**
         * The null check covers views that were built without initViews.
         */
        public void setOnLeftClickListener(OnClickListener onLeftClickListener) {
            if (leftButton != null) {
                leftButton.setOnClickListener(onLeftClickListener);
            }
        }

        public void setOnRightClickListener(OnClickListener onRightClickListener) {
            if (rightButton != null) {
                rightButton.setOnClickListener(onRightClickListener);
            }
        }
    }

}
