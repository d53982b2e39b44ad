/*
 * Tests how AntiCheatSettings gets and stores an access token by binding to a service, using
 * Robolectric's shadow application to control what bindService connects to. setUp initialises the
 * helper with a default VAdConfig before each test. The fake service answers registerCallback at
 * once with a fixed code and reply. After the main looper is idled, the singleton holds the token
 * from the reply and the code as its session id.
 */
package com.vivo.mobilead.anticheat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.os.RemoteException;

import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.safecenter.anticheat.IAntiCheatService;
import com.vivo.safecenter.anticheat.IEncryptCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AntiCheatSettingsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        GalbeTecHelper.from().applicationInit(app, new VAdConfig(), null);
    }

    @Test
    public void tokenFromTheServiceIsStoredAndKeptFresh() {
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("svc", "svc.AntiCheat"), new FakeService(7, "{\"\":\"tok-1\"}"));

        AntiCheatSettings.getInstance().bindAntiCheat();
        // Runs the queued main-thread work, which is where Robolectric delivers the service
        // connection.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("tok-1", AntiCheatSettings.getInstance().getAccessToken());
        assertEquals("7", AntiCheatSettings.getInstance().getSessionId());
        assertFalse(AntiCheatSettings.getInstance().isExpired());
    }

    @Test
    public void refusedBindStillCountsAsAnAttempt() {
        shadowOf(app).declareActionUnbindable("");

        AntiCheatSettings.getInstance().bindIfExpired();

        // Even a refused bind records the request time, and the settings are then not treated as
        // expired.
        assertTrue(AntiCheatSettings.getInstance().getLastRequestTime() > 0);
        assertFalse(AntiCheatSettings.getInstance().isExpired());
    }

    @Test
    public void clientWithoutAContextBindsNothing() {
        // Expected to return without throwing when the client has no Context.
        new AntiCheatServiceClient(null).bind();
    }

    private static class FakeService extends IAntiCheatService.Stub {
        private final int code;
        private final String reply;

        FakeService(int code, String reply) {
            this.code = code;
            this.reply = reply;
            attachInterface(this, "");
        }

        @Override
        public void registerCallback(IEncryptCallback callback) throws RemoteException {
            callback.encryptCallBack(code, reply);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }
    }
}
