/*
 * Draws ArcProgressComponent's view into a 200 by 200 bitmap with native graphics. It then samples
 * pixels on the arc to check that JSON properties set its range, progress, colours and growth
 * style.
 */
package app.ads.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.json.value.ObjectValue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArcProgressComponentTest {
    /**
     * Samples the pixel 85 pixels from the centre at 100,100 at the given angle, which runs
     * clockwise from the positive x axis because y grows downward: 90 is the bottom and 270 the
     * top.
     */
    private static int pixelAt(Bitmap bitmap, double degrees) {
        double r = Math.toRadians(degrees);
        return bitmap.getPixel((int) Math.round(100 + 85 * Math.cos(r)), (int) Math.round(100 + 85 * Math.sin(r)));
    }

    @Test
    public void jsonValuesDriveTheArc() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ArcProgressComponent component = new ArcProgressComponent();
        ArcProgressComponent.ArcProgressView view = new ArcProgressComponent.ArcProgressView(context);
        component.view = view;
        // Binds the view to the component whose properties it draws.
        view.bindOwner(component);

        // Each call returns true when the name is accepted. The range 135 to 405 covers 270
        // degrees, from the lower left through the top to the lower right, so the bottom at 90
        // lies outside it.
        assertTrue(component.applyProperty("renderRange", new ObjectValue(new JSONArray("[135, 405]"))));
        assertTrue(component.applyProperty("progressf", new ObjectValue(0.5)));
        assertTrue(component.applyProperty("18", new ObjectValue(10)));
        assertTrue(component.applyProperty("16", new ObjectValue("#FF0000FF")));
        assertTrue(component.applyProperty("19", new ObjectValue("#FFFF0000")));
        view.layout(0, 0, 200, 200);

        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // half of a 270 degree range grows out from the middle (the top)
        assertEquals(Color.RED, pixelAt(bitmap, 270));
        // Half of 270 is 135 degrees centred on 270, covering 202.5 to 337.5. So 270 and 330 are
        // red, 180 lies in the range but outside the progress and is blue, and 90 is outside the
        // range and stays transparent.
        assertEquals(Color.RED, pixelAt(bitmap, 330));
        assertEquals(Color.BLUE, pixelAt(bitmap, 180));
        assertEquals(0, pixelAt(bitmap, 90));

        // With style 2 the progress covers 135 to 270, so 180 turns red and 330 goes back to blue.
        assertTrue(component.applyProperty("style", new ObjectValue(2)));
        // Clears the bitmap so the second draw is judged on its own.
        bitmap.eraseColor(0);
        view.draw(new Canvas(bitmap));
        // style 2 grows from the start of the range
        assertEquals(Color.RED, pixelAt(bitmap, 180));
        assertEquals(Color.BLUE, pixelAt(bitmap, 330));
    }
}
