/*
 * Drives ComplianceButtonRenderer over a NativeAdButton and checks how it clamps what it is given.
 * Background colours get a minimum alpha and too-dark colours are refused. A text colour that
 * matches the background is refused. Text sizes are held within a range, and measure specs are
 * clamped to fixed dp bounds. Expected sizes come from px(), which converts dp with the same
 * rounding.
 */
package com.vivo.ad.nativecontrols;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.vivo.ad.nativead.NativeAdButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ComplianceButtonRendererTest {
    private Context context;
    private ComplianceButtonRenderer renderer;
    private float density;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        density = context.getResources().getDisplayMetrics().density;
        renderer = new ComplianceButtonRenderer(new NativeAdButton(context), context);
    }

    /**
     * Rounds by adding 0.5 and truncating. At density 2, 6.67 dp gives 13.84, which truncates to
     * 13.
     */
    private int px(float dp) {
        return (int) (dp * density + 0.5f);
    }

    @Test
    public void backgroundKeepsContrastAndMinimumAlpha() {
        // An alpha of 10 is raised to 77 and the red channel is kept.
        renderer.setBackgroundColor(Color.argb(10, 255, 0, 0));
        assertEquals(Color.argb(77, 255, 0, 0), renderer.getBgColor());

        // A near-black colour is refused, so the earlier red at alpha 77 stays as the background.
        renderer.setBackgroundColor(Color.rgb(2, 2, 2));
        assertEquals(Color.argb(77, 255, 0, 0), renderer.getBgColor());

        int textColor = renderer.getTextColor();
        // A text colour matching the background's red at alpha 77 is refused and the old text
        // colour stays. White is accepted.
        renderer.setTextColorRaw(Color.argb(77, 250, 0, 0));
        assertEquals(textColor, renderer.getTextColor());
        renderer.setTextColorRaw(Color.WHITE);
        assertEquals(Color.WHITE, renderer.getTextColor());
    }

    @Test
    public void textSizeAndMeasureAreClamped() {
        // The text size is clamped between 6.67 dp and 46.67 dp: a raw size of 1 goes up to the
        // minimum and 1000 comes down to the maximum.
        renderer.setTextSizeRaw(1f);
        assertEquals(px(6.67f), renderer.getTextSize(), 0f);
        renderer.setTextSizeRaw(1000f);
        assertEquals(px(46.67f), renderer.getTextSize(), 0f);

        // An exact width of 10 px is raised to 36.67 dp. An exact height of 5000 px is capped at
        // 66.67 dp.
        renderer.onMeasure(View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        assertEquals(px(36.67f), renderer.getWidthMeasureSpec());
        assertEquals(px(66.67f), renderer.getHeightMeasureSpec());

        // An unspecified width becomes 103.33 dp. An AT_MOST height of 20 px is kept at 20.
        renderer.onMeasure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.AT_MOST));
        assertEquals(px(103.33f), renderer.getWidthMeasureSpec());
        assertEquals(20, renderer.getHeightMeasureSpec());
    }
}
