/*
 * Builds a rounded dialog with full-screen window flags, holding a title, a message of up to five
 * lines and two side-by-side buttons, and records which button closed it. The constructor
 * configures the window and builds the whole view tree, so setContent, setAdInfo and setSourceTag
 * only fill fields that the confirm button reads when clicked. The confirm button dismisses the
 * dialog, forwards the click to the stored AdWidgetClickListener with the source tag attached, and
 * reports the ad status; the other button only dismisses. show skips a dialog that is already
 * visible and routes the actual display through ActivityUtils.runIfActive.
 */
package com.vivo.ad.widget;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.click2.ViewPropertyClickView;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;
import com.vivo.mobilead.util.ActivityUtils;
import com.vivo.mobilead.util.AdReportHelper3;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.Showable;

public class PrivacyDialog extends Dialog {
    private AdWidgetClickListener adClickListener;
    private AdData adData;
    private String adSource;
    private TextView messageView;
    private String sourceTag;
    /**
     * Field initializers run after the Dialog superclass constructor, so getContext is usable
     * here; the constructor then copies this value into cornerRadii.
     */
    private float cornerRadius = DensityUtils.dp2px(getContext(), 20.0f);
    /**
     * Starts true and stays true unless the confirm button's handler runs; the reject button
     * resets it to true, and cancelling by outside touch or back leaves it unchanged.
     */
    private boolean confirmed = true;
    /**
     * Kept for show, which passes it to ActivityUtils.runIfActive.
     */
    private Context context;
    /**
     * Eight values, one x/y pair per corner in GradientDrawable order, all equal to cornerRadius;
     * it must be filled before buildLayout runs.
     */
    private float[] cornerRadii;

    private Drawable createBackground(int color, float[] radius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadii(radius);
        return gradientDrawable;
    }

    /**
     * Creates the view tree once, during construction: a vertical column holding the title, the
     * message and a button row; it also stores the message view so setContent can change its text
     * later.
     */
    private LinearLayout buildLayout() {
        LinearLayout outLayout = new LinearLayout(getContext());
        outLayout.setOrientation(LinearLayout.VERTICAL);
        // In these LayoutParams, -1 is MATCH_PARENT and -2 is WRAP_CONTENT.
        LinearLayout.LayoutParams outLayoutParams = new LinearLayout.LayoutParams(-1, -1);
        outLayout.setLayoutParams(outLayoutParams);
        outLayout.setBackgroundDrawable(createBackground(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 96)), this.cornerRadii));
        TextView titleName = new TextView(getContext());
        titleName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        titleName.setText(XorDecoder.decode(new byte[]{}, 150));
        titleName.setGravity(Gravity.CENTER_HORIZONTAL);
        titleName.setTextColor(-15264234);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.topMargin = DensityUtils.dip2px(getContext(), 40.0f);
        // One 28dp side margin shared by the title, the message and the button row keeps their
        // edges aligned; the message also uses it as its top margin.
        int sideMargin = DensityUtils.dip2px(getContext(), 28.0f);
        layoutParams.leftMargin = sideMargin;
        layoutParams.rightMargin = sideMargin;
        outLayout.addView(titleName, layoutParams);
        TextView messageTv = messageView = new TextView(getContext());
        messageTv.setTextColor(-16777216);
        messageTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        // Longer messages are cut off at five lines.
        messageTv.setMaxLines(5);
        LinearLayout.LayoutParams messageLayoutParams = new LinearLayout.LayoutParams(-1, -2);
        messageLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        messageLayoutParams.leftMargin = sideMargin;
        messageLayoutParams.rightMargin = sideMargin;
        messageLayoutParams.topMargin = sideMargin;
        outLayout.addView(messageTv, messageLayoutParams);
        LinearLayout buttonLayout = new LinearLayout(getContext());
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        TextView reject = new TextView(getContext());
        reject.setTextColor((Color.parseColor(XorDecoder.decode(new byte[]{}, 208))));
        reject.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        reject.setText(StringDecryptorKt.decryptFromBase64(new byte[]{}, 56));
        reject.setGravity(Gravity.CENTER);
        reject.setIncludeFontPadding(false);
        // Inside a lambda, this is the dialog itself, so the assignment reaches the field despite
        // the local view named confirmed declared below.
        reject.setOnClickListener(v -> {
            this.confirmed = true;
            dismiss();
        });
        // This local shadows the confirmed field, which is why the anonymous listener below must
        // write PrivacyDialog.this.confirmed.
        ViewPropertyClickView confirmed = new ViewPropertyClickView(getContext());
        confirmed.setTextColor((Color.parseColor(XorDecoder.decode(new byte[]{}, 116))));
        confirmed.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        confirmed.setText(XorDecoder.decode(new byte[]{}, 141));
        confirmed.setGravity(Gravity.CENTER);
        confirmed.setIncludeFontPadding(false);
        confirmed.setOnADWidgetClickListener(new AdWidgetClickListener() {
            @Override
            public void onClick(View view, AdClickInfo adClickInfo) {
                // Dismissal comes before the callback, so the listener runs with the dialog
                // already closing.
                PrivacyDialog.this.confirmed = false;
                dismiss();
                // Without a listener from setContent the click is not forwarded, but the status
                // report below still runs.
                if (adClickListener != null) {
                    view.setTag(538120240, 538120240);
                    if (adClickInfo != null) {
                        // The tag from setSourceTag, null if it was never set, is copied onto the
                        // click info before the listener sees it.
                        adClickInfo.setSourceTag(sourceTag);
                    }
                    adClickListener.onClick(view, adClickInfo);
                }
                AdReportHelper3.reportAdStatus(adData, adSource, 4, 1);
            }
        });
        // Equal 0.5 weights on MATCH_PARENT widths split the row evenly; the two 10dp inner
        // margins leave a 20dp gap between the buttons.
        LinearLayout.LayoutParams rejectLp = new LinearLayout.LayoutParams(-1, -1);
        rejectLp.weight = 0.5f;
        rejectLp.rightMargin = DensityUtils.dip2px(getContext(), 10.0f);
        LinearLayout.LayoutParams confirmLp = new LinearLayout.LayoutParams(-1, -1);
        confirmLp.weight = 0.5f;
        confirmLp.leftMargin = DensityUtils.dip2px(getContext(), 10.0f);
        buttonLayout.addView(reject, rejectLp);
        buttonLayout.addView(confirmed, confirmLp);
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(-1, DensityUtils.dip2px(getContext(), 46.0f));
        // In the vertical column this weight lets the row take any height left over beyond its
        // fixed 46dp and its margins.
        buttonLayoutParams.weight = 1.0f;
        buttonLayoutParams.topMargin = DensityUtils.dip2px(getContext(), 32.0f);
        buttonLayoutParams.bottomMargin = DensityUtils.dip2px(getContext(), 16.0f);
        buttonLayoutParams.leftMargin = sideMargin;
        buttonLayoutParams.rightMargin = sideMargin;
        outLayout.addView(buttonLayout, buttonLayoutParams);
        return outLayout;
    }

    public PrivacyDialog(@NonNull Context context) {
        this(context, 0);
    }

    public PrivacyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // Window features must be requested before setContentView, which is called further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.getDecorView().setFitsSystemWindows(true);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Assigned before setContentView(buildLayout()) because createBackground reads this array
        // for the column's rounded background.
        this.cornerRadii = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius};
        // A transparent window background lets the rounded corners of the content show through.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(buildLayout());
        dialogWindow.setAttributes(lp);
        // Outside touch and back both cancel the dialog without changing confirmed.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    public void setAdInfo(AdData adData, String adSource) {
        this.adData = adData;
        this.adSource = adSource;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    /**
     * The message goes into the view created in the constructor; the callback replaces any earlier
     * one and is read only when the confirm button is clicked.
     */
    public void setContent(String message, AdWidgetClickListener callback) {
        if (messageView != null) {
            messageView.setText(message);
        }
        this.adClickListener = callback;
    }

    /**
     * False from a confirm-button click until a later reject-button click; true otherwise,
     * including after cancellation.
     */
    public boolean isConfirmed() {
        return confirmed;
    }


    @Override
    public void show() {
        // A dialog already on screen is left as it is rather than being shown a second time.
        if (isShowing()) {
            return;
        }
        // Display is handed to ActivityUtils.runIfActive with the constructor's context, which
        // decides whether the Showable runs.
        ActivityUtils.runIfActive(new Showable() {
            @Override
            public void show() {
                showSuper();
            }
        }, context);
    }

    /**
     * Calls Dialog.show directly, skipping this class's show override with its isShowing check and
     * activity guard; the anonymous Showable uses it because a plain show call inside it would
     * name the Showable's own method.
     */
    private void showSuper() {
        super.show();
    }
}
