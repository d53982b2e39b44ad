/*
 * Binder client contract for a remote service that reports whether an OAID is available and
 * returns it. asInterface turns a service IBinder into either the local implementation, when the
 * binder lives in this process, or a proxy that forwards calls across processes. Each proxy call
 * writes an interface token, sends a transaction (1 for getOAID, 3 for isSupport), then rethrows
 * any remote exception before reading the result. A static default implementation, shared by all
 * proxies, answers any call whose transaction is not handled.
 */
package com.vivo.mobilead.oaid.identifier;

import app.crypto.text.StringDecryptorKt;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOaidSupport extends IInterface {
    String getOAID(
    ) throws RemoteException;

    boolean isSupport(
    ) throws RemoteException;

    abstract class OaidSupportStub extends Binder implements IOaidSupport {
        public static IOaidSupport getDefaultImpl(
        ) {
            return OaidSupportProxy.sDefaultImpl;
        }

        public static IOaidSupport asInterface(
                IBinder binder
        ) {
            if (binder == null) {
                return null;
            }
            // queryLocalInterface returns an object only when this descriptor matches the one the
            // local implementation registered; otherwise the binder is wrapped in a proxy.
            IInterface localInterface = binder.queryLocalInterface(StringDecryptorKt.decryptFromBase64(new byte[]{}, 198));
            if (localInterface != null && localInterface instanceof IOaidSupport) {
                return ((IOaidSupport) (localInterface));
            }
            return new OaidSupportProxy(binder);
        }

        public static class OaidSupportProxy implements IOaidSupport {
            /**
             * Every call is sent through this binder, and asBinder hands it back so the proxy can
             * itself be passed over Binder.
             */
            private IBinder mRemote;
            public static IOaidSupport sDefaultImpl;

            public OaidSupportProxy(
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
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecryptorKt.decryptFromBase64(new byte[]{}, 68));
                    boolean _status = mRemote.transact(1, _data, _reply, 0);
                    // Delegation happens only when the transaction was not handled and a default
                    // exists; with no default, the reply is read even after an unhandled
                    // transaction.
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getOAID();
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    // Recycling in finally returns both parcels to the pool on every path,
                    // including the early return through the default implementation.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isSupport(
            ) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(StringDecryptorKt.decryptFromBase64(new byte[]{50, 114, 88, 89, 57, 111, 122, 53, 107, 76, 55, 97, 118, 56, 109, 103, 119, 54, 98, 80, 113, 57, 105, 57, 122, 55, 110, 81, 115, 57, 98, 52, 115, 102, 87, 81, 53, 111, 47, 115, 105, 101, 67, 69, 122, 97, 80, 88, 115, 115, 67, 109, 120, 54, 84, 66, 10}, 185));
                    boolean _status = mRemote.transact(3, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().isSupport();
                    }
                    _reply.readException();
                    // The service writes the boolean as an int; any non-zero value, for example 1,
                    // means supported, and 0 means not supported.
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
