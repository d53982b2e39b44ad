/*
 * Feeds synthetic touch events to StrokeLayer instances built from JSON and samples 50×50
 * renderings. A horizontal drag at y = 25 paints red along its path and nothing 15 pixels away.
 * Touch end erases the stroke, but a layer whose JSON also has tvfo set to −1 keeps it. JSON
 * holding only tvs yields no layer at all.
 */
package app.ui.drawing.shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StrokeLayerTest {
    /**
     * Down time, event time and meta state are all zero; only action and position differ between
     * events.
     */
    private static MotionEvent event(int action, float x, float y) {
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    /**
     * Each call draws into a fresh transparent bitmap, so a pixel reflects only the layer's
     * current state, and 0 means nothing was painted there.
     */
    private static int pixel(StrokeLayer layer, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        layer.draw(new Canvas(bitmap), 50, 50);
        return bitmap.getPixel(x, y);
    }

    @Test
    public void touchesDrawAStrokeThatTheEndClearsUnlessKept() throws Exception {
        View view = new View(RuntimeEnvironment.getApplication());
        assertNull(StrokeLayer.fromJson(new JSONObject("{\"tvs\":4}")));

        StrokeLayer layer = StrokeLayer.fromJson(new JSONObject("{\"tvt\":1,\"tvs\":6,\"tvc\":\"#FFFF0000\"}"));
        layer.onTouchDown(view, event(MotionEvent.ACTION_DOWN, 5, 25));
        layer.onTouchMove(view, event(MotionEvent.ACTION_MOVE, 45, 25));
        assertEquals(Color.RED, pixel(layer, 25, 25));
        // (25, 10) is 15 pixels off the path, so the stroke is narrower than that.
        assertEquals(0, pixel(layer, 25, 10));
        layer.onTouchEnd(view, event(MotionEvent.ACTION_UP, 45, 25));
        assertEquals(0, pixel(layer, 25, 25));

        // Same stroke and colour as above plus tvfo of −1, which keeps the stroke after touch end.
        StrokeLayer kept = StrokeLayer.fromJson(new JSONObject("{\"tvt\":1,\"tvs\":6,\"tvc\":\"#FFFF0000\",\"tvfo\":-1}"));
        kept.onTouchDown(view, event(MotionEvent.ACTION_DOWN, 5, 25));
        kept.onTouchMove(view, event(MotionEvent.ACTION_MOVE, 45, 25));
        kept.onTouchEnd(view, event(MotionEvent.ACTION_UP, 45, 25));
        assertEquals(Color.RED, pixel(kept, 25, 25));
    }
}
