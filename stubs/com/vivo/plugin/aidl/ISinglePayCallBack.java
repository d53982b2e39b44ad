// Stand-in for the game-centre app's AIDL interface ISinglePayCallBack (com.vivo.plugin.aidl, not in the source): no binder of it is ever had, so asInterface answers null.
package com.vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ISinglePayCallBack extends IInterface {
    void payResult(String orderNo, boolean isSuccess, String resultCode, String reserved1, String reserved2) throws RemoteException;

    abstract class Stub extends Binder implements ISinglePayCallBack {
        public static ISinglePayCallBack asInterface(IBinder binder) {
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
