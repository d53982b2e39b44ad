/*
 * Paints BaseLayer into a 100×60 bitmap, drawing the background pass and then the foreground pass,
 * and checks single pixels. One layer has a red fill with a blue border and transparent corners;
 * the other has a black-to-white gradient that replaces its red fill.
 */
package app.ui.drawing.shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BaseLayerTest {
    /**
     * Both tests draw in the same order, background then foreground, so pixels show the combined
     * result.
     */
    private static Bitmap render(BaseLayer layer) {
        Bitmap bitmap = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        layer.drawBackground(canvas, 100, 60);
        layer.draw(canvas, 100, 60);
        return bitmap;
    }

    @Test
    public void roundedFillWithBorder() {
        BaseLayer layer = new BaseLayer();
        assertTrue(layer.isEmpty());
        // The same colour set a second time returns false, so the return value reports whether the
        // stored value changed.
        assertTrue(layer.supportsType(Color.RED));
        assertFalse(layer.supportsType(Color.RED));
        // Together these produce the transparent corner at (1, 1) and the blue edge at (50, 1)
        // checked below.
        layer.hasStops(new int[]{20, 20, 20, 20});
        layer.hasFlag(4);
        layer.hasMode(Color.BLUE);

        Bitmap bitmap = render(layer);
        assertEquals(Color.RED, bitmap.getPixel(50, 30));
        assertEquals(Color.BLUE, bitmap.getPixel(50, 1));
        assertEquals(0, bitmap.getPixel(1, 1));
    }

    @Test
    public void gradientReplacesTheFillColor() {
        BaseLayer layer = new BaseLayer();
        layer.supportsType(Color.RED);
        // With this argument array, the fill runs from black at the left to white at the right.
        // Equal red and green in the middle show grey instead of the red fill.
        layer.hasArgs(new Object[]{new int[]{Color.BLACK, Color.WHITE}, 1, null, null});

        Bitmap bitmap = render(layer);
        assertTrue(Color.red(bitmap.getPixel(2, 30)) < 20);
        assertTrue(Color.red(bitmap.getPixel(97, 30)) > 235);
        assertEquals(Color.green(bitmap.getPixel(50, 30)), Color.red(bitmap.getPixel(50, 30)));
    }
}
