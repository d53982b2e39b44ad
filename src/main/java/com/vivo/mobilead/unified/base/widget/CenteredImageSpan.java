/*
 * Draws a bitmap inline with text, centered vertically on the text of its line, with extra
 * horizontal space before and after it.
 */
package com.vivo.mobilead.unified.base.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.vivo.mobilead.unified.base.annotation.NonNull;

public class CenteredImageSpan extends ImageSpan
{
    private int leftMargin = 0;
    private int rightMargin = 0;

    public CenteredImageSpan(@NonNull Context context, @NonNull Bitmap b, int leftMargin, int rightMargin)
    {
        super(context, b);
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
    }

    @Override
    public void draw(Canvas c, CharSequence t, int s, int e, float x, int top, int y, int bottom, Paint p)
    {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = p.getFontMetricsInt();
        // Example: with baseline y=100, ascent -30 and descent 10, the text middle is
        // (110+70)/2=90. A drawable 40 high then gets transY 70 and spans 70 to 110.
        int transY = ((y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2); //计算y方向的位移
        c.save();
        c.translate(x + leftMargin, transY);
        b.draw(c);
        c.restore();
    }

    @Override
    public int getSize(Paint p, CharSequence text, int start, int end, Paint.FontMetricsInt fm)
    {
        Rect b = getDrawable().getBounds();
        if (fm != null)
        {
            Paint.FontMetricsInt fmPaint = p.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = b.bottom - b.top;
            // The reported metrics center the line box on the drawable. A drawable 40 high with
            // font height 40 gives top 10 and bottom 30, so ascent becomes -30 and descent becomes
            // 10.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;
            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        // The width includes both margins, but draw only shifts by leftMargin, so rightMargin
        // becomes empty space after the image.
        return leftMargin + b.right + rightMargin;
    }
}
