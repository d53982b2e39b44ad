/*
 * Checks PayLauncher when a payment cannot be started. startPayWithInfo returns false without
 * calling back. A later window-focus change then fails the pending order with -1 and passes the
 * order back so its transaction number can be read. initSdk is called before the launcher is
 * built.
 */
package com.vivo.unionsdk.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.vivo.unionsdk.client.DefaultSdkClient;
import com.vivo.unionsdk.open.VivoPayInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PayLauncherTest {
    @Test
    public void payWithoutTheGameCentreIsNotStartedAndLeavingThePromptFailsTheOrder() {
        new DefaultSdkClient().initSdk(RuntimeEnvironment.getApplication(), "appKey", new HashMap<String, String>(), () -> { }, null);
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        PayLauncher launcher = new PayLauncher(RuntimeEnvironment.getApplication());
        VivoPayInfo order = new VivoPayInfo.Builder().setCpOrderNo("cp-3").setTransNo("t-3").build();
        final List<String> results = new ArrayList<>();

        assertFalse(launcher.startPayWithInfo(activity, order, (code, info) -> results.add(code + " " + info.getTransNo()), 1));
        // Nothing is reported at start, so the order stays pending.
        assertEquals("[]", results.toString());

        // With focus lost and the second flag true, the pending order fails and is recorded as "-1
        // t-3".
        launcher.handleWindowFocus(false, true, 0);
        assertEquals("[-1 t-3]", results.toString());
    }
}
