// Stand-in for the game-centre app's AIDL interface IClient (com.vivo.plugin.aidl, not in the source): no binder of it is ever had, so asInterface answers null.
package com.vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IClient extends IInterface {
    void doCommandCallback(int cmdCode, String params) throws RemoteException;

    abstract class Stub extends Binder implements IClient {
        public static IClient asInterface(IBinder binder) {
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
