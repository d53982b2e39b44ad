/*
 * Checks that PopupAdController lets only one CountdownTimer run at a time. A second start while a
 * timer is running returns null. After the first timer stops and its listener gets onFinish, a new
 * start succeeds. The finish is delivered through the main looper, which the test advances in 100
 * ms steps.
 */
package com.vivo.mobilead.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vivo.mobilead.util.CountdownTimer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopupAdControllerTest {

    @Test
    public void onlyOneCountdownRunsAtATime() {
        final List<String> ticks = new ArrayList<>();
        CountdownTimer.Listener listener = new CountdownTimer.Listener() {
            @Override
            public void onFinish() {
                ticks.add("done");
            }
        };
        PopupAdController controller = PopupAdController.getInstance();
        CountdownTimer first = controller.startCountdown(300, 100, listener);
        assertNotNull(first);
        // Requested while the first timer is still running, so the controller returns null instead
        // of a timer.
        assertNull(controller.startCountdown(300, 100, listener));

        // Advances the paused main looper 100 ms at a time, bounded by 5 s of wall time, until the
        // first timer reports stopped.
        long end = System.currentTimeMillis() + 5000;
        while (!first.isStopped() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(first.isStopped());
        // onFinish was called exactly once, for the first timer only.
        assertEquals(List.of("done"), ticks);

        CountdownTimer next = controller.startCountdown(1000, 500, listener);
        assertNotNull(next);
        // Stopped so the shared controller does not keep a running timer, which would make later
        // starts return null.
        next.stop();
    }
}
