/*
 * Renders ArcProgressView with native graphics into a 240×240 bitmap and reads the alpha at points
 * on a circle of radius 90 around the centre. This shows which parts of the track are filled for a
 * given progress.
 */
package app.progress.indicator;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArcProgressViewTest {
    /**
     * Angles are in screen coordinates, where y grows downward, so −90 is straight up, −135 is
     * up-left and −45 is up-right.
     */
    private static int alphaAt(ArcProgressView view, double degrees) {
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        double r = Math.toRadians(degrees);
        // Example: −90 degrees maps to pixel (120, 30), the top of the ring; the unsigned shift by
        // 24 keeps only the alpha byte.
        return bitmap.getPixel((int) Math.round(120 + 90 * Math.cos(r)), (int) Math.round(120 + 90 * Math.sin(r))) >>> 24;
    }

    @Test
    public void progressFillsTheTrackHalfByHalf() {
        ArcProgressView view = new ArcProgressView(RuntimeEnvironment.getApplication(), 240);
        view.layout(0, 0, 240, 240);

        view.updateProgress(0, 0, 0, 0, 0.25f);
        assertEquals(0xFF, alphaAt(view, -105));
        // Filled track pixels read alpha 0xFF and unfilled ones 0x3F.
        assertEquals(0x3F, alphaAt(view, -135));

        view.reset();
        view.updateProgress(0, 0, 0, 0, 0.75f);
        assertEquals(0xFF, alphaAt(view, -135));
        assertEquals(0xFF, alphaAt(view, -75));
        assertEquals(0x3F, alphaAt(view, -45));
    }
}
