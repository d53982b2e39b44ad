/*
 * Checks that IdentifierClient binds to an identifier service and asks it for an id of a given
 * type, such as OAID or VAID, for the calling package. getIdentifier blocks, so the tests call it
 * from a worker thread while the test thread runs the main looper, letting the bind callbacks
 * arrive. The tests also cover an answer of "" when there is no service, the reference being
 * cleared on disconnect, and the call being refused on the main thread.
 */
package org.dranetix.identifier.client;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import app.crypto.text.StringDecryptorKt;

import android.app.Application;
import android.content.ComponentName;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;

import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IdentifierClientTest {

    /** Stand-in for the id service: checks the token the proxy writes, answers with the caller's package and the asked type. */
    static class FakeIdService extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Reads the interface token first, failing the transaction if it does not match the
            // token the proxy wrote.
            data.enforceInterface(StringDecryptorKt.decryptFromBase64(new byte[] {}, 80));
            String pkg = data.readString();
            // The second string is read only to reach the type that follows.
            data.readString();
            String type = data.readString();
            reply.writeNoException();
            reply.writeString(code + ":" + pkg + ":" + type);
            return true;
        }
    }

    /**
     * Runs getIdentifier on a new thread and pumps the main looper every 5 ms until it finishes or
     * 10 seconds pass. task.get then returns the id or rethrows the worker's failure.
     */
    private String fetchOffMainThread(IdentifierClient client, Application app, String type) throws Exception {
        FutureTask<String> task = new FutureTask<>(() -> client.getIdentifier(app, type));
        new Thread(task).start();
        long end = System.currentTimeMillis() + 10000;
        while (!task.isDone() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return task.get();
    }

    @Test
    public void bindsServiceAndQueriesIdentifierForOwnPackage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Makes any bindService call in this application connect to the fake service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("svc", "svc.Id"), new FakeIdService());
        IdentifierClient client = new IdentifierClient(null);

        String id = fetchOffMainThread(client, app, "OAID");

        // The reply echoes transaction code 1, the app's own package and the requested type.
        assertEquals("1:" + app.getPackageName() + ":OAID", id);
        assertNotNull(client.service);
        assertEquals("1:" + app.getPackageName() + ":VAID", fetchOffMainThread(client, app, "VAID"));
    }

    @Test
    public void absentServiceAnswersEmptyAndDisconnectDropsService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IdentifierClient client = new IdentifierClient(null);

        // With no service registered, the client answers an empty string instead of failing.
        assertEquals("", fetchOffMainThread(client, app, "OAID"));

        // A service is set by hand so the test can show that onServiceDisconnected clears it.
        client.service = new org.dranetix.identifier.aidl.IIdentifierService.IdentifierStub.IdentifierProxy(new FakeIdService());
        client.connection.onServiceDisconnected(null);
        assertNull(client.service);
    }

    /**
     * getIdentifier must refuse to block when called on the main thread.
     */
    @Test(expected = IllegalStateException.class)
    public void refusesToBlockTheMainThread() {
        new IdentifierClient(null).getIdentifier(RuntimeEnvironment.getApplication(), "OAID");
    }
}
