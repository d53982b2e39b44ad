/*
 * Checks what PluginManager does when no plugin is loaded. init3 keeps the application, leaves
 * plugins disabled and passes the SDK's own init result to the callback, and the privacy choice
 * goes straight to the SDK. In the test JVM the SDK init fails, so the callback sees one failure
 * with code 402000 and no success.
 */
package com.galbetec.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.galbetec.PluginLoader;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PluginManagerTest {

    @Test
    public void initWithoutPluginHandsTheSdkResultToTheCaller() {
        Application app = RuntimeEnvironment.getApplication();
        final List<VivoAdError> failures = new ArrayList<>();
        final int[] successes = {0};
        PluginManager.getInstance().init3(app, new VAdConfig(), "media", true, new VInitCallback() {
            @Override
            public void failed(VivoAdError adError) {
                failures.add(adError);
            }

            @Override
            public void suceess() {
                successes[0]++;
            }
        });

        assertFalse(PluginLoader.isPluginEnabled());
        assertSame(app, PluginManager.getInstance().getApplication2());
        assertEquals(1, failures.size());
        assertEquals(402000, failures.get(0).getCode());
        assertEquals(0, successes[0]);
    }

    @Test
    public void privacyChoiceGoesToTheSdkWhenNoPluginIsLoaded() {
        // A null callback is accepted; this call only sets up the manager so the privacy setting
        // has a target.
        PluginManager.getInstance().init3(RuntimeEnvironment.getApplication(), new VAdConfig(), "", false, null);

        PluginManager.getInstance().setAgreePrivacyStrategy2(true);
        // The choice is read back through GalbeTecHelper.from(), which shows that each call
        // replaces the previous one.
        assertTrue(GalbeTecHelper.from().isDeviceInfoAllowed());
        PluginManager.getInstance().setAgreePrivacyStrategy2(false);
        assertFalse(GalbeTecHelper.from().isDeviceInfoAllowed());
    }
}
