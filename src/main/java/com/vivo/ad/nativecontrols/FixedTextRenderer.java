/*
 * Shows text as a StaticLayout whose width equals the text's desired width, and draws it in draw.
 * onMeasure reports padding plus that width and the font line height, and ignores the offered
 * specs. Touch-up events are hit-tested against clickable spans in the text. Text size stays
 * within 9–12 dp through setTextSize and setTextSizeRaw. Every change of text or size rebuilds the
 * layout before requesting layout and redraw. buildDescriptionText composes an ellipsized,
 * gap-separated description, and the caller can pass it to setText.
 */
package com.vivo.ad.nativecontrols;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.nativead.FixedText;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.view.ComplianceViewInterface;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.utils.BlankReplacementSpan;

public class FixedTextRenderer extends NativeVideoDelegate implements ComplianceViewInterface {
    private final Paint.FontMetrics fontMetrics;
    private int heightMeasureSpec;
    private StaticLayout layout;
    private Context mContext;
    private View view;

    @NonNull
    private CharSequence text = "";
    public TextPaint textPaint;
    /**
     * Default color and size; textSize is in dp and is converted to pixels in the constructor.
     */
    public int textColor = -6710887;
    public float textSize = 12.0f;

    private int widthMeasureSpec;

    public FixedTextRenderer(FixedText fixedText, Context context) {
        super(fixedText);
        this.fontMetrics = new Paint.FontMetrics();
        this.view = fixedText;
        this.mContext = context;
        TextPaint textPaint = new TextPaint();
        this.textPaint = textPaint;
        textPaint.setTextAlign(Paint.Align.LEFT);
        this.textPaint.setTextSize(DensityUtils.dip2px(context, this.textSize));
        this.textPaint.setColor(this.textColor);
        // The shadow has a 1 dp radius and a 1 dp downward offset; its color comes from an encoded
        // constant.
        this.textPaint.setShadowLayer(DensityUtils.dp2px(getContext(), 1.0f), 0.0f, DensityUtils.dp2px(getContext(), 1.0f), Color.parseColor(XorDecoder.decode(new byte[0], 253)));
        this.textPaint.setUnderlineText(true);
        fixedText.setClickable(true);
        fixedText.setLongClickable(true);
        // A positive size goes through setTextSize, so it is clamped to 9–12 dp. A color of zero
        // counts as unset and keeps the default.
        float size = fixedText.size;
        if (size > 0.0f) {
            setTextSize(size);
        }
        int color = fixedText.color;
        if (color != 0) {
            setTextColorRaw(color);
        }
    }

    /**
     * Both branches build a layout whose width is the text's desired width. API 23 and above uses
     * StaticLayout.Builder, older releases use the constructor. draw does nothing while the layout
     * is null.
     */
    private void rebuildLayout() {
        if (Build.VERSION.SDK_INT >= 23) {
            buildLayoutApi23();
            return;
        }
        CharSequence charSequence = this.text;
        this.layout = new StaticLayout(charSequence, this.textPaint, Math.round(Layout.getDesiredWidth(charSequence, this.textPaint)), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
    }

    /**
     * Each part is ellipsized to its own dp width with the current paint, so the size should be
     * set before calling. The separators carry BlankReplacementSpan gaps of 6.67 dp, with flag 33
     * (SPAN_EXCLUSIVE_EXCLUSIVE). The result is returned, not stored.
     */
    public CharSequence buildDescriptionText(String name, long sizeInBytes, String middleText, String tailText) {
        int gap = DensityUtils.dip2px(getContext(), 6.67f);
        CharSequence ellipsizedName = ellipsize(name, DensityUtils.dip2px(getContext(), 67.0f));
        // Sizes above 1 MiB are shown in MiB, otherwise in KiB.
        CharSequence ellipsizedSize = ellipsize(String.valueOf(sizeInBytes >> (sizeInBytes > 1048576 ? 20 : 10)), DensityUtils.dip2px(getContext(), 45.0f));
        CharSequence ellipsizedMiddle = ellipsize(middleText, DensityUtils.dip2px(getContext(), 60.0f));
        CharSequence ellipsizedTail = ellipsize(tailText, DensityUtils.dip2px(getContext(), 125.0f));
        SpannableStringBuilder builder = new SpannableStringBuilder(ellipsizedName);
        // The unit suffix is chosen by the same over-1,048,576 test as the shift.
        SpannableStringBuilder withSize = builder.append(StringDecryptorKt.decryptFromBase64(new byte[0], 146), new BlankReplacementSpan(gap), 33).append(ellipsizedSize).append(sizeInBytes > 1048576 ? XorDecoder.decode(new byte[0], 8) : StringDecryptorKt.decryptFromBase64(new byte[0], 223));
        return withSize.append(StringDecryptorKt.decryptFromBase64(new byte[0], 124), new BlankReplacementSpan(gap), 33).append(StringDecryptorKt.decryptFromBase64(new byte[0], 74)).append(ellipsizedMiddle).append(XorDecoder.decode(new byte[0], 63), new BlankReplacementSpan(gap), 33).append(ellipsizedTail);
    }

    private Context getContext() {
        return this.mContext;
    }

    /**
     * Null becomes an empty string. The layout is rebuilt before requestLayout so that the next
     * measure and draw see the new text.
     */
    public void setText(CharSequence charSequence) {
        if (charSequence == null) {
            charSequence = "";
        }
        this.text = charSequence;
        rebuildLayout();
        View view = this.view;
        if (view != null) {
            view.requestLayout();
            this.view.invalidate();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        StaticLayout staticLayout = this.layout;
        if (staticLayout != null) {
            staticLayout.draw(canvas);
        }
    }

    @Override
    public CharSequence ellipsize(CharSequence charSequence, float availableWidth) {
        return TextUtils.ellipsize(charSequence, this.textPaint, availableWidth, TextUtils.TruncateAt.END);
    }

    @Override
    public int getHeightMeasureSpec() {
        return this.heightMeasureSpec;
    }

    @Override
    public String getText() {
        CharSequence charSequence = this.text;
        return charSequence != null ? charSequence.toString() : "";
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
     * Does nothing; text is drawn only through draw and the layout.
     */
    @Override
    public void onDraw(Canvas canvas, String str) {
    }

    /**
     * Both values are pixel sizes built from padding plus the rounded desired text width, or plus
     * the font line height (bottom minus top).
     */
    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        View view = this.view;
        int horizontalPadding = 0;
        int verticalPadding;
        if (view != null) {
            horizontalPadding = view.getPaddingLeft() + this.view.getPaddingRight();
            verticalPadding = this.view.getPaddingTop() + this.view.getPaddingBottom();
        } else {
            verticalPadding = 0;
        }
        this.widthMeasureSpec = horizontalPadding + Math.round(Layout.getDesiredWidth(this.text, this.textPaint));
        this.textPaint.getFontMetrics(this.fontMetrics);
        this.heightMeasureSpec = verticalPadding + Math.round(this.fontMetrics.bottom - this.fontMetrics.top);
    }

    @Override
    public void onTouchEvent(MotionEvent motionEvent) {
        super.onTouchEvent(motionEvent);
    }

    @Override
    public boolean onTouchEventFixedText(MotionEvent motionEvent) {
        FixedText.CustomClickableSpan clickedSpan = null;
        // Only ACTION_UP (1) is handled, and only when a layout exists and the text is Spannable.
        if (motionEvent.getAction() == 1 && this.layout != null) {
            CharSequence charSequence = this.text;
            if (charSequence instanceof Spannable) {
                int index = 0;
                FixedText.CustomClickableSpan[] spans = ((Spannable) charSequence).getSpans(0, charSequence.length(), FixedText.CustomClickableSpan.class);
                int length = spans.length;
                while (true) {
                    if (index >= length) {
                        break;
                    }
                    FixedText.CustomClickableSpan span = spans[index];
                    int spanStart = ((Spannable) this.text).getSpanStart(span);
                    int spanEnd = ((Spannable) this.text).getSpanEnd(span);
                    // The y coordinate picks the line and the x coordinate picks a character
                    // offset on that line. A span counts as hit when start ≤ offset ≤ end, end
                    // included. For example, a span over 4..9 is hit at offset 9.
                    int lineForVertical = this.layout.getLineForVertical((int) motionEvent.getY());
                    int offsetForHorizontal = this.layout.getOffsetForHorizontal(lineForVertical, motionEvent.getX());
                    if (offsetForHorizontal < spanStart || offsetForHorizontal > spanEnd) {
                        index++;
                    } else {
                        // The first matching span gets onClick and the method returns true. If no
                        // span matches, it returns false.
                        span.onClick(this.view);
                        clickedSpan = span;
                        break;
                    }
                }
                if (clickedSpan != null) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void setTextColorRaw(int textColor) {
        // Raises the alpha to at least 77. There is no contrast check here, and only invalidate is
        // called, because color does not change size.
        if (Color.alpha(textColor) < 77) {
            textColor = Color.argb(77, Color.red(textColor), Color.green(textColor), Color.blue(textColor));
        }
        this.textPaint.setColor(textColor);
        View view = this.view;
        if (view != null) {
            view.invalidate();
        }
    }

    @Override
    public void setTextSize(float textSize) {
        // The input is in dp, clamped to 9–12, then converted to pixels (unit 1 is
        // COMPLEX_UNIT_DIP). System resources are used when no context is set. For example, 20
        // becomes 12 dp, which is 36 px at density 3.
        float min = Math.min(12.0f, Math.max(9.0f, textSize));
        Context context = getContext();
        setTextSizeRaw(TypedValue.applyDimension(1, min, (context == null ? Resources.getSystem() : context.getResources()).getDisplayMetrics()));
    }

    @Override
    public void setTextSizeRaw(float textSize) {
        // An unchanged pixel size returns early and skips the layout rebuild.
        if (textSize == this.textPaint.getTextSize()) {
            return;
        }
        // The clamp is repeated in pixels, so raw callers are also held to 9–12 dp. The layout is
        // then rebuilt because it was built with the old paint size.
        int maxPx = DensityUtils.dip2px(getContext(), 12.0f);
        int minPx = DensityUtils.dip2px(getContext(), 9.0f);
        this.textPaint.setTextSize(Math.min(maxPx, Math.max(minPx, textSize)));
        rebuildLayout();
        View view = this.view;
        if (view != null) {
            view.requestLayout();
            this.view.invalidate();
        }
    }

    @TargetApi(23)
    private void buildLayoutApi23() {
        CharSequence charSequence = this.text;
        this.layout = StaticLayout.Builder.obtain(charSequence, 0, charSequence.length(), this.textPaint, Math.round(Layout.getDesiredWidth(this.text, this.textPaint))).build();
    }
}
