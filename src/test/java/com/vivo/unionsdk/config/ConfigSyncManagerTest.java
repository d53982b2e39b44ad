/*
 * Checks ConfigSyncManager when the config server cannot be reached. checkForUpdate still calls
 * its listener exactly once by the time the main looper has been idled. getConfigValue keeps
 * returning the caller's default because nothing was stored.
 */
package com.vivo.unionsdk.config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigSyncManagerTest {
    @Test
    public void refreshWithTheConfigServerAbsentNotifiesOnceAndKeepsDefaults() {
        ConfigSyncManager manager = ConfigSyncManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication());
        AtomicInteger refreshed = new AtomicInteger();

        manager.checkForUpdate("1.0.0", refreshed::incrementAndGet);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, refreshed.get());
        // For a missing key, here interval, the second argument comes back.
        assertEquals("fallback", manager.getConfigValue("interval", "fallback"));
    }
}
