/*
 * Checks that UnionSdkImpl, when initialised in a process whose name adds ":remote" to the package
 * name, flags itself as not the main process and accepts an order-result handler without throwing.
 */
package com.vivo.unionsdk.client;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class UnionSdkImplTest {

    @Test
    public void aSecondaryProcessRegistersTheOrderHandlerQuietly() {
        Application app = RuntimeEnvironment.getApplication();
        // A process name that differs from the package name makes this a secondary process.
        ShadowApplication.setProcessName(app.getPackageName() + ":remote");
        UnionSdkImpl sdk = new UnionSdkImpl();
        sdk.initSdk(app, "app-1", new HashMap<String, String>(), null, null);
        assertTrue(sdk.notMainProcess);

        sdk.registerOrderResultEventHandler(app, orders -> { });
    }
}
