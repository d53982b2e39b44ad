/*
 * Binder interface through which a client registers an IEncryptCallback with a remote anti-cheat
 * service. Stub.asInterface turns an IBinder into an IAntiCheatService, giving the local object
 * when the service lives in the same process and a Proxy2 otherwise. Proxy2 marshals
 * registerCallback into transaction code 1 on the remote binder and waits for the reply.
 */
package com.vivo.safecenter.anticheat;

import app.crypto.text.XorDecoder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAntiCheatService extends IInterface {
    /**
     * 注册回调
     *
     * @param callback 回调
     * @throws RemoteException
     */
    void registerCallback(IEncryptCallback callback) throws RemoteException;

    public static abstract class Stub extends Binder implements IAntiCheatService {
        public Stub() {

        }

        /**
         * A null binder gives null; otherwise a local implementation is looked up under the
         * decoded descriptor, which only succeeds inside the service's own process.
         */
        public static IAntiCheatService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            } else {
                IInterface iInterface = iBinder.queryLocalInterface(XorDecoder.decode(new byte[]
                {
                },101));
                return iInterface != null && iInterface instanceof IAntiCheatService ? (IAntiCheatService)iInterface : new Proxy2(iBinder);
            }
        }

        public static class Proxy2 implements IAntiCheatService {
            private IBinder remote;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public void registerCallback(IEncryptCallback callback) throws RemoteException {
                // Both parcels come from the pool and are recycled in the finally block, so they
                // go back even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(XorDecoder.decode(new byte[]{
                    },3));
                    // Sends the callback's binder so the service can later call encryptCallBack
                    // back into this process.
                    _data.writeStrongInterface(callback);
                    // Flags 0 makes the call synchronous: it blocks until the service replies.
                    this.remote.transact(1, _data, _reply, 0);
                    // Rethrows any exception the service wrote into the reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
