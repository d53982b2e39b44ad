/*
 * TextView that retries text it throws IndexOutOfBoundsException on, this time with spaces padded
 * around metric-affecting spans. It also draws a decorator's background and overlay layers around
 * its normal drawing. Measuring, background color and visibility changes go to the decorator
 * component, whose layout item can rewrite the measure specs.
 */
package app.text.style;

import ui.widget.base.ViewComponent;
import app.ui.drawing.shape.DrawLayer;
import ui.layout.core.LayoutItem;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.MetricAffectingSpan;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

public class SpacedTextView extends TextView {
    private ViewComponent decorator;

    /**
     * Antialiased paint with no extra font padding.
     */
    public SpacedTextView(Context context) {
        super(context);

        getPaint().setAntiAlias(true);
        setIncludeFontPadding(false);
    }

    /**
     * Span positions are read again from the builder after each insertion, since inserted spaces
     * shift later offsets. For "ab" + span "cd" + "e", the span starts at 2 after 'b', so a space
     * goes in before it, and another goes after its end unless the next character is already a
     * space.
     */
    private void setSpacedText(CharSequence text, BufferType type) {
        // insert spaces around metric-affecting spans so the text can be set
        if (text instanceof Spanned) {
            Spanned spanned = (Spanned) text;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spanned);
            final MetricAffectingSpan[] metricAffectingSpans = spanned.getSpans(0, spanned.length(), MetricAffectingSpan.class);

            if (metricAffectingSpans != null && metricAffectingSpans.length > 0) {
                for (MetricAffectingSpan metricAffectingSpan : metricAffectingSpans) {
                    int start = spannableStringBuilder.getSpanStart(metricAffectingSpan);

                    if (needsSpace(spannableStringBuilder, start - 1)) {
                        spannableStringBuilder.insert(start, " ");
                    }

                    int end = spannableStringBuilder.getSpanEnd(metricAffectingSpan);

                    if (needsSpace(spannableStringBuilder, end)) {
                        spannableStringBuilder.insert(end, " ");
                    }
                }
            }

            super.setText(spannableStringBuilder, type);
        }
    }

    /**
     * An index outside the text counts as needing a space, so spans at the very start or end
     * always get padding.
     */
    private boolean needsSpace(CharSequence charSequence, int index) {
        if (index < 0 || index >= charSequence.length()) {
            return true;
        }

        return charSequence.charAt(index) != ' ';
    }

    public void setDecorator(ViewComponent decorator) {
        this.decorator = decorator;
    }

    /**
     * Overriding draw rather than onDraw puts the decorator background under, and its overlay
     * over, all that TextView paints, including its own background.
     */
    @Override
    public void draw(Canvas canvas) {
        DrawLayer layoutHelper = decorator == null ? null : decorator.getBackgroundLayer();
        int width = 0;
        int height = 0;

        if (layoutHelper != null) {
            width = getWidth();
            height = getHeight();

            layoutHelper.drawBackground(canvas, width, height);
        }

        super.draw(canvas);

        if (layoutHelper != null) {
            layoutHelper.draw(canvas, width, height);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Expects the decorator to be set before measuring; a non-null aspect result replaces the
        // measured size.
        LayoutItem layoutItem = decorator.getLayoutItem();
        Pair<Integer, Integer> measureSpecs = layoutItem.resolveMeasureSpecs(widthMeasureSpec, heightMeasureSpec);

        super.onMeasure(measureSpecs.first, measureSpecs.second);

        Pair<Integer, Integer> aspectMeasure = layoutItem
                .resolveAspectMeasure(widthMeasureSpec, heightMeasureSpec);

        if (aspectMeasure != null) {
            super.setMeasuredDimension(
                    MeasureSpec.getSize(aspectMeasure.first),
                    MeasureSpec.getSize(aspectMeasure.second));
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        if (decorator != null) {
            decorator.notifyVisibilityChanged(changedView, visibility);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // The color is handled by the decorator rather than the View.
        decorator.setBackgroundColor(color);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        try {
            super.setText(text, type);
        } catch (IndexOutOfBoundsException e) {
            // The spaced retry runs only after the plain setText throws.
            setSpacedText(text, type);
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
        try {
            super.setTypeface(typeface);
        } catch (IndexOutOfBoundsException e) {
            // failures while applying the typeface are ignored
        }
    }
}
