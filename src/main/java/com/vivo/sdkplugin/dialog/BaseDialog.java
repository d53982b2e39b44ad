/*
 * Provides a dialog whose content is a DialogView with a title, a content text and two text
 * buttons, and touching outside the dialog does not close it. The constructor builds the view
 * through the overridable setupContentView, then caches the DialogView's text views in bindViews.
 * Subclasses fill those views afterward through the setters. The public clicked flag lets subclass
 * click handlers ignore repeated taps until resetClicked clears it.
 */
package com.vivo.sdkplugin.dialog;

import app.crypto.text.XorDecoder;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

public class BaseDialog extends Dialog {

    public DialogView dialogView;
    public Context context;
    public boolean clicked = false;

    private TextView titleView;
    private TextView contentView;
    private TextView leftButton;
    private TextView rightButton;

    public BaseDialog(Context context) {
        super(context);

        // Assigned before setupContentView runs, because overrides of that method build their
        // DialogView from this field.
        this.context = context;
        setCanceledOnTouchOutside(false);

        setupContentView();
        // Must follow setupContentView, which assigns the dialogView read here; otherwise the
        // views stay null and the title and content setters do nothing.
        bindViews();
        clearViewBackground();
    }

    public void resetClicked() {
        clicked = false;
    }

    // Looks up a view by resource name and makes its background transparent; failures are ignored
    private void clearViewBackground() {
        try {
            Resources res = getContext().getResources();

            // With a null type and package, getIdentifier needs a fully qualified name; a result
            // of 0 makes findViewById return null, and the next call then throws into the empty
            // catch.
            int viewId = res.getIdentifier(XorDecoder.decode(new byte[]{}, 130), null, null);
            View view = findViewById(viewId);
            view.setBackgroundColor(0);

        } catch (Exception e) {

        }
    }

    private void bindViews() {
        if (dialogView != null) {
            titleView = dialogView.getTitleTextView();
            contentView = dialogView.getContentView();
            leftButton = dialogView.getLeftButton();
            rightButton = dialogView.getRightButton();
        }
    }

    public void setupContentView() {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DialogView dialogView = new DialogView(context);
        setContentView(dialogView, dialogView.getDefaultLayoutParams());
        this.dialogView = dialogView;
    }

    public Context getHostContext() {
        return context;
    }

    public View getContentView() {
        return contentView;
    }

    public void setTitleText(String text) {
        if (titleView != null) {
            titleView.setText(Html.fromHtml(text));
        }
    }

    public void setContentText(String html) {
        if (contentView != null) {
            contentView.setText(Html.fromHtml(html));
        }
    }

    public TextView setLeftButtonText(String text) {
        leftButton.setText(text);
        return leftButton;
    }

    public TextView setRightButtonText(String text) {
        rightButton.setText(text);
        return rightButton;
    }
}
