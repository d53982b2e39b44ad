// Stand-in for the ad SDK's rounded tag/tip layout (not in the source): an icon and two texts on a rounded background.
package com.vivo.ad.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RoundCornerLayout extends LinearLayout {
    private final ImageView iconView;
    private final TextView textView;
    private final TextView extraView;

    public RoundCornerLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        iconView = new ImageView(context);
        textView = new TextView(context);
        extraView = new TextView(context);
        addView(iconView);
        addView(textView);
        addView(extraView);
    }

    public void setRoundBackground(int color, float[] radii) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadii(radii);
        setBackground(drawable);
    }

    public void setTextStyle(int sizeSp, int color) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setTextColor(color);
        extraView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        extraView.setTextColor(color);
    }

    public void setContent(Bitmap icon, String text, String extra, boolean flag) {
        iconView.setImageBitmap(icon);
        iconView.setVisibility(icon == null ? View.GONE : View.VISIBLE);
        textView.setText(text);
        extraView.setText(extra);
        extraView.setVisibility(extra == null || extra.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
