// Stand-in for the pay/login SDK plugin's dialog body (com.vivo.sdkplugin.dialog, not in the source): a title, a content text and one or two buttons.
package com.vivo.sdkplugin.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DialogView extends LinearLayout {
    public enum DialogStyle {
        SINGLE_BUTTON,
        DOUBLE_BUTTON
    }

    private final TextView titleTextView;
    private final TextView contentView;
    private final TextView leftButton;
    private final TextView rightButton;

    public DialogView(Context context) {
        this(context, DialogStyle.DOUBLE_BUTTON);
    }

    public DialogView(Context context, DialogStyle style) {
        super(context);
        setOrientation(VERTICAL);
        titleTextView = new TextView(context);
        contentView = new TextView(context);
        leftButton = new TextView(context);
        rightButton = new TextView(context);
        addView(titleTextView);
        addView(contentView);
        LinearLayout buttons = new LinearLayout(context);
        if (style == DialogStyle.DOUBLE_BUTTON) {
            buttons.addView(leftButton);
        }
        buttons.addView(rightButton);
        addView(buttons);
    }

    public ViewGroup.LayoutParams getDefaultLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public TextView getContentView() {
        return contentView;
    }

    public TextView getLeftButton() {
        return leftButton;
    }

    public TextView getRightButton() {
        return rightButton;
    }
}
