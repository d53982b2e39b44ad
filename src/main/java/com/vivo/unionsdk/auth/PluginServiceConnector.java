/*
 * Connects the app to a remote plugin service over AIDL and relays the service's login, payment
 * and command results to UnionSdkController. connect() binds after a 100 ms delay, and
 * bindWithRetry makes up to three further attempts, possibly launching the plugin's activity,
 * before reporting result 3 to authCallback. Once connected, serviceConnection registers either
 * three separate callback stubs (serviceVersion below 600) or the single clientStub. It then
 * reports result 0, or, after a disconnect has set needRestoreState, replays a reconnect, the
 * stored login state and pendingCommand. The account and payment stubs run on binder threads and
 * post their work through mainHandler.
 */
package com.vivo.unionsdk.auth;

import static app.crypto.text.StringDecryptorKt.decrypt;
import static app.crypto.text.XorDecoder.decode;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.plugin.aidl.IAccountCallBack;
import com.vivo.plugin.aidl.IClient;
import com.vivo.plugin.aidl.IPayAndRechargeCallBack;
import com.vivo.plugin.aidl.ISinglePayCallBack;
import com.vivo.sdkplugin.report.ConfigManager;
import com.vivo.sdkplugin.report.QueryParams;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.ClientReconnectRemoteCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.RestoreLoginStateCommand;
import com.vivo.unionsdk.control.UnionSdkController;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

public class PluginServiceConnector extends AuthTask {
    /**
     * Null until the first onServiceConnected and again after a disconnect, so callers of
     * getExecuteService and registerClient must allow for null.
     */
    private ExecuteServiceAIDL executeService;
    /**
     * Set only by the constructor; it selects the registration path in onServiceConnected and
     * backs both version checks.
     */
    private int serviceVersion = 0;
    /**
     * Set by onServiceConnected's disconnect counterpart; the next successful registration replays
     * state instead of reporting success, then clears it.
     */
    private boolean needRestoreState = false;
    /**
     * Counts attempts inside bindWithRetry and goes back to 0 after a successful bind or after
     * giving up.
     */
    private int retryCount;
    /**
     * Keeps bindWithRetry from starting the plugin activity again within one retry cycle; it
     * becomes true only if startActivity does not throw.
     */
    private boolean activityLaunched = false;
    /**
     * Assigned only in sendCommand and not cleared after sending, so each reconnect that takes the
     * restore path sends it again.
     */
    private BaseCommand pendingCommand = null;
    /**
     * Tied to the main looper so work posted from binder-thread callbacks runs on the UI thread.
     */
    private Handler mainHandler;

    /**
     * The default of 0 also counts as below.
     */
    public boolean isVersionBelow620() {
        return serviceVersion < 620;
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            executeService = ExecuteServiceAIDL.Stub.asInterface(service);
            try {
                // Older plugin versions take separate callbacks; newer ones a single client binder
                if (serviceVersion < 600) {
                    // Passes the three stubs plus the current screen orientation.
                    executeService.registerCallBack(context.getPackageName(), accountCallBack, payRechargeCallBack,
                            context.getResources().getConfiguration().orientation, singlePayCallBack);
                } else {
                    // registerType is the AuthTask field, updated by registerClient; 4771 is
                    // passed unchanged.
                    executeService.registerClient(clientStub, context.getPackageName(), appId, registerType, 4771);
                    executeService.registerProcessDeath(new Binder(), context.getPackageName());
                }
            } catch (RemoteException ex) {
                // A failed registration restarts the bind loop and returns early, so
                // needRestoreState keeps its value and no result reaches authCallback.
                LOG.e(decode(new byte[]{}, 210), decode(new byte[]{}, 241) + activityLaunched + decode(new byte[]{}, 113) + retryCount);
                bindWithRetry();
                ex.printStackTrace();
                return;
            }
            LOG.i(decode(new byte[]{}, 150), decrypt(new byte[]{}, 204) + needRestoreState);
            // A connection with no earlier disconnect only reports success.
            if (!needRestoreState) {
                authCallback.onAuthResult(0);
            } else {
                // The server is told of the reconnect first, then the saved login params for this
                // package, then the pending command, in that order.
                CommandClient.getInstance().sendCommandToServer(context.getPackageName(), new ClientReconnectRemoteCommand());
                QueryParams queryParams = ConfigManager.getInstance().findByPackage(context.getPackageName());
                // Entries come from loginResult, which registers them under this package, so null
                // means no login has been stored.
                if (queryParams != null) {
                    LOG.d(decrypt(new byte[]{}, 214), decrypt(new byte[]{}, 62) + queryParams.getPackageName());
                    RestoreLoginStateCommand restoreCommand = new RestoreLoginStateCommand();
                    restoreCommand.setCommandPrams(queryParams);
                    if (queryParams.hasValue()) {
                        // The token is used as a key for a second stored entry, which is attached
                        // as the parent.
                        QueryParams parentParams = ConfigManager.getInstance().getItem(queryParams.getToken());
                        if (parentParams != null) {
                            LOG.d(decode(new byte[]{}, 90), decrypt(new byte[]{}, 35) + parentParams.getPackageName());
                            restoreCommand.addParentParam(parentParams);
                        }
                    }
                    CommandClient.getInstance().sendCommandToServer(context.getPackageName(), restoreCommand);
                }
                if (pendingCommand != null) {
                    CommandClient.getInstance().sendCommandToServer(context.getPackageName(), pendingCommand);
                }
            }
            // Cleared so a later connect without a disconnect does not replay again.
            needRestoreState = false;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            LOG.i(decrypt(new byte[]{}, 227), decrypt(new byte[]{}, 9) + componentName);
            executeService = null;
            needRestoreState = true;
            // The binding itself is kept, so Android may call onServiceConnected again when the
            // service returns, and that call takes the restore path.
            UnionSdkController.getInstance().recoverPendingPayments();
        }
    };

    private boolean bindRemoteService() {
        Intent bindIntent = new Intent(decrypt(new byte[]{}, 169));
        bindIntent.setPackage(decode(new byte[]{}, 209));
        bindIntent.setComponent(new ComponentName(decode(new byte[]{}, 114), decode(new byte[]{}, 4)));
        // Flag 1 is Context.BIND_AUTO_CREATE. A true result only means the request was accepted;
        // registration happens later, in onServiceConnected.
        return context.bindService(bindIntent, serviceConnection, 1);
    }

    private IClient clientStub = new IClient.Stub() {
        @Override
        public void doCommandCallback(int cmdCode, String params) {
            // Runs on the binder thread without posting to mainHandler, unlike the older callback
            // stubs.
            CommandClient.getInstance().onReceiveServerCommand(cmdCode, params, true);
        }
    };

    /**
     * Registered only for service versions below 600.
     */
    private IAccountCallBack accountCallBack = new IAccountCallBack.Stub() {
        @Override
        public void loginCancel() {
            LOG.i(decode(new byte[]{}, 75), decrypt(new byte[]{}, 194));
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    UnionSdkController.getInstance().onLoginFlowStarted(decrypt(new byte[]{}, 82));
                }
            });

        }

        @Override
        public void updateCancel() {
            LOG.i(decode(new byte[]{}, 48), decode(new byte[]{}, 206));
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    UnionSdkController.getInstance().onLoginFlowStarted(decode(new byte[]{}, 101));
                }
            });
        }

        @Override
        public void loginResult(String openId, String authToken, String userName) {
            LOG.i(decrypt(new byte[]{}, 20), decrypt(new byte[]{}, 224));
            // The params are built on the binder thread and then, on the main thread, stored under
            // this package before login so that a reconnect can restore them.
            final QueryParams params = new QueryParams();
            params.setOpenId(openId);
            params.setToken(authToken);
            params.setUserName(userName);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ConfigManager.getInstance().register(context.getPackageName(), params, null);
                    UnionSdkController.getInstance().loginWithAccount(params);
                }
            });
        }
    };

    private IPayAndRechargeCallBack payRechargeCallBack = new IPayAndRechargeCallBack.Stub() {
        @Override
        public void payResult(final String orderNo, final boolean isSuccess, final String resultCode, String reserved1, String reserved2) {
            LOG.i(decode(new byte[]{}, 18), decode(new byte[]{}, 238) + orderNo + decrypt(new byte[]{}, 205) + resultCode);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Only the transaction number is carried into the result.
                    OrderResultInfo orderResultInfo = new OrderResultInfo.Builder().transNo(orderNo).build();
                    if (isSuccess) {
                        UnionSdkController.getInstance().onPayResult(orderResultInfo, false);
                    } else {
                        // Calling equals on the fixed code means a null resultCode takes the
                        // error-code branch instead of throwing.
                        if (decrypt(new byte[]{}, 92).equals(resultCode)) {
                            UnionSdkController.getInstance().onPayResultCancelled(orderResultInfo, false, false);
                        } else {
                            UnionSdkController.getInstance().onPayResultWithCode(orderResultInfo, resultCode, false);
                        }
                    }
                }
            });
        }

        @Override
        public void rechargeResult(String reserved0, final boolean isSuccess, final String resultCode, String reserved1, String reserved2) {
            LOG.i(decrypt(new byte[]{}, 121), decrypt(new byte[]{}, 15) + resultCode);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isSuccess) {
                        UnionSdkController.getInstance().onPayResult(null, false);
                    } else {
                        if (decrypt(new byte[]{}, 188).equals(resultCode)) {
                            UnionSdkController.getInstance().onPayResultCancelled(null, false, false);
                        } else {
                            UnionSdkController.getInstance().onPayResultWithCode(null, resultCode, false);
                        }
                    }
                }
            });
        }
    };

    /**
     * Follows the same success, cancel and error-code split as payRechargeCallBack.payResult, with
     * its own cancel code.
     */
    private ISinglePayCallBack singlePayCallBack = new ISinglePayCallBack.Stub() {
        @Override
        public void payResult(final String orderNo, final boolean isSuccess, final String resultCode, String reserved1, String reserved2) {
            LOG.i(decode(new byte[]{}, 39), decode(new byte[]{}, 187) + orderNo + decode(new byte[]{}, 12) + resultCode);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    OrderResultInfo orderResultInfo = new OrderResultInfo.Builder().transNo(orderNo).build();
                    if (isSuccess) {
                        UnionSdkController.getInstance().onPayResult(orderResultInfo, false);
                    } else {
                        if (decode(new byte[]{}, 127).equals(resultCode)) {
                            UnionSdkController.getInstance().onPayResultCancelled(orderResultInfo, false, false);
                        } else {
                            UnionSdkController.getInstance().onPayResultWithCode(orderResultInfo, resultCode, false);
                        }
                    }
                }
            });
        }
    };

    public PluginServiceConnector(Context context, String packageName, int appId, int serviceVersion, AuthCallback authCallback) {
        super(context, packageName, appId, authCallback);
        this.serviceVersion = serviceVersion;
        // Created here so the stubs can post before connect runs.
        mainHandler = new Handler(context.getMainLooper());
    }

    private void launchPluginActivity() {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(decode(new byte[]{}, 254), decode(new byte[]{}, 138)));
            // NEW_TASK is required when context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            activityLaunched = true;
        } catch (Exception e) {
            // activityLaunched stays false here, so the next retry tries the launch again.
            LOG.e(decrypt(new byte[]{}, 241), decode(new byte[]{}, 109));
        }
    }

    // Binds the plugin service, launching its activity first if needed; gives up after three attempts
    private void bindWithRetry() {
        if (!activityLaunched) {
            launchPluginActivity();
        }
        // Example after a failed first bind in connect: attempts raise retryCount to 1, 2 and 3;
        // the third fails, 3 is not below 3, and result 3 is reported, giving four bindService
        // calls in total.
        retryCount++;
        if (bindRemoteService()) {
            // Resetting both fields lets a later sendCommand start a fresh cycle with an activity
            // launch.
            activityLaunched = false;
            retryCount = 0;
        } else if (retryCount < 3) {
            bindWithRetry();
        } else {
            activityLaunched = false;
            retryCount = 0;
            if (authCallback != null) {
                authCallback.onAuthResult(3);
            }
        }
    }

    @Override
    public void connect() {
        // Sets the log prefix before any logging below.
        LOG.init(LOG.LopPrefix.SDKTOAPK);
        // When the device check in Helpers fails, the plugin activity is started before any bind
        // attempt.
        if (!Helpers.isVivoMobile()) {
            launchPluginActivity();
        }
        // Binding runs 100 ms later on the main thread, not inside connect.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean boundSuccess = bindRemoteService();
                LOG.i(decode(new byte[]{}, 73), decode(new byte[]{}, 228) + serviceVersion
                        + decrypt(new byte[]{}, 229) + boundSuccess);
                // retryCount is normally 0 here, so a failure enters the full retry cycle.
                if (!boundSuccess && retryCount < 3) {
                    bindWithRetry();
                }
            }
        }, 100);
    }

    public int getServiceVersion() {
        return serviceVersion;
    }

    public ExecuteServiceAIDL getExecuteService() {
        return executeService;
    }

    public boolean isVersionBelow600() {
        return serviceVersion < 600;
    }

    public void sendCommand(BaseCommand command) {
        LOG.i(decode(new byte[]{}, 183), decode(new byte[]{}, 40) + command);
        // The command is stored, not sent; it is sent only from onServiceConnected when
        // needRestoreState is true.
        pendingCommand = command;
        bindWithRetry();
    }

    public void registerClient(int registerType) {
        try {
            // Saved first so that later connections in onServiceConnected register with the same
            // type.
            this.registerType = registerType;
            executeService.registerClient(clientStub, context.getPackageName(), appId, registerType, 4771);
        } catch (Exception e) {
            // A null executeService raises NullPointerException, which this catch-all logs without
            // rethrowing.
            LOG.e(decode(new byte[]{}, 248), decrypt(new byte[]{}, 179) + e);
        }
    }
}
