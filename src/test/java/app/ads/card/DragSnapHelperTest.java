/*
 * Drives a card view through DragSnapHelper's docking cycle under Robolectric. The card starts as
 * a 200×100 child of a 1080×1920 frame; snapToEdge shrinks it to the configured 120×80 at the rest
 * point with dragging enabled, slideToSide moves it off the left edge, and a click restores the
 * original size, margin and position. The main looper is idled after every step so animations and
 * posted work finish before layout params and coordinates are read.
 */
package app.ads.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Point;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DragSnapHelperTest {
    /**
     * Advances the main looper clock by 500 ms so that runnables and animations due in that window
     * run; every assertion below relies on this.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void docksAtTheRestPointAndClickBringsItBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        View card = new View(activity);
        parent.addView(card, new FrameLayout.LayoutParams(200, 100));
        activity.setContentView(parent, new FrameLayout.LayoutParams(1080, 1920));
        settle();

        DragSnapHelper helper = new DragSnapHelper(card).setSize(120, 80).setRestPosition(new Point(10, 20));
        // calls[0] counts onSnapStart and calls[1] counts onSnapEnd; an array lets the anonymous
        // callback update them.
        final int[] calls = new int[2];
        helper.setSnapCallback(new DragSnapHelper.SnapCallback() {
            @Override
            public void onSnapStart() {
                calls[0]++;
            }

            @Override
            public void onSnapEnd() {
                calls[1]++;
            }
        });
        settle();

        helper.snapToEdge();
        settle();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) card.getLayoutParams();
        assertEquals(2, helper.getState());
        assertTrue(helper.touchListener.dragEnabled);
        assertEquals(helper.marginPx, lp.leftMargin);
        assertEquals(120, lp.width);
        assertEquals(80, lp.height);
        assertEquals(10f, card.getX(), 0.01f);
        assertEquals(20f, card.getY(), 0.01f);

        helper.slideToSide();
        settle();
        // After sliding, x equals minus the docked width of 120, so the card sits just beyond the
        // left edge.
        assertEquals(-120f, card.getX(), 0.01f);
        assertEquals(1, calls[1]);

        // onSnapStart is counted before settle runs, so the click reports it at once while the
        // restoring layout waits for the looper.
        card.performClick();
        assertEquals(1, calls[0]);
        settle();
        assertEquals(0, helper.getState());
        // lp is still the object fetched after docking, so these checks require the helper to put
        // margin 0 and 200×100 back on that same params instance.
        assertEquals(0, lp.leftMargin);
        assertEquals(200, lp.width);
        assertEquals(100, lp.height);
        assertEquals(0f, card.getX(), 0.01f);
    }
}
