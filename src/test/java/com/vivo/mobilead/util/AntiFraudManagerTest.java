/*
 * Checks that AntiFraudManager.init sets VivoAntiFraud's option and registers a server id
 * callback. It also checks that the manager keeps the id and a timestamp from a successful
 * callback, while an error callback leaves the stored id unchanged.
 */
package com.vivo.mobilead.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.vivo.mobilead.antifraud.VivoAntiFraud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AntiFraudManagerTest {

    @Test
    public void startRegistersForTheServerIdAndKeepsOnlyASuccessfulOne() {
        // The manager is a singleton, so its stored id carries over between uses.
        AntiFraudManager manager = AntiFraudManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication());

        assertNotNull(VivoAntiFraud.option);
        VivoAntiFraud.IServerSmidCallback callback = VivoAntiFraud.getServerIdCallback();
        assertNotNull(callback);

        // The stored time is at least this wall-clock reading, so it is taken when onSuccess runs.
        long before = System.currentTimeMillis();
        callback.onSuccess("smid-1");
        assertEquals("smid-1", manager.getServerSmid());
        assertTrue(manager.getServerSmidTime() >= before);

        callback.onError(-1);
        assertEquals("smid-1", manager.getServerSmid());
    }
}
