/*
 * Draws a rounded-rectangle background and one centered line of text for a host button view, and
 * supplies its measuring, drawing and style setters through the delegate interface. onSizeChanged
 * builds the rounded path, and draw fills that path with bgPaint. onMeasure stores clamped pixel
 * sizes that the host reads back through getWidthMeasureSpec and getHeightMeasureSpec. onDraw
 * places the baseline using the font metrics cached by measureTextHeight. The two color setters
 * reject a color too close to the other paint's color. setTextSizeRaw clamps the size into a dp
 * range and then requests layout.
 */
package com.vivo.ad.nativecontrols;

import app.crypto.text.StringDecryptorKt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.nativead.ComplianceButton;
import com.vivo.ad.nativead.NativeAdButton;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.view.ComplianceButtonInterface;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.utils.ColorUtils;

public class ComplianceButtonRenderer extends NativeVideoDelegate implements ComplianceButtonInterface {
    private final NativeAdButton button;
    @NonNull
    private final Paint bgPaint;
    private final Path clipPath = new Path();
    private String text;
    @NonNull
    private final TextPaint textPaint;
    private final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    private int widthMeasureSpec;
    private int heightMeasureSpec;
    public float minWidth = 36.67f;
    public float minHeight = 10.0f;
    public float maxHeight = 66.67f;
    public float defaultWidth = 103.33f;
    public float defaultHeight = 33.33f;
    public float cornerRadius = 16.67f;
    public float maxTextSize = 46.67f;
    public float minTextSize = 6.67f;
    private String overrideText = null;

    public ComplianceButtonRenderer(NativeAdButton button, Context context) {
        super(button);
        // The initial text comes from an encoded constant; measureTextWidth later replaces a null
        // value with the empty string.
        this.text = StringDecryptorKt.decryptFromBase64(new byte[0], 117);
        this.button = button;
        TextPaint textPaint = new TextPaint();
        this.textPaint = textPaint;
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which keeps the filled rounded corners smooth.
        Paint paint = new Paint(1);
        this.bgPaint = paint;
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Returns the vertical padding plus the rounded font line height (bottom minus top). It also
     * refreshes the cached fontMetrics that onDraw reads for the baseline.
     */
    private int measureTextHeight() {
        View view = this.button;
        int padding = view != null ? view.getPaddingTop() + this.button.getPaddingBottom() : 0;
        this.textPaint.getFontMetrics(this.fontMetrics);
        Paint.FontMetrics fontMetrics = this.fontMetrics;
        return padding + Math.round(fontMetrics.bottom - fontMetrics.top);
    }

    /**
     * Returns the horizontal padding plus the rounded advance width of the current text at the
     * current paint size. This is the lower bound that onMeasure uses for width.
     */
    private int measureTextWidth() {
        if (this.text == null) {
            this.text = "";
        }
        View view = this.button;
        int padding = view != null ? view.getPaddingLeft() + this.button.getPaddingRight() : 0;
        TextPaint textPaint = this.textPaint;
        String str = this.text;
        return padding + Math.round(textPaint.measureText(str, 0, str.length()));
    }

    public Context getContext() {
        return this.button.getContext();
    }

    public void setOverrideText(String overrideText) {
        this.overrideText = overrideText;
    }

    /**
     * When the host has a background drawable, this call only clears it and draws nothing; the
     * path fill starts on the next draw. The path lies in view coordinates, so the canvas is
     * shifted by the scroll offset and then shifted back, which keeps later drawing from being
     * offset.
     */
    @Override
    public void draw(Canvas canvas) {
        ComplianceButton complianceButton = this.button;
        if (complianceButton != null && complianceButton.getBackground() != null) {
            this.button.setBackground(null);
            return;
        }
        View view = this.button;
        if (view != null) {
            int scrollX = view.getScrollX();
            int scrollY = this.button.getScrollY();
            // The OR is zero only when both scroll values are zero, so the two translations are
            // skipped in the common case.
            if ((scrollX | scrollY) == 0) {
                canvas.drawPath(this.clipPath, this.bgPaint);
                return;
            }
            canvas.translate(scrollX, scrollY);
            canvas.drawPath(this.clipPath, this.bgPaint);
            canvas.translate(-scrollX, -scrollY);
        }
    }

    /**
     * Always returns an empty string, whatever the input or width.
     */
    @Override
    public CharSequence ellipsize(CharSequence charSequence, float availableWidth) {
        return "";
    }

    @Override
    public int getBgColor() {
        return this.bgPaint.getColor();
    }

    @Override
    public int getHeightMeasureSpec() {
        return this.heightMeasureSpec;
    }

    @Override
    public String getText() {
        return this.text;
    }

    @Override
    public int getTextColor() {
        return this.textPaint.getColor();
    }

    @Override
    public float getTextSize() {
        return this.textPaint.getTextSize();
    }

    @Override
    public int getWidthMeasureSpec() {
        return this.widthMeasureSpec;
    }

    /**
     * A non-empty override replaces the label passed in. The text is centered on the view width
     * because of CENTER alignment. Baseline = |top| + (viewHeight - textHeight) / 2; for example,
     * height 100, text height 40 and top -30 give 30 + 30 = 60.
     */
    @Override
    public void onDraw(Canvas canvas, String label) {
        String override;
        override = this.overrideText;
        if (!TextUtils.isEmpty(override)) {
            label = override;
        }
        float centerX = 0.0f;
        int viewHeight = 0;
        View view = this.button;
        if (view != null) {
            centerX = view.getWidth() / 2.0f;
            viewHeight = this.button.getHeight();
        }
        canvas.drawText(label, centerX, Math.abs(this.fontMetrics.top) + ((viewHeight - measureTextHeight()) / 2.0f), this.textPaint);
    }

    /**
     * Stores pixel sizes, not encoded measure specs. 1073741824 is MeasureSpec.EXACTLY and
     * Integer.MIN_VALUE is MeasureSpec.AT_MOST. With EXACTLY, the width is never below the minimum
     * width or the text width, even if the given size is smaller. Otherwise the width is max(text,
     * default), capped by the size under AT_MOST.
     */
    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        int minWidthPx = DensityUtils.dip2px(getContext(), this.minWidth);
        int maxHeightPx = DensityUtils.dip2px(getContext(), this.maxHeight);
        int minHeightPx = DensityUtils.dip2px(getContext(), this.minHeight);
        int defaultWidthPx = DensityUtils.dip2px(getContext(), this.defaultWidth);
        int defaultHeightPx = DensityUtils.dip2px(getContext(), this.defaultHeight);
        int mode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int size = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int measureTextWidth = measureTextWidth();
        if (mode == 1073741824) {
            this.widthMeasureSpec = Math.max(minWidthPx, Math.max(measureTextWidth, size));
        } else {
            this.widthMeasureSpec = Math.max(measureTextWidth, defaultWidthPx);
            if (mode == Integer.MIN_VALUE) {
                this.widthMeasureSpec = Math.min(size, this.widthMeasureSpec);
            }
        }
        int measureTextHeight = measureTextHeight();
        if (heightMode == 1073741824) {
            // An exact height is raised to the text height and the minimum, then capped at the
            // maximum. For example, text 50px, requested 300px and max 200px give min(200,
            // max(min, 300)) = 200.
            this.heightMeasureSpec = Math.min(maxHeightPx, Math.max(minHeightPx, Math.max(measureTextHeight, heightSize)));
            return;
        }
        // For AT_MOST and UNSPECIFIED, the height starts at max(text, default); only AT_MOST then
        // caps it at the offered size.
        this.heightMeasureSpec = Math.max(measureTextHeight, defaultHeightPx);
        if (heightMode == Integer.MIN_VALUE) {
            this.heightMeasureSpec = Math.min(heightSize, this.heightMeasureSpec);
        }
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // The path is reset before use so that shapes from earlier sizes do not build up. The
        // eight radii are the x and y radii of the four corners, all equal.
        float radius = DensityUtils.dip2px(getContext(), this.cornerRadius);
        this.clipPath.reset();
        this.clipPath.addRoundRect(0.0f, 0.0f, width, height, new float[]{radius, radius, radius, radius, radius, radius, radius, radius}, Path.Direction.CW);
    }

    @Override
    public void onTouchEvent(MotionEvent motionEvent) {
        super.onTouchEvent(motionEvent);
    }

    @Override
    public boolean onTouchEventFixedText(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void setBackgroundColor(int bgColor) {
        // Enforces a minimum alpha and ignores colors too close to the text color.
        if (Color.alpha(bgColor) < 77) {
            // 77 of 255 is about 30% opacity. For example, alpha 20 becomes 77 and the RGB
            // channels are kept.
            bgColor = Color.argb(77, Color.red(bgColor), Color.green(bgColor), Color.blue(bgColor));
        }
        // The comparison uses the color after its alpha is raised. A difference below 30 leaves
        // the old color in place, and this setter does not itself request a redraw.
        if (ColorUtils.colorDifferenceCIEDE2000(bgColor, getTextColor()) < 30.0d) {
            return;
        }
        this.bgPaint.setColor(bgColor);
    }

    /**
     * Same alpha floor and contrast rule as the background, here checked against the current
     * background color; an accepted color triggers invalidate.
     */
    @Override
    public void setTextColorRaw(int textColor) {
        if (Color.alpha(textColor) < 77) {
            textColor = Color.argb(77, Color.red(textColor), Color.green(textColor), Color.blue(textColor));
        }
        if (ColorUtils.colorDifferenceCIEDE2000(textColor, getBgColor()) < 30.0d) {
            return;
        }
        this.textPaint.setColor(textColor);
        View view = this.button;
        if (view != null) {
            view.invalidate();
        }
    }

    /**
     * Does nothing; only setTextSizeRaw changes the paint size.
     */
    @Override
    public void setTextSize(float textSize) {
    }

    /**
     * The pixel size is clamped between minTextSize and maxTextSize after dp conversion.
     * requestLayout is needed because the text size feeds both measured width and measured height.
     */
    @Override
    public void setTextSizeRaw(float textSize) {
        int minPx = DensityUtils.dip2px(getContext(), this.minTextSize);
        int maxPx = DensityUtils.dip2px(getContext(), this.maxTextSize);
        this.textPaint.setTextSize(Math.min(maxPx, Math.max(minPx, textSize)));
        View view = this.button;
        if (view != null) {
            view.requestLayout();
            this.button.invalidate();
        }
    }
}
