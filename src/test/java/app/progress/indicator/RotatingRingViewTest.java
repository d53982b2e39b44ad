/*
 * Checks that RotatingRingView's intro animation changes what is drawn. With the choreographer
 * paused, frames only advance when the main looper is idled, so the view is rendered once at the
 * start and again after one simulated second, and the two bitmaps must differ.
 */
package app.progress.indicator;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RotatingRingViewTest {
    private static Bitmap render(RotatingRingView view) {
        Bitmap bitmap = Bitmap.createBitmap(204, 204, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void introAnimationTiltsTheRing() {
        // Pausing ties frame callbacks to the looper clock, so the animation advances only through
        // the idleFor calls below.
        ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RotatingRingView view = new RotatingRingView(activity, 204);
        activity.setContentView(view);
        view.layout(0, 0, 204, 204);
        Bitmap start = render(view);

        // One hundred 10 ms steps move the clock forward by one second in small increments,
        // letting each frame callback run in turn.
        for (int i = 0; i < 100; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertFalse(start.sameAs(render(view)));
    }
}
