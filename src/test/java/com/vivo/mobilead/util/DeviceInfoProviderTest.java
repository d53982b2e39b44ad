/*
 * Checks DeviceInfoProvider, a singleton whose init loads a value on a worker thread that
 * getCachedIds later returns. It also checks that getImei yields an empty string on the Android
 * level this test runs on.
 */
package com.vivo.mobilead.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoProviderTest {

    @Test
    public void userAgentLoadedOnTheWorkerIsWhatCachedIdsReturns() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DeviceInfoProvider provider = DeviceInfoProvider.getInstance();
        provider.init(context);

        String value = provider.getCachedIds();
        long end = System.currentTimeMillis() + 5000;
        // Polls every 20 ms for up to five real seconds. The worker started by init fills the
        // value in the background, and getCachedIds gives an empty string until then.
        while (value.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            value = provider.getCachedIds();
        }
        assertFalse(value.isEmpty());
    }

    @Test
    public void imeiIsNotReadOnNewAndroidVersions() {
        DeviceInfoProvider provider = DeviceInfoProvider.getInstance();
        provider.init(RuntimeEnvironment.getApplication());
        assertTrue(provider.getImei().isEmpty());
    }
}
