/*
 * Runs a verification flow for a host Activity and routes commands and ability checks either
 * through a bound plugin service or through CommandClient, chosen by ClientSession's plugin mode.
 * startVerify records the callback, activity and app id, loads the account name and session token
 * for the package into paramMap, then either connects a PluginServiceConnector, whose onAuthResult
 * later starts PluginContext2, or starts PluginContext2 directly. onVerifyOk and onVerifyFailed
 * notify the callback, send a report and clear the per-run references. One shared instance holds
 * all of this state.
 */
package com.vivo.unionsdk.control;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.sdkplugin.PluginContext2;
import com.vivo.sdkplugin.report.ConfigManager;
import com.vivo.sdkplugin.report.QueryParams;
import com.vivo.unionsdk.auth.AuthTask;
import com.vivo.unionsdk.auth.PluginServiceConnector;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.dynamic.client.internal.ClientSession;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.params.ReportHelper;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

public class VerifyManager implements AuthTask.AuthCallback {
    private String appId;
    private String openId;
    private String sessionToken;
    private String accountName;
    private AuthenticCallback authCallback;
    private Activity hostActivity;
    /**
     * The no-argument Handler binds to the Looper of the thread that first loads InstanceHolder,
     * and it throws if that thread has no Looper.
     */
    private Handler mainHandler = new Handler();
    /**
     * Re-entry guard cleared only by the delayed runnable, not by resetState, so a second
     * startVerify within one second is ignored even if the first run has already finished.
     */
    private boolean verifying = false;
    private PluginServiceConnector serviceConn;
    /**
     * Reused across runs; putParams overwrites the same three keys each time, and getParams
     * returns this live map.
     */
    private HashMap<String, String> paramMap = new HashMap<String, String>();

    private VerifyManager() {
    }

    public static VerifyManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /**
     * The activity must be non-null, because its package name is read before any other work.
     */
    public void startVerify(AuthenticCallback callback, Activity activity, String appId) {
        if (verifying)
            return;

        LOG.d(StringDecryptorKt.decryptFromBase64(new byte[]{}, 173), XorDecoder.decode(new byte[]{}, 145) + activity.getPackageName());

        // Allow a new verification request after one second.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setVerifying(VerifyManager.this, false);
            }
        }, 1000L);

        verifying = true;
        authCallback = callback;
        hostActivity = activity;
        this.appId = appId;

        // This must run before putParams so the map gets the current values. If no QueryParams
        // match the package, accountName and sessionToken keep the values from an earlier run.
        loadAccountInfo(activity.getPackageName());
        putParams();

        ReportHelper.reportWithParams(hostActivity, StringDecryptorKt.decryptFromBase64(new byte[]{}, 184), new String[0]);

        initServiceConnection(activity);

        // In plugin mode serviceConn is set and the flow continues in onAuthResult; otherwise it
        // is null and PluginContext2 starts here, using the openId from setOpenId.
        if (serviceConn == null) {
            PluginContext2.create(callback, activity, appId, openId, accountName, sessionToken).start();
        }
    }

    /**
     * Null when there is no connection or the connector has no bound service yet.
     */
    private ExecuteServiceAIDL getExecuteService() {
        return serviceConn != null && serviceConn.getExecuteService() != null ? serviceConn.getExecuteService() : null;
    }

    private void loadAccountInfo(String packageName) {
        QueryParams params = ConfigManager.getInstance().findByPackage(packageName);
        if (params != null) {
            accountName = params.getEffectiveValue();
            sessionToken = params.getSessionToken();
        }
    }

    private void putParams() {
        paramMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 158), openId);
        paramMap.put(XorDecoder.decode(new byte[]{}, 103), accountName);
        paramMap.put(XorDecoder.decode(new byte[]{}, 253), sessionToken);
    }

    private void initServiceConnection(Context ctx) {
        if (isDynamicEnabled()) {
            int versionCode = Helpers.getAppVersionCode(ctx, XorDecoder.decode(new byte[]{}, 215));
            serviceConn = new PluginServiceConnector(ctx, StringDecryptorKt.decryptFromBase64(new byte[]{}, 161), 1, versionCode, this);
            serviceConn.connect();
            CommandClient.getInstance().init(ctx);
        } else {
            serviceConn = null;
        }
    }

    public boolean isDynamicEnabled() {
        return ClientSession.getInstance().isPluginMode();
    }

    /**
     * PluginContext2 starts whatever the code is, but a non-zero code drops the connection. Plugin
     * mode still selects the service path, so later commands are skipped and isVerified returns
     * false.
     */
    @Override
    public void onAuthResult(int resultCode) {
        if (resultCode != 0) {
            serviceConn = null;
        }
        PluginContext2.create(authCallback, hostActivity, appId, openId, accountName, sessionToken).start();
    }

    public void sendCommand(String packageName, BaseCommand command) {
        if (isDynamicEnabled()) {
            sendCommandViaService(packageName, command);
        } else {
            CommandClient.getInstance().sendCommandToServer(packageName, command);
        }
    }

    public boolean isVerified(String packageName) {
        return isDynamicEnabled() ? checkApkAbilityViaService(packageName) : CommandClient.getInstance().checkApkAbility(packageName);
    }

    /**
     * Does nothing when no service is bound; a RemoteException is only logged.
     */
    private void sendCommandViaService(String packageName, BaseCommand command) {
        try {
            if (getExecuteService() != null) {
                getExecuteService().doCommand(command.getCommandKey(), command.getJsonArg(), packageName, 4771);
            }
        } catch (RemoteException e) {
            LOG.i(XorDecoder.decode(new byte[]{}, 200), XorDecoder.decode(new byte[]{}, 72), e);
        }
    }

    private boolean checkApkAbilityViaService(String packageName) {
        // False when no service is available or when the remote call throws.
        if (getExecuteService() == null) return false;
        try {
            return getExecuteService().checkApkAbility(packageName, null, null);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Static setter that returns the value it stored; the delayed runnable in startVerify uses it
     * to clear the guard.
     */
    public static boolean setVerifying(VerifyManager vm, boolean value) {
        vm.verifying = value;
        return value;
    }

    public Map<String, String> getParams() {
        return paramMap;
    }

    public void onVerifyOk() {
        LOG.d(XorDecoder.decode(new byte[]{}, 174), XorDecoder.decode(new byte[]{}, 140));
        if (authCallback != null) {
            authCallback.verifyOk();
        }
        ReportHelper.reportWithParams(hostActivity, XorDecoder.decode(new byte[]{}, 7), new String[]{XorDecoder.decode(new byte[]{}, 248)});
        resetState();
    }

    public void onVerifyFailed(int errorCode) {
        LOG.d(XorDecoder.decode(new byte[]{}, 205), StringDecryptorKt.decryptFromBase64(new byte[]{}, 178) + errorCode);
        if (authCallback != null) {
            authCallback.verifyFailed(errorCode);
        }
        ReportHelper.reportWithParams(hostActivity, XorDecoder.decode(new byte[]{}, 192), new String[]{String.valueOf(errorCode)});
        resetState();
    }

    /**
     * Drops the per-run references and clears UnionSdkController's pending handler and pay bridge;
     * verifying and paramMap are left as they are.
     */
    private void resetState() {
        hostActivity = null;
        serviceConn = null;
        authCallback = null;
        UnionSdkController.getInstance().clearPendingStatusHandler();
        UnionSdkController.getInstance().clearPayBridge();
    }

    public static class InstanceHolder {
        public static VerifyManager INSTANCE = new VerifyManager();
    }
}
