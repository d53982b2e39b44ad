/*
 * Binder client contract for a remote service that returns an OAID string. A caller passes the
 * service's IBinder to asInterface, which returns the in-process implementation when the binder is
 * local and otherwise wraps it in a proxy. The proxy's getOAID sends transaction 1 through pooled
 * Parcels and reads back either a remote exception or the string. If the transaction is not
 * handled and a static default implementation is set, that implementation answers instead.
 */
package com.vivo.mobilead.oaid.identifier;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOaidIdentifier extends IInterface {
    String getOAID(
    ) throws RemoteException;

    abstract class OaidIdentifierStub extends Binder implements IOaidIdentifier {
        public static IOaidIdentifier getDefaultImpl(
        ) {
            return OaidIdentifierProxy.sDefaultImpl;
        }

        public static IOaidIdentifier asInterface(
                IBinder binder
        ) {
            // A null binder, such as one from a service that never connected, yields null instead
            // of a proxy, so callers must check the result.
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(StringDecryptorKt.decryptFromBase64(new byte[]{}, 64));
            if (localInterface != null && localInterface instanceof IOaidIdentifier) {
                return ((IOaidIdentifier) (localInterface));
            }
            return new OaidIdentifierProxy(binder);
        }

        public static class OaidIdentifierProxy implements IOaidIdentifier {
            private IBinder mRemote;
            /**
             * Shared by every proxy of this type; while it is null, an unhandled transaction still
             * goes on to read the reply.
             */
            public static IOaidIdentifier sDefaultImpl;

            public OaidIdentifierProxy(
                    IBinder remote
            ) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder(
            ) {
                return this.mRemote;
            }

            @Override
            public String getOAID(
            ) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                String result;
                try {
                    data.writeInterfaceToken(XorDecoder.decode(new byte[]{}, 2));
                    boolean status = this.mRemote.transact(1, data, reply, 0);
                    // The reply is read when the call was handled, or when there is no default to
                    // delegate to; only an unhandled call with a default set is answered by the
                    // default below.
                    if (status || IOaidIdentifier.OaidIdentifierStub.getDefaultImpl() == null) {
                        reply.readException();
                        result = reply.readString();
                        return result;
                    }

                    result = IOaidIdentifier.OaidIdentifierStub.getDefaultImpl().getOAID();
                } finally {
                    // Both parcels come from a shared pool and are returned here, even when
                    // readException rethrows a failure reported by the service.
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
        }
    }
}
