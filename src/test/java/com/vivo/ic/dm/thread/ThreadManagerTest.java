/*
 * Shows that posting to a named thread with the same what value as a pending delayed message
 * replaces it. Only the second runnable runs, and it runs on the thread named "dm-test".
 */
package com.vivo.ic.dm.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThreadManagerTest {
    @Test
    public void messageWithTheSameWhatReplacesThePendingOneOnTheNamedThread() throws InterruptedException {
        ThreadManager manager = ThreadManager.getInstance();
        final List<String> ran = new CopyOnWriteArrayList<>();
        final CountDownLatch done = new CountDownLatch(1);

        // Delayed 300 ms with what 3; the immediate post below uses the same what 3 and removes it
        // before it runs.
        manager.postMessageDelayed(() -> ran.add("first"), "dm-test", 3, 300);
        manager.postMessage(() -> {
            ran.add("second on " + Thread.currentThread().getName());
            done.countDown();
        }, "dm-test", 3);

        assertTrue(done.await(2, TimeUnit.SECONDS));
        // Waiting 500 ms, past the 300 ms delay, gives a surviving first message time to run and
        // show up in ran.
        Thread.sleep(500);
        assertEquals("[second on dm-test]", ran.toString());
        // Removes the named handler so its thread does not carry over into other tests.
        manager.removeHandler("dm-test");
    }
}
