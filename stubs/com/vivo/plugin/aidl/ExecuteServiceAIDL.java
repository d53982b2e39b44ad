// Stand-in for the game-centre app's AIDL interface ExecuteServiceAIDL (com.vivo.plugin.aidl, not in the source): no binder of it is ever had, so asInterface answers null.
package com.vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ExecuteServiceAIDL extends IInterface {
    void registerCallBack(String packageName, IAccountCallBack accountCallBack, IPayAndRechargeCallBack payCallBack, int orientation, ISinglePayCallBack singlePayCallBack) throws RemoteException;

    void registerClient(IClient client, String packageName, int appId, int registerType, int version) throws RemoteException;

    void registerProcessDeath(IBinder token, String packageName) throws RemoteException;

    boolean checkApkAbility(String packageName, String ability, String extra) throws RemoteException;

    void doCommand(int commandKey, String jsonArg, String packageName, int version) throws RemoteException;

    abstract class Stub extends Binder implements ExecuteServiceAIDL {
        public static ExecuteServiceAIDL asInterface(IBinder binder) {
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
