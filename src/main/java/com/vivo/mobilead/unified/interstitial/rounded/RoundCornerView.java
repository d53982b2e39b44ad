/*
 * Clips all drawing of this layout to a rounded rectangle of its measured size and forwards view
 * clicks to an ad widget listener. draw rebuilds the clip from the eight-value radius array on
 * each pass, so either setRadius overload shows on the next draw. onClick runs only while
 * setOnADWidgetClickListener has installed this view as its own click listener.
 */
package com.vivo.mobilead.unified.interstitial.rounded;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.mobilead.base.TouchRelativeLayout;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickHandler;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;

/**
 * Layout that clips its content to a rounded rectangle.
 */
public class RoundCornerView extends TouchRelativeLayout implements View.OnClickListener, AdWidgetClickHandler {

    private Path clipPath;
    private RectF drawBounds;
    private int radius = 5;
    /**
     * An x and y radius per corner, in the order Path.addRoundRect reads them.
     */
    private float[] round = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
    public RoundCornerView(Context context) {
        this(context, null);
    }

    public RoundCornerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clipPath = new Path();
        drawBounds = new RectF();
        // 设置透明背景
        setBackground(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void draw(Canvas canvas) {
        drawBounds.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        clipPath.reset();
        clipPath.addRoundRect(drawBounds, round, Path.Direction.CCW);
        canvas.save();
        canvas.clipPath(clipPath);
        // Called after the clip is set so that background and children are both cut to the rounded
        // shape.
        super.draw(canvas);
    }

    public AdWidgetClickListener clickListener;

    @Override
    public void onClick(View view) {
        // Any Throwable while building the info is swallowed, so a set listener is always called.
        if (clickListener != null) {
            AdClickInfo adClickInfo = new AdClickInfo();
            try {
                // the config is null here, so this throws and the empty click info is passed on
                adClickInfo =
                        AdClickInfo.create(rawTouchX, rawTouchY, touchX, touchY, false, ((ClickConfig) null).clickType);
                adClickInfo.setView(view);
            } catch (Throwable e) {
            }
            clickListener.onClick(view, adClickInfo);
        }
    }

    @Override
    public void setOnADWidgetClickListener(AdWidgetClickListener listener) {
        clickListener = listener;
        if (listener == null) {
            setOnClickListener(null);
            setClickable(false);
        } else {
            setOnClickListener(this);
        }
    }

    public void setRadius(int radius) {
        this.radius = radius;
        // All four corners get the same value, e.g. 12 gives eight 12.0 entries.
        round = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        requestLayout();
    }

    public void setRadius(float[] round) {
        // The caller's array is kept, not copied, and needs at least eight values; the int radius
        // field stays unchanged.
        this.round = round;
        requestLayout();
    }

}
