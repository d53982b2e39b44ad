/*
 * Binder interface the anti-cheat service uses to deliver an error code and a response string back
 * to the client. Stub is the receiving side: its constructor registers itself under a decoded
 * descriptor, and onTransact unpacks transaction 1 into encryptCallBack. Proxy2 is the sending
 * side and writes the interface token, then the int, then the string, the order onTransact reads
 * them in. asInterface picks between a local Stub and a new Proxy2 for a given binder.
 */
package com.vivo.safecenter.anticheat;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IEncryptCallback extends IInterface {
    /**
     * 回调方法
     *
     * @param errorCode    错误码
     * @param responseData 返回数据
     * @throws RemoteException
     */
    void encryptCallBack(int errorCode, String responseData) throws RemoteException;

    public static abstract class Stub extends Binder implements IEncryptCallback {
        /**
         * Transaction code shared by Proxy2.encryptCallBack and the case 1 branch of onTransact;
         * the two must stay equal.
         */
        public static final int TRANSACTION_encryptCallBack = 1;

        /**
         * Attaching under the descriptor lets queryLocalInterface in the same process return this
         * object instead of a proxy.
         */
        public Stub() {
            this.attachInterface(this, StringDecryptorKt.decryptFromBase64(new byte[]{
            },235));
        }

        public static IEncryptCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            } else {
                IInterface iInterface = iBinder.queryLocalInterface(XorDecoder.decode(new byte[]
                {
                },143));
                return iInterface != null && iInterface instanceof IEncryptCallback ? (IEncryptCallback) iInterface : new IEncryptCallback.Stub.Proxy2(iBinder);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int what, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = StringDecryptorKt.decryptFromBase64(new byte[]{
            },42);
            // Codes 1 to 16777215 (0xFFFFFF) are the user-defined transaction range and carry an
            // interface token to check; system codes such as INTERFACE_TRANSACTION carry none and
            // skip the check.
            if (what >= 1 && what <= 16777215) {
                data.enforceInterface(descriptor);
            }

            switch (what) {
                case 1:
                    // Reads the int before the string, matching the write order in Proxy2;
                    // swapping either side would misread the parcel.
                    int errorCode = data.readInt();
                    String responseData = data.readString();
                    this.encryptCallBack(errorCode, responseData);
                    reply.writeNoException();
                    return true;
                // Answers the system descriptor query with the same decoded descriptor enforced
                // above.
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;

                default:
                    return super.onTransact(what, data, reply, flags);
            }
        }

        public static class Proxy2 implements IEncryptCallback {
            private IBinder remote;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void encryptCallBack(int errorCode, String responseData) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(StringDecryptorKt.decryptFromBase64(new byte[]{
                    },1));
                    _data.writeInt(errorCode);
                    _data.writeString(responseData);
                    // Synchronous call with code 1; readException then rethrows any exception
                    // raised by the receiving Stub.
                    this.remote.transact(1, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

}
