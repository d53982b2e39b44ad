// Stand-in for the ad SDK's countdown dialog content (not in the source): a message with cancel and confirm buttons.
package com.vivo.mobilead.unified.base.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DialogContentView extends LinearLayout {
    private final TextView tvCancel;
    private final TextView tvSure;
    private String icon;

    public DialogContentView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        tvCancel = new TextView(context);
        tvSure = new TextView(context);
        addView(tvCancel);
        addView(tvSure);
    }

    public void setTvSure(int seconds) {
        tvSure.setText(String.valueOf(seconds));
    }

    public void setCancelClickListener(OnClickListener listener) {
        tvCancel.setOnClickListener(listener);
    }

    public void setSureClickListener(OnClickListener listener) {
        tvSure.setOnClickListener(listener);
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
