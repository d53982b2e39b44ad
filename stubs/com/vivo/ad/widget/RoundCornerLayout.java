// Stand-in for the ad SDK's rounded tag/tip layout (not in the source): an icon, two texts and an indicator on a rounded background.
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

import com.vivo.mobilead.util.ResourceUtils;

public class RoundCornerLayout extends LinearLayout {
    private final ImageView iconView;
    private final TextView textView;
    private final TextView extraView;
    private final ImageView indicatorView;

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
        indicatorView = new ImageView(context);
        indicatorView.setVisibility(View.GONE);
        addView(indicatorView);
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

    public void setIndicator(int sizeDp, int color) {
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeDp, getResources().getDisplayMetrics());
        indicatorView.setLayoutParams(new LayoutParams(size, size));
        indicatorView.setColorFilter(color);
    }

    public void setFeedbackIndicator(String name) {
        Bitmap bitmap = ResourceUtils.getBitmap(getContext(), name);
        indicatorView.setImageBitmap(bitmap);
        indicatorView.setVisibility(bitmap == null ? View.GONE : View.VISIBLE);
    }

    public void clear() {
        setContent(null, null, null, false);
        indicatorView.setImageBitmap(null);
        indicatorView.setVisibility(View.GONE);
    }
}
