/*
 * Checks how DefaultSdkClient.initSdk starts. In the main process it runs the init callback
 * exactly once before returning and leaves notMainProcess false. An empty app id is refused with
 * IllegalArgumentException.
 */
package com.vivo.unionsdk.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseSdkClientTest {
    @Test
    public void initSdkInTheMainProcessFinishesThroughTheInitCallback() {
        Application app = RuntimeEnvironment.getApplication();
        AtomicInteger finished = new AtomicInteger();

        DefaultSdkClient client = new DefaultSdkClient();
        client.initSdk(app, "appKey", new HashMap<String, String>(), finished::incrementAndGet, null);

        // Checked right after initSdk with no looper idle, so the callback must have run
        // synchronously.
        assertEquals(1, finished.get());
        assertEquals(false, client.notMainProcess);
    }

    @Test
    public void initSdkWithoutAnAppIdIsRejected() {
        try {
            // The second argument, the app id, is left empty.
            new DefaultSdkClient().initSdk(RuntimeEnvironment.getApplication(), "", new HashMap<String, String>(), () -> { }, null);
            // Reached only if initSdk returns normally; fail() then throws AssertionError, which
            // the catch below does not take.
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
