/*
 * Drives a 10-second timer with a 1-second interval on Robolectric's main looper and counts onTick
 * calls, showing that restart leaves only one tick chain queued.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PausableCountDownTimerTest {
    @Test
    public void restartWhileRunningKeepsOneTickPerInterval() {
        final List<Long> ticks = new ArrayList<>();
        PausableCountDownTimer.SimpleCountDownTimer timer = new PausableCountDownTimer.SimpleCountDownTimer(10_000, 1_000);
        timer.setListener(new PausableCountDownTimer.TimerListener() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onTick(long timeLeftMillis) {
                ticks.add(timeLeftMillis);
            }
        });
        timer.start(10_000);
        // idle runs the message posted by start, giving the first tick right away.
        shadowOf(Looper.getMainLooper()).idle();
        // restart drops the pending message and posts one immediate message, so only one more tick
        // arrives.
        timer.restart();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ticks.size());

        // Advancing the clock one interval delivers exactly one tick; a duplicate chain would add
        // more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_000));
        assertEquals(3, ticks.size());

        timer.pause();
        // restart after pause clears the paused flag through start and ticks again, without
        // needing resume.
        timer.restart();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, ticks.size());
    }
}
