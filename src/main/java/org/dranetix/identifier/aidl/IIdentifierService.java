/*
 * Client side of a Binder interface with one remote call, which sends a package name, a signature
 * hash and a type string and receives an identifier string. asInterface returns the in-process
 * object when the binder carries one for this descriptor. Otherwise it wraps the binder in a proxy
 * that marshals the call into parcels.
 */
package org.dranetix.identifier.aidl;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IIdentifierService extends IInterface {

    abstract class IdentifierStub extends Binder implements IIdentifierService {
        public static IIdentifierService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(XorDecoder.decode(new byte[] {}, 231));
            if ((localInterface != null) && (localInterface instanceof IIdentifierService)) {
                return (IIdentifierService) localInterface;
            }
            return new IdentifierProxy(binder);
        }

        public static class IdentifierProxy implements IIdentifierService {
            public IBinder remote;

            public IdentifierProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Writes the interface token and then the three strings in a fixed order under
             * transaction code 1, and the receiving side must read them in that same order.
             * readException rethrows any exception the remote side reported before the result is
             * read, and both parcels are recycled in finally even when the transaction fails.
             */
            public String queryIdentifier(String packageName, String signatureHash, String type) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String descriptor = StringDecryptorKt.decryptFromBase64(new byte[] {}, 80);
                String identifier;

                try {
                    data.writeInterfaceToken(descriptor);
                    data.writeString(packageName);
                    data.writeString(signatureHash);
                    data.writeString(type);
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                    identifier = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return identifier;
            }
        }
    }

}
