/*
 * Draws a filled horizontal bar whose length is the fraction of the view width set through
 * setProgress. onSizeChanged and setProgress both recompute the length in pixels, so a progress
 * set before layout takes effect once the size is known.
 */
package com.vivo.mobilead.unified.base.widget;

import app.crypto.text.XorDecoder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.mobilead.unified.base.annotation.Nullable;

public class LineProgressView extends View {

    private Paint paint;
    private int width;
    private int height;
    private int progressWidth;
    private float progress;

    public LineProgressView(Context context) {
        this(context, null);
    }

    public LineProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 244)));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A length of zero or less, including any value before the first layout, draws nothing.
        if(progressWidth <= 0){
            return;
        }
        // The line runs along the vertical middle with a stroke as thick as the view, so it fills
        // the full height. For example, width 300 with progress 0.25 gives a bar 75px long.
        canvas.drawLine(0, height / 2, progressWidth, height / 2, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // The stroke width follows the height, so the bar always covers it.
        paint.setStrokeWidth(h);
        progressWidth = (int) (width * progress);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // Progress is not clamped: 1 fills the width, and values above 1 reach past the view's
        // edge.
        progressWidth = (int) (width * progress);
        invalidate();
    }
}
