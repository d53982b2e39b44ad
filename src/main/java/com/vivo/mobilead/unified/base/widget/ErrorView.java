/*
 * Vertical, centered error panel built entirely in code: an icon, a white title and a white retry
 * label on a rounded background, stacked in that order. All three constructors end in initView, so
 * every creation path gets the same children, and callers attach the retry action through
 * setReryClickListener.
 */
package com.vivo.mobilead.unified.base.widget;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.endcard.ImageUtils;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ResourceUtils;

public class ErrorView extends LinearLayout {

    private ImageView iconView;
    private TextView titleView;
    private TextView retryView;

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        titleView = new TextView(context);
        retryView = new TextView(context);

        // The icon bitmap is loaded by ResourceUtils from a decoded resource name and is laid out
        // at 65 by 70 dp.
        Bitmap bitmap = ResourceUtils.getBitmap(context, StringDecryptorKt.decode(new byte[]{}, 61));
        iconView.setImageBitmap(bitmap);
        LayoutParams iconLp = new LayoutParams(DensityUtils.dip2px(context, 65), DensityUtils.dip2px(context, 70));

        titleView.setText(
                XorDecoder.decode(new byte[]{}, 245));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        titleView.setTextColor(Color.WHITE);
        LayoutParams flp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 30 dp gap separates the icon from the title; the retry label sits 20 dp below the
        // title.
        flp.topMargin = DensityUtils.dip2px(context, 30);

        retryView.setText(StringDecryptorKt.decode(new byte[]{}, 233));
        retryView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        retryView.setTextColor(Color.WHITE);
        retryView.setBackground(ImageUtils.createRoundDrawable(context, 20.67f,
                XorDecoder.decode(new byte[]{}, 151)));
        // 12.67 dp vertical and 69.71 dp horizontal padding give the retry label its button size,
        // converted to pixels for the current screen density.
        int padding = DensityUtils.dip2px(context, 12.67f);
        int paddingH = DensityUtils.dip2px(context, 69.71f);
        retryView.setPadding(paddingH, padding, paddingH, padding);
        LayoutParams rlp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rlp.topMargin = DensityUtils.dip2px(context, 20);

        // The order of these calls fixes the top-to-bottom order of the children in the vertical
        // layout.
        addView(iconView, iconLp);
        addView(titleView, flp);
        addView(retryView, rlp);
    }

    /**
     * The null check never skips after construction, because initView always creates retryView.
     */
    public void setReryClickListener(View.OnClickListener listener) {
        if (retryView != null) {
            retryView.setOnClickListener(listener);
        }
    }
}
