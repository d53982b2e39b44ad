// Stand-in for the game-centre app's AIDL interface IAccountCallBack (com.vivo.plugin.aidl, not in the source): no binder of it is ever had, so asInterface answers null.
package com.vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAccountCallBack extends IInterface {
    void loginCancel() throws RemoteException;

    void updateCancel() throws RemoteException;

    void loginResult(String openId, String authToken, String userName) throws RemoteException;

    abstract class Stub extends Binder implements IAccountCallBack {
        public static IAccountCallBack asInterface(IBinder binder) {
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
