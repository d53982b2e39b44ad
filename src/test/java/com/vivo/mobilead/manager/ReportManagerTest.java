/*
 * Checks that ReportManager waits for connectivity when pending reports cannot be sent. It does
 * this by registering a NetworkChangeReceiver on the application, and never more than one at a
 * time. The test also checks that unregisterNetworkReceiver removes that receiver. The SDK is
 * initialised through GalbeTecHelper first, and the shadow application's registered receivers are
 * inspected directly.
 */
package com.vivo.mobilead.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.receiver.NetworkChangeReceiver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class ReportManagerTest {

    /**
     * Keeps only the NetworkChangeReceiver instances among the app's registered receivers, so
     * other receivers do not affect the counts.
     */
    private static List<BroadcastReceiver> waiting(Application app) {
        List<BroadcastReceiver> found = new ArrayList<>();
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof NetworkChangeReceiver) {
                found.add(wrapper.broadcastReceiver);
            }
        }
        return found;
    }

    @Test
    public void withoutNetworkTheFlushWaitsOnOneReceiverUntilUnregistered() {
        Application app = RuntimeEnvironment.getApplication();
        GalbeTecHelper.from().applicationInit(app, new VAdConfig(), null);
        ReportManager manager = ReportManager.getInstance();
        try {
            // Two flushes still leave exactly one receiver; the second flush does not register
            // another.
            manager.flushPendingReports();
            manager.flushPendingReports();
            List<BroadcastReceiver> receivers = waiting(app);
            assertEquals(1, receivers.size());

            // Delivering an empty intent while there is still no network leaves the receiver
            // registered.
            receivers.get(0).onReceive(app, new Intent());
            assertEquals(1, waiting(app).size());
        } finally {
            // Runs in finally so the singleton does not keep a registered receiver into later
            // tests when an assertion fails.
            manager.unregisterNetworkReceiver();
        }
        assertEquals(0, waiting(app).size());
    }
}
