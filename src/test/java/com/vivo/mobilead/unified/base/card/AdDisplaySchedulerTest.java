/*
 * Checks that a second start call on the AdDisplayScheduler singleton, with another container,
 * shows the ad in the new container. The first container keeps its one view and gains no second
 * one. The singleton is stopped after each test, so its work does not carry into the next test.
 */
package com.vivo.mobilead.unified.base.card;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdSizeRule;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

@RunWith(RobolectricTestRunner.class)
public class AdDisplaySchedulerTest {

    @After
    public void stopTimer() {
        AdDisplayScheduler.getInstance().stop();
    }

    /**
     * Sleeps 10 ms and idles the main looper on each round, up to 300 rounds, so work posted to
     * the main thread can run; it returns without failing when time runs out.
     */
    private static void waitForView(FrameLayout container) throws InterruptedException {
        for (int i = 0; i < 300 && container.getChildCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void secondStartShowsTheAdInTheNewContainerOnly() throws Exception {
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        AdSizeRule rule = new AdSizeRule(new JSONObject());
        rule.gapSize = 100;
        FrameLayout first = new FrameLayout(app);
        FrameLayout second = new FrameLayout(app);
        LinearLayout root = new LinearLayout(app);
        root.addView(first);
        root.addView(second);
        app.setContentView(root);

        AdDisplayScheduler.getInstance().start(new AdData(), app, first, rule, 0, null, null);
        waitForView(first);
        AdDisplayScheduler.getInstance().start(new AdData(), app, second, rule, 0, null, null);
        waitForView(second);

        // Each container ends up with exactly one child, so the second start did not add another
        // view to the first container.
        assertEquals(1, first.getChildCount());
        assertEquals(1, second.getChildCount());
    }
}
