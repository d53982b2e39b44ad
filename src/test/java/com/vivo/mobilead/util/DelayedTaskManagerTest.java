/*
 * Covers DelayedTaskManager, a singleton that holds one task per id and runs it on the main looper
 * once its delay passes; runNow runs a task early and cancel drops it. Each test uses its own id
 * because the singleton's state outlives a test. Whichever way a task runs, it runs once: later
 * timer firings or runNow calls for the same id find nothing.
 */
package com.vivo.mobilead.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vivo.ad.model.AdData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class DelayedTaskManagerTest {

    @Test
    public void theDelayedExposureRunsOnceWhenItsTimeComes() {
        AtomicInteger runs = new AtomicInteger();
        AdData ad = new AdData();
        ad.setPreloaded(true);
        // The ad starts marked preloaded so the test can see the timed run clear that flag.
        DelayedTaskManager.getInstance().schedule(101L, runs::incrementAndGet, 1000L, ad);

        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idleFor(Duration.ofMillis(500));
        assertEquals(0, runs.get());
        // 500 ms plus 600 ms reaches 1100 ms of looper time, past the 1000 ms delay, so the task
        // has now run exactly once.
        looper.idleFor(Duration.ofMillis(600));
        assertEquals(1, runs.get());
        assertFalse(ad.isPreloaded());

        DelayedTaskManager.getInstance().runNow(101L);
        assertEquals(1, runs.get());
    }

    @Test
    public void aClickRunsThePendingTaskAtOnceAndTheTimerThenFindsNothing() {
        AtomicInteger runs = new AtomicInteger();
        AdData ad = new AdData();
        DelayedTaskManager.getInstance().schedule(102L, runs::incrementAndGet, 1000L, ad);

        DelayedTaskManager.getInstance().runNow(102L);
        assertEquals(1, runs.get());
        // When the task is run early through runNow, the ad's preloaded flag is true afterwards,
        // unlike the timed run, which leaves it false.
        assertTrue(ad.isPreloaded());

        // Two seconds covers the 1000 ms delay; the count staying at 1 shows that runNow also took
        // away the pending timed run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, runs.get());
    }

    @Test
    public void aCancelledTaskNeverRuns() {
        AtomicInteger runs = new AtomicInteger();
        DelayedTaskManager.getInstance().schedule(103L, runs::incrementAndGet, 1000L, new AdData());
        DelayedTaskManager.getInstance().cancel(103L);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        DelayedTaskManager.getInstance().runNow(103L);
        assertEquals(0, runs.get());
    }
}
