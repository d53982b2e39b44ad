/*
 * Checks that SdkManager's proxy client queues calls made before a real ISdkClient exists, then
 * replays them once one is set. A java.lang.reflect.Proxy records each method name, appending the
 * argument when there is exactly one. The expected list therefore reads as the order of calls.
 */
package com.vivo.unionsdk.client.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.vivo.unionsdk.open.shared.ISdkClient;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {
    @Test
    public void callsOnTheProxyWaitUntilAClientIsSetThenRunOnItInOrder() {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> calls = new ArrayList<>();
        ISdkClient client = (ISdkClient) Proxy.newProxyInstance(ISdkClient.class.getClassLoader(),
                new Class[]{ISdkClient.class}, (proxy, method, args) -> {
                    // Only one-argument calls get ":arg", so gameVibrate(40) is recorded as
                    // gameVibrate:40 while initSdk, with six arguments, appears as plain initSdk.
                    calls.add(method.getName() + (args != null && args.length == 1 ? ":" + args[0] : ""));
                    // Returning null suits these calls; a method with a primitive return type
                    // would throw NullPointerException on unboxing null.
                    return null;
                });

        ISdkClient sdkProxy = SdkManager.getInstance().getProxyClient();
        sdkProxy.gameVibrate(40);
        sdkProxy.showCoolLight(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Even after idling, no call reached a client because none is set yet.
        assertTrue(calls.isEmpty());

        // Its init hands over the recording client and calls initSdk on it.
        SdkManager.getConfigInitializer(SdkManager.getInstance())
                .init(client, app, "appKey", new HashMap<String, String>(), null, null);
        shadowOf(Looper.getMainLooper()).idle();

        // initSdk comes first, and the queued calls follow in the order they were made.
        assertEquals("initSdk", calls.get(0));
        assertEquals(calls.subList(1, calls.size()).toString(), "[gameVibrate:40, showCoolLight:2]");
    }
}
