/*
 * Binder client contract for an OAID service with two calls: getOaid returns the identifier string
 * and isSupport reports whether one is available. asInterface prefers the in-process
 * implementation registered under the decoded descriptor and otherwise wraps the binder in a
 * proxy. The proxy sends transaction 1 for getOaid and 2 for isSupport, each preceded by an
 * interface token for the service to check. When the remote side does not handle a transaction and
 * the shared static default implementation is set, the proxy returns that implementation's answer
 * instead of reading the reply.
 */
package com.vivo.mobilead.oaid.service;

import app.crypto.text.XorDecoder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOaidService extends IInterface {
    String getOaid(
    ) throws RemoteException;

    boolean isSupport(
    ) throws RemoteException;

    abstract class OaidServiceStub extends Binder implements IOaidService {
        public static IOaidService getDefaultImpl(
        ) {
            return OaidServiceProxy.sDefaultImpl;
        }

        public static IOaidService asInterface(
                IBinder binder
        ) {
            // Returning null for a null binder lets callers pass a disconnected service straight
            // through, but they must check the result before use.
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(XorDecoder.decode(new byte[]{}, 247));
            if (localInterface != null && localInterface instanceof IOaidService) {
                return ((IOaidService) (localInterface));
            }
            return new OaidServiceProxy(binder);
        }

        public static class OaidServiceProxy implements IOaidService {
            private IBinder mRemote;
            /**
             * One default serves all proxies of this service, and it is consulted only after an
             * unhandled transaction.
             */
            public static IOaidService sDefaultImpl;

            public OaidServiceProxy(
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
            public String getOaid(
            ) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                String result;
                try {
                    data.writeInterfaceToken(XorDecoder.decode(new byte[]{}, 143));
                    boolean status = this.mRemote.transact(1, data, reply, 0);
                    // The reply is read when the call was handled or when no default exists; for
                    // example, an unhandled call with no default still reaches readException and
                    // readString.
                    if (status || IOaidService.OaidServiceStub.getDefaultImpl() == null) {
                        reply.readException();
                        result = reply.readString();
                        return result;
                    }

                    result = IOaidService.OaidServiceStub.getDefaultImpl().getOaid();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public boolean isSupport(
            ) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean delegatedResult;
                // The label lets the delegation path leave the try block while carrying a result;
                // the finally still recycles both parcels before that result is returned after the
                // block.
                delegated:
                try {
                    data.writeInterfaceToken(XorDecoder.decode(new byte[]{80, 63, 82, 124, 9, 102, 2, 107, 24, 54, 89, 41, 76, 34, 70, 35, 85, 60, 95, 58, 20, 117, 28, 120, 20, 58, 117, 5, 96, 14, 74, 47, 89, 48, 83, 54, 127, 27, 126, 16, 100, 13, 107, 2, 103, 21, 70, 35, 81, 39, 78, 45, 72}, 51));
                    // Transaction code 2 is the one isSupport uses here; getOaid uses 1, and the
                    // two must match the codes the service handles.
                    boolean status = this.mRemote.transact(2, data, reply, 0);
                    if (!status) {
                        IOaidService defaultImpl = IOaidService.OaidServiceStub.getDefaultImpl();
                        if (defaultImpl != null) {
                            delegatedResult = IOaidService.OaidServiceStub.getDefaultImpl().isSupport();
                            break delegated;
                        }
                    }

                    // Any exception the service wrote into the reply is rethrown here before the
                    // result int is read, so a remote failure reaches the caller as an exception
                    // rather than as a result.
                    reply.readException();
                    boolean result;
                    // A non-zero int maps to true, so a reply of 1 means supported and 0 means not
                    // supported.
                    if (reply.readInt() != 0) {
                        result = true;
                    } else {
                        result = false;
                    }

                    return result;
                } finally {
                    // These run on both the direct return and the labeled break, so the pooled
                    // parcels are released exactly once either way.
                    reply.recycle();
                    data.recycle();
                }

                return delegatedResult;
            }
        }
    }
}
