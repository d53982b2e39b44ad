/*
 * Exercises CountdownTimer with a Recorder listener that logs each remaining time passed to onTick
 * and counts onFinish calls. One test drives a 300 ms timer with 100 ms steps to its end. The
 * other shows that calling stop before start leaves the timer inert.
 */
package com.vivo.mobilead.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CountdownTimerTest {

    /**
     * Ticks are appended in delivery order, so ticks.get(0) is the first remaining time reported.
     */
    private static class Recorder extends CountdownTimer.Listener {
        final List<Long> ticks = new ArrayList<>();
        int finished;

        @Override
        public void onTick(long remainingMs) {
            ticks.add(remainingMs);
        }

        @Override
        public void onFinish() {
            finished++;
        }
    }

    @Test
    public void countsDownToTheEndOnTheMainThread() throws Exception {
        Recorder recorder = new Recorder();
        CountdownTimer timer = new CountdownTimer(300, 100, recorder);
        timer.start();
        long end = System.currentTimeMillis() + 3000;
        // Each round lets 20 ms of real time pass and then runs 100 ms of main-looper work. The
        // three-second wall-clock cap keeps the test from hanging if onFinish never comes.
        while (recorder.finished == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        assertEquals(1, recorder.finished);
        assertTrue(timer.isStopped());
        assertFalse(recorder.ticks.isEmpty());
        // The first tick reports no more than the full 300 ms.
        assertTrue(recorder.ticks.get(0) <= 300);
    }

    @Test
    public void stoppedTimerNeitherTicksNorFinishesNorRestarts() {
        Recorder recorder = new Recorder();
        CountdownTimer timer = new CountdownTimer(300, 100, recorder);
        // Stopping before starting must make the later start a no-op, so even a full second of
        // looper time yields no tick and no finish.
        timer.stop();
        timer.start();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        assertTrue(recorder.ticks.isEmpty());
        assertEquals(0, recorder.finished);
    }
}
