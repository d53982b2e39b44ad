/*
 * Checks that a task posted with a delay from inside a background task waits for Robolectric's
 * shadow clock rather than running at once. The poster task must finish and count down first. Only
 * after the clock moves forward 100 ms does the delayed task run, and each step is bounded by a
 * two-second latch wait.
 */
package com.vivo.ic.dm.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTasksTest {
    @Test
    public void delayedPostFromTheBackgroundThreadWaitsForItsDelay() throws InterruptedException {
        final List<String> ran = new CopyOnWriteArrayList<>();
        final CountDownLatch posted = new CountDownLatch(1);
        final CountDownLatch done = new CountDownLatch(1);

        BackgroundTasks.postBackground(() -> {
            BackgroundTasks.postDelayedWithPriority(() -> {
                ran.add("delayed");
                done.countDown();
            }, 100, 5);
            ran.add("poster");
            posted.countDown();
        });

        assertTrue(posted.await(2, TimeUnit.SECONDS));
        assertEquals("[poster]", ran.toString());
        ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        assertTrue(done.await(2, TimeUnit.SECONDS));
        assertEquals("[poster, delayed]", ran.toString());
    }
}
