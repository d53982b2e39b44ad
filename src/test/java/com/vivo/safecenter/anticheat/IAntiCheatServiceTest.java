/*
 * Exercises the Binder round trip of IAntiCheatService.registerCallback within one process. The
 * client proxy writes the callback's binder into a Parcel. A local Binder answers as the service:
 * it reads that binder back, wraps it in Proxy2 and calls encryptCallBack with the transaction
 * code. The test relies on the whole call finishing before registerCallback returns, since it
 * asserts on the list straight afterwards.
 */
package com.vivo.safecenter.anticheat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IAntiCheatServiceTest {
    @Test
    public void registeredCallbackBinderCarriesTheServiceAnswerBack() throws RemoteException {
        final List<String> answers = new ArrayList<>();
        IEncryptCallback callback = new IEncryptCallback.Stub() {
            @Override
            public void encryptCallBack(int errorCode, String responseData) {
                answers.add(errorCode + ":" + responseData);
            }
        };
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Reads the interface token the proxy wrote first, so the strong binder read next
                // lines up with the written data.
                data.enforceInterface("");
                IEncryptCallback remote = new IEncryptCallback.Stub.Proxy2(data.readStrongBinder());
                // The transaction code is echoed as errorCode, so the expected "1:sealed" means
                // registerCallback went out with code 1.
                remote.encryptCallBack(code, "sealed");
                reply.writeNoException();
                return true;
            }
        };

        // asInterface(null) gives null rather than a proxy.
        assertNull(IAntiCheatService.Stub.asInterface(null));
        IAntiCheatService.Stub.asInterface(service).registerCallback(callback);

        assertEquals("[1:sealed]", answers.toString());
    }
}
