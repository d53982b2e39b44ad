/*
 * Tests GradientUtils under Robolectric: computeGradientVector turns an angle, plus optional
 * stops, into start and end points in a unit square, and normalizeStops clamps stop values. A
 * further test checks that createShader builds a radial shader.
 */
package app.ui.drawing.shape;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.RadialGradient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GradientUtilsTest {
    @Test
    public void angleGivesUnitSquareEndpoints() {
        // 135 degrees runs from the top-left corner to the bottom-right one
        assertArrayEquals(new float[]{0, 0, 1, 1}, GradientUtils.computeGradientVector(new float[]{135}, null), 1e-4f);
        // 30 degrees leans right of bottom-to-top by 30 degrees
        float[] p = GradientUtils.computeGradientVector(new float[]{30}, null);
        // The expected points are symmetric about the centre (0.5, 0.5), offset by 0.683 × (sin
        // 30°, −cos 30°), where 0.683 = (0.5 + 0.866) / 2.
        assertArrayEquals(new float[]{0.1585f, 1.0915f, 0.8415f, -0.0915f}, p, 1e-3f);
    }

    @Test
    public void stopsOutsideUnitRangeStretchTheLine() {
        // At 90 degrees the line runs along y = 0, and stops of -0.5 and 1.5 stretch it from x
        // -0.5 to x 1.5.
        assertArrayEquals(new float[]{-0.5f, 0, 1.5f, 0},
                GradientUtils.computeGradientVector(new float[]{90}, new float[]{-0.5f, 1.5f}), 1e-4f);
        assertArrayEquals(new float[]{0, 0.5f, 1}, GradientUtils.normalizeStops(new float[]{-0.5f, 0.5f, 1.5f}), 1e-6f);
    }

    @Test
    public void radialWithoutAnglesStillMakesAShader() {
        Object[] content = {new int[]{0xffff0000, 0xff0000ff}, 5, null, null};
        // A content array whose last two entries are null must still give a RadialGradient for a
        // 100 by 50 area.
        assertTrue(GradientUtils.createShader(content, 100, 50) instanceof RadialGradient);
    }
}
