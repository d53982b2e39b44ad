/*
 * Coordinates a game's requests for payment, login, user center, vibration, helper windows,
 * community and real-name data, and turns each into a command object sent through CommandClient to
 * a separate service. initSdk must run first: it sets up the context, main-thread Handler,
 * PayLauncher and AuthController that nearly every other method depends on. Readiness is read from
 * the AuthController state in checkSdkState, where 0 means ready. A request made before that is
 * parked in the pending fields, marked by pendingPayAction, and replayed by onServiceConnected(0).
 * Results come back through the on* methods, which look up the stored callbacks by key, fire them
 * and remove them.
 */
package com.vivo.unionsdk.control;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.sdkplugin.report.ConfigManager;
import com.vivo.sdkplugin.report.PhoneMasker;
import com.vivo.sdkplugin.report.QueryParams;
import com.vivo.unionsdk.ApiConfig;
import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.SdkPreferences;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.CancelVibrateCommand;
import com.vivo.unionsdk.cmd.ClientLaunchCommand;
import com.vivo.unionsdk.cmd.ClientLoginCommand;
import com.vivo.unionsdk.cmd.ClientReconnectRemoteCommand;
import com.vivo.unionsdk.cmd.ClientRequestLogoutCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.CommandServer;
import com.vivo.unionsdk.cmd.ConfigurationChangedCommand;
import com.vivo.unionsdk.cmd.GameVibrateCommand;
import com.vivo.unionsdk.cmd.GetRealNameInfoCommand;
import com.vivo.unionsdk.cmd.HideAssitViewCommand;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.cmd.JumpIndirectCommand;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.cmd.MissOrderHandlerCommand;
import com.vivo.unionsdk.cmd.QueryVibrateEnableStatusCommand;
import com.vivo.unionsdk.cmd.RegisterLoginCommand;
import com.vivo.unionsdk.cmd.RegisterSecretaryCommand;
import com.vivo.unionsdk.cmd.RequestCommunityCommand;
import com.vivo.unionsdk.cmd.RestoreLoginStateCommand;
import com.vivo.unionsdk.cmd.RoleInfoReportCommand;
import com.vivo.unionsdk.cmd.ShowAssitViewCommand;
import com.vivo.unionsdk.cmd.ShowCoolLightCommand;
import com.vivo.unionsdk.cmd.ShowSecretaryCommand;
import com.vivo.unionsdk.cmd.VivoUnionCommand;
import com.vivo.unionsdk.activity.ActivityStateListener;
import com.vivo.unionsdk.activity.ActivityStateManager;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.pay.PayManager;
import com.vivo.unionsdk.params.ReportHelper;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UnionSdkController {

    /**
     * Created lazily by getInstance under the class lock, so the whole process shares this one
     * controller.
     */
    private static UnionSdkController instance = null;
    /**
     * Taken from the config in initSdk. Values 0, 1 and 2 select different logout, device-helper
     * and pay-parameter behaviour, and startPay also tests it against -1.
     */
    private int appType;

    /**
     * Starts true and initSdk sets it true again. updateAssistView reads it to decide whether a
     * missing stored account should suppress the assist view.
     */
    private boolean sdkInitialized = true;
    /**
     * Set true once initMissOrderHandler has created accountManager, and set false when
     * setMissOrderHandler finds the version unsupported. sendAccountRequest and reportMissedOrders
     * do nothing while it is false.
     */
    private boolean payReady;
    /**
     * Application context from initSdk. Being non-null is also what makes a second initSdk call
     * return early, and checkSdkState throws while it is null.
     */
    private Context context;
    /**
     * Bound to the main looper in initSdk. Until then runOnMainThread drops every task it is
     * given.
     */
    private Handler mainHandler;
    private boolean selfCheckEnabled = true;

    /**
     * Its getState value drives checkSdkState: 0 is ready, 1 and 2 wait without a restart, and any
     * other value triggers start().
     */
    private com.vivo.unionsdk.auth.AuthController orderManager;

    private String appPackageName;

    /**
     * Process-wide counter used for recharge transaction numbers. It is read and incremented
     * without a lock.
     */
    private static int requestSequence = 0;

    /**
     * Created lazily on the main thread by addAccountCallback. Being a HashSet, adding the same
     * callback twice keeps one entry, so each login event reaches it once.
     */
    private HashSet<VivoAccountCallback> accountCallbacks;

    /**
     * Created only in initMissOrderHandler. sendAccountRequest and reportMissedOrders throw if
     * payReady is true while this is still null.
     */
    private com.vivo.sdkplugin.missorder.MissOrderManager accountManager;

    private com.vivo.unionsdk.DeviceHelper deviceHelper;
    /**
     * Built at most once, on the first successful service connection, and then handed to
     * addShutdownHook.
     */
    private Thread shutdownThread = null;
    /**
     * Launch gate and ability checker for pay, user center and the optional features. Each ability
     * check decides whether the matching command is sent at all.
     */
    private PayLauncher sessionGuard;
    /**
     * Pay callbacks waiting for a result, keyed by the pay info's callback key or by a recharge
     * transaction number. The onPayResult methods remove an entry once it has been delivered.
     */
    private HashMap<String,VivoPayCallback> payCallbacks = new HashMap<String,VivoPayCallback>();
    /**
     * Sign-pay callbacks keyed by the agreement number. onSignPayCallback removes the entry, so
     * each fires at most once.
     */
    private HashMap<String,SignPayResultCallback> signPayCallbacks = new HashMap<String,SignPayResultCallback>();
    /**
     * Only one exit dialog can be outstanding. A second requestExitConfirm before the answer
     * replaces the stored callback.
     */
    private VivoExitCallback exitCallback;
    private com.vivo.sdkplugin.pay.PayInfoCallback payBridge;
    private com.vivo.sdkplugin.callback.ResultCallback pendingStatusHandler;
    private VibrateStatusCallback vibrateStatusCallback;
    private Map<String, VivoCallback> callbacks = new HashMap<>();
    private VivoCommunityCallback communityCallback;
    private VivoRealNameInfoCallback realNameInfoCallback;

    /**
     * -1 means nothing is deferred; otherwise one of the constants below names the single request
     * onServiceConnected should replay. A later deferred request overwrites an earlier one, along
     * with the shared pending fields.
     */
    private int pendingPayAction = -1;
    /**
     * Marks a deferred openUserCenter call, not a payment.
     */
    private static final int PAY_COLD_START = 0;
    private static final int PAY_REQUEST = 1;
    private static final int PAY_REQUEST_2_0 = 2;
    private static final int PAY_REQUEST_UNIT = 3;
    private static final int REGISTER_ACCOUNT = 4;
    private static final int PAY_SIGN = 5;
    /**
     * Marks a deferred miss-order handler registration from setMissOrderHandler.
     */
    private static final int PAY_15 = 6;
    /**
     * The single shared progress dialog; showProgressDialog dismisses any previous one before
     * creating a new one.
     */
    private ProgressDialog progressDialog;

    private Activity pendingActivity;

    private VivoRechargeInfo pendingRechargeInfo;

    private VivoPayInfo pendingPayInfo;

    private SignPayInfo pendingSignPayInfo;

    /**
     * User mode saved with a deferred startPayWithMode call so the replay passes the same value.
     */
    private int pendingPayMode;

    private VivoPayCallback pendingPayCallback;

    private SignPayResultCallback pendingSignPayCallback;

    private SecretaryHandler secretaryHandler;

    private boolean secretaryReady = false;

    private MissOrderEventHandler missOrderHandler;

    /**
     * registerLogin stores openId here, accountId in pendingLoginToken, accountType in
     * pendingLoginExtra and origin in pendingLoginOpenId. The replay passes them back in the same
     * order, so the round trip keeps every argument in its original position.
     */
    private String pendingLoginId;

    private String pendingLoginOpenId;

    private String pendingLoginToken;

    private String pendingLoginExtra;

    /**
     * One-shot callback. onRealNameResult forwards to it only while it is non-null, and
     * notifyRealNameStatus clears it after use.
     */
    private FillRealNameCallback realNameCallback;

    /**
     * Width at index 0 and height at index 1. It is filled lazily from SdkPreferences or set by
     * updateScreenSize.
     */
    private int[] screenSize;


    /**
     * Reacts to package broadcasts about one specific package by rescheduling refreshTask.
     * Broadcasts about any other package, or with no data URI, end at the name check.
     */
    private BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Uri uri = intent.getData();
            // A missing data URI leaves name null, which then fails the equals check below and
            // returns.
            String name = uri != null ? uri.getSchemeSpecificPart() : null;
            String log = XorDecoder.decode(new byte[] {}, 1) + action
                    + StringDecryptorKt.decryptFromBase64(new byte[] {}, 85) + name;
            LOG.i(XorDecoder.decode(new byte[] {}, 142), log);

            if (!XorDecoder.decode(new byte[] {}, 4).equals(name)) {
                return;
            }


            // Both accepted actions do the same thing. Removing the pending task before posting
            // means a burst of broadcasts within 500 ms leads to a single refresh.
            if (XorDecoder.decode(new byte[] {}, 36).equals(action)) {
                mainHandler.removeCallbacks(refreshTask);
                mainHandler.postDelayed(refreshTask, 500);
            } else if (XorDecoder.decode(new byte[] {}, 79).equals(action)) {
                mainHandler.removeCallbacks(refreshTask);
                mainHandler.postDelayed(refreshTask, 500);
            }
        }
    };

    /**
     * Restarts the AuthController and clears the launch flags, so a later launch attempt is not
     * blocked by an earlier one.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            orderManager.start();
            if (sessionGuard != null) {
                sessionGuard.clearStartFlags();
            }
        }
    };

    /**
     * Private so that getInstance is the only way to get the controller.
     */
    private UnionSdkController() {

    }

    /**
     * Registered on the application context in initSdk. The filter matches two actions limited to
     * one data scheme, which the receiver above narrows further by package name.
     */
    private void registerPackageReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("");
        intentFilter.addAction("");
        intentFilter.addDataScheme(StringDecryptorKt.decryptFromBase64(new byte[] {}, 186));
        context.registerReceiver(packageReceiver, intentFilter);
    }


    /**
     * Sends one fixed event. startPay and startPayWithMode call it only after the pay launch is
     * accepted.
     */
    private void reportSdkEvent() {
        String[] reportParams = new String[]{XorDecoder.decode(new byte[] {}, 220)};
        ReportHelper.reportWithParams(context, XorDecoder.decode(new byte[] {}, 86), reportParams);
    }

    /**
     * <p>Description: 注册补单处理器</p>
     */
    private void initMissOrderHandler() {
        // Tells the service that a miss-order handler exists, then builds the local manager around
        // missOrderHandler. Setting payReady last keeps the query methods idle until
        // accountManager exists.
        MissOrderHandlerCommand command = new MissOrderHandlerCommand();
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);
        accountManager = new com.vivo.sdkplugin.missorder.MissOrderManager(context, missOrderHandler);
        payReady = true;
    }

    /**
     * <p>Description: 注册超级小秘书</p>
     */
    private void registerSecretary() {
        // secretaryReady is set only here, so notifySecretaryMessageCount stays idle until the
        // service has been told about the handler.
        RegisterSecretaryCommand command = new RegisterSecretaryCommand();
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);
        secretaryReady = true;
    }

    /**
     * <p>Description: 添加生命周期监听</p>
     */
    private void registerLifecycleListeners() {
        // The state codes come from ActivityStateManager. 4 shows the assist view, 7 hides it at
        // once, 5 hides it after 200 ms, and 6 may log out. appType 0 also gets foreground and
        // background calls on deviceHelper.
        ActivityStateManager.getInstance().addListener(new ActivityStateListener() {
            @Override
            public void onStateChanged(int state) {
                switch (state) {
                    case 4:

                        // For app types 0 and 1, a running deviceHelper is stopped when state 4
                        // arrives and restarted only by the delayed state-6 task below.
                        if (appType == 0 || appType == 1) {
                            if (deviceHelper.isStarted()) {
                                deviceHelper.stop();
                            }
                        }
                        updateAssistView(StringDecryptorKt.decryptFromBase64(new byte[] {}, 55));
                        if (appType == 0) {
                            deviceHelper.onForeground();
                        }
                        break;

                    case 7:
                        hideAssistViewOnState(0, StringDecryptorKt.decryptFromBase64(new byte[] {}, 81));

                        if (appType == 0) {
                            deviceHelper.onBackground();
                        }
                        break;
                    case 6:

                        // The 200 ms delay and the state re-check mean a quick move out of state 6
                        // cancels the logout and the device-helper restart.
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (ActivityStateManager.getInstance().getState() == 6) {
                                    requestLogout(20001);
                                    if (appType == 0
                                            || appType == 1) {
                                        if (!deviceHelper.isStarted()) {
                                            deviceHelper.start();
                                        }
                                    }
                                }
                            }
                        }, 200);
                        break;

                    case 5:
                        hideAssistViewOnState(200, XorDecoder.decode(new byte[] {}, 52));

                        if (appType == 0) {
                            deviceHelper.onBackground();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // Forwards configuration changes only while checkSdkState(false) reports the ready state.
        // The check shows no toast, and it throws if the context has been cleared.
        context.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                if (checkSdkState(false)) {
                    CommandClient.getInstance().sendCommandToServer(context.getPackageName(),
                            new ConfigurationChangedCommand());
                }
            }

            @Override
            public void onLowMemory() {

            }
        });

    }

    /**
     * <p>Description: 结束所有未完成的支付回调</p>
     */
    public void recoverPendingPayments() {
        // Whether an activity currently exists decides the assist-view retry at the end.
        boolean isCreated = ActivityStateManager.getInstance().getCurrentActivity() != null;
        String log = StringDecryptorKt.decryptFromBase64(new byte[] {}, 148) + isCreated;
        LOG.i(XorDecoder.decode(new byte[] {}, 197), log);
        try {
            Set<Map.Entry<String, VivoPayCallback>> entries = payCallbacks.entrySet();
            // Every waiting pay callback is completed with -100 and a result carrying only its key
            // as the transaction number. The map is then emptied, so later results for those keys
            // find no callback.
            for (Map.Entry<String, VivoPayCallback> entry : entries) {
                String key = entry.getKey();
                VivoPayCallback callback = entry.getValue();
                notifyPayResult(-100, new OrderResultInfo.Builder()
                        .transNo(key).build(), callback);
            }
            payCallbacks.clear();
            com.vivo.unionsdk.auth.AuthTask task = orderManager.getTask();

            // The assist view is refreshed only for a connector task whose version is at least
            // 620, with an activity present. retryCount is never reset here, so this happens at
            // most five times over the controller's life.
            if (task instanceof com.vivo.unionsdk.auth.PluginServiceConnector && isCreated
                    && !((com.vivo.unionsdk.auth.PluginServiceConnector) task).isVersionBelow620()
                    && retryCount < 5) {
                retryCount++;
                LOG.d(StringDecryptorKt.decryptFromBase64(new byte[] {}, 36),
                        StringDecryptorKt.decryptFromBase64(new byte[] {}, 110));
                updateAssistView(XorDecoder.decode(new byte[] {}, 211));

            }
        } catch (Exception e) {
            String error = StringDecryptorKt.decryptFromBase64(new byte[] {}, 121) + e;
            LOG.e(XorDecoder.decode(new byte[] {}, 5), error);
        }
    }
    /**
     * Counts assist-view refreshes done by recoverPendingPayments; the limit there is five.
     */
    private int retryCount;

    /**
     * With the context gone, checkSdkState throws and initSdk's already-initialized guard no
     * longer blocks a second initialization.
     */
    public void clearContext() {
        context = null;
    }

    public static synchronized UnionSdkController getInstance() {
        if (instance == null) {
            instance = new UnionSdkController();
        }
        return instance;
    }

    /**
     * Post-increment returns the current value, so the first call gives 0 and the next gives 1.
     */
    public static int getNextRequestSequence() {
        return requestSequence++;
    }

    private void removePayCallback(String id) {
        String log = StringDecryptorKt.decryptFromBase64(new byte[] {}, 140) + id;
        LOG.d(XorDecoder.decode(new byte[] {}, 2), log);
        payCallbacks.remove(id);
    }

    /**
     * Chooses a forum route from an installed app's version code and from whether an account is
     * stored for this package. For example, a stored account with version 1200 takes the URL
     * route, while no stored account with version 1200 takes the final route.
     */
    private void jumpToForum() {
        int version = Helpers.getAppVersionCode(context, XorDecoder.decode(new byte[] {}, 42));
        QueryParams params = ConfigManager.getInstance().findByPackage(appPackageName);
        boolean exist = params != null;
        // A stored account with a version below 600 does not match the second test either, since
        // that test needs no account, so it also takes the final route.
        if (exist && version >= 600) {
            if (version >= 1540) {
                JumpIndirectCommand command = new JumpIndirectCommand();
                command.setParams(VivoConstants.JumpType.FORUM);
                CommandClient.getInstance().sendCommandToServer(appPackageName, command);
            } else {
                HashMap<String, String> param = new HashMap<>();
                param.put(XorDecoder.decode(new byte[] {}, 118),
                        StringDecryptorKt.decryptFromBase64(new byte[] {}, 71));
                param.put(StringDecryptorKt.decryptFromBase64(new byte[] {}, 229),
                        StringDecryptorKt.decryptFromBase64(new byte[] {}, 55));
                // Builds the URL by putting this package's name in place of a placeholder inside a
                // fixed template.
                String url = StringDecryptorKt.decryptFromBase64(new byte[] {}, 52)
                        .replace((XorDecoder.decode(new byte[] {}, 17)), appPackageName);
                JumpUtils.jumpTo(getTopActivity(), url, appPackageName, param);
            }
        } else if (!exist && version >= 1500) {
            HashMap<String, String> param = new HashMap<>();
            param.put(XorDecoder.decode(new byte[] {}, 202), String.valueOf(true));
            JumpUtils.jumpTo(getTopActivity(), 2, appPackageName, param);
        } else {
            HashMap<String, String> param = new HashMap<>();
            param.put(XorDecoder.decode(new byte[] {}, 201), String.valueOf(26));
            param.put(StringDecryptorKt.decryptFromBase64(new byte[] {}, 56), String.valueOf(true));
            JumpUtils.jumpToClientActivity(getTopActivity(),
                    StringDecryptorKt.decryptFromBase64(new byte[] {}, 19), context.getPackageName(), param);
        }
    }

    /**
     * <p>Description: 免密代扣</p>
     */
    public void payWithAgreement(final Activity activity, final VivoPayInfo payInfo,
            final VivoPayCallback callback) {
        // An agreement number is required. After marking the order as withhold, payWithCpOrder
        // also requires a CP order number, so both must be present.
        if (payInfo == null || TextUtils.isEmpty(payInfo.getCpAgreementNo())) {
            notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(payInfo),
                    callback);
        } else {
            payInfo.setWithHoldPay(true);
            payWithCpOrder(activity, payInfo, callback);
        }

    }

    /**
     * <p>Description: 服务连接结果回调</p>
     * @param result 结果码，0 表示成功
     */
    public void onServiceConnected(int result) {

        // Builds a single log line with the result, the current task, the app type and the
        // package.
        String log = StringDecryptorKt.decryptFromBase64(new byte[] {}, 81) + result
                + StringDecryptorKt.decryptFromBase64(new byte[] {}, 113) + orderManager.getTask()
                + StringDecryptorKt.decryptFromBase64(new byte[] {}, 55)
                + getAppTypeOf(context, context.getPackageName())
                + XorDecoder.decode(new byte[] {}, 136) + "4771"
                + StringDecryptorKt.decryptFromBase64(new byte[] {}, 28)
                + XorDecoder.decode(new byte[] {}, 102)
                + XorDecoder.decode(new byte[] {}, 14)
                + context.getPackageName();
        LOG.i(XorDecoder.decode(new byte[] {}, 235), log);
        // While SdkStarter is not running, the result is only stored as a login type and nothing
        // below runs.
        if (!SdkStarter.getInstance().isRunning()) {

            LOG.i(StringDecryptorKt.decryptFromBase64(new byte[] {}, 131),
                    StringDecryptorKt.decryptFromBase64(new byte[] {}, 3));
            SdkStarter.getInstance().setLoginType(result);
            return;
        }
        switch (result) {
            case 0:
                // A context cleared after initSdk ends the success path before any command is
                // sent.
                if (context == null) {
                    return;
                }

                // ConfigManager and CommandClient are initialized and pointed at the current task
                // before any command goes out, since every send below depends on them.
                ConfigManager.getInstance().init(context);
                CommandClient.getInstance().init(context);
                CommandClient.getInstance().onInvokerChanged(orderManager.getTask());

                ClientLaunchCommand command = new ClientLaunchCommand();
                command.setParams(ChannelInfoManager.getInstance().getChannelInfo(),
                        Helpers.formatPackageVersion(context));
                CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);

                CommandClient.getInstance().sendCommandToServer(context.getPackageName(),
                        new ClientReconnectRemoteCommand());

                // Restores the stored login of this package on the service side. For a
                // sub-account, the parent account's data is attached too when the parent can be
                // found.
                QueryParams params = ConfigManager.getInstance().findByPackage(context.getPackageName());
                if (params != null) {
                    String log1 = StringDecryptorKt.decryptFromBase64(new byte[] {}, 7) + params.getOpenId();
                    LOG.d(XorDecoder.decode(new byte[] {}, 236), log1);
                    RestoreLoginStateCommand cmd = new RestoreLoginStateCommand();
                    cmd.setCommandPrams(params);

                    if (params.isSubAccount()) {
                        QueryParams parentParams = ConfigManager.getInstance().getItem(
                                params.getParentId());
                        if (parentParams != null) {
                            String log2 = StringDecryptorKt.decryptFromBase64(new byte[] {}, 127)
                                    + parentParams.getOpenId();
                            LOG.d(XorDecoder.decode(new byte[] {}, 30), log2);
                            cmd.addParentParam(parentParams);
                        }
                    }

                    CommandClient.getInstance().sendCommandToServer(context.getPackageName(), cmd);
                }
                sessionGuard.onResumed();

                ReportHelper.prepareCookies(context);

                if (appType == 0 || appType == 1) {
                    deviceHelper.prepare();
                }
                // Built only on the first success. Adding the same thread again on a later
                // connection makes Runtime.addShutdownHook throw IllegalArgumentException, which
                // the catch below turns into a log entry.
                if (shutdownThread == null) {
                    shutdownThread = ThreadUtils.sThreadFactory.newThread(new Runnable() {
                        @Override
                        public void run() {
                            LOG.i(StringDecryptorKt.decryptFromBase64(new byte[] {}, 167),
                                    StringDecryptorKt.decryptFromBase64(new byte[] {}, 3));
                            hideAssistView(appPackageName, 0, StringDecryptorKt.decryptFromBase64(new byte[] {}, 115));
                        }
                    });
                }
                try {
                    Runtime.getRuntime().addShutdownHook(shutdownThread);
                } catch (Exception e) {
                    LOG.e(StringDecryptorKt.decryptFromBase64(new byte[] {}, 121),
                            XorDecoder.decode(new byte[] {}, 36), e);
                }

                updateAssistView(StringDecryptorKt.decryptFromBase64(new byte[] {}, 255));
                // 继续执行SDK就绪前挂起的请求
                if (pendingPayAction == PAY_COLD_START) {

                    dismissProgressDialog(pendingActivity);
                    if (pendingActivity != null) {
                        openUserCenter(pendingActivity);
                    }
                } else if (pendingPayAction == PAY_REQUEST) {
                    dismissProgressDialog(pendingActivity);
                    if (pendingActivity != null && pendingPayInfo != null && pendingPayCallback != null) {
                        startPay(pendingActivity, pendingPayInfo, pendingPayCallback);
                        pendingActivity = null;
                        pendingPayInfo = null;
                        pendingPayCallback = null;
                    }
                } else if (pendingPayAction == PAY_REQUEST_2_0) {
                    dismissProgressDialog(pendingActivity);
                    if (pendingActivity != null && pendingPayInfo != null && pendingPayCallback != null) {
                        startPayWithMode(pendingActivity, pendingPayInfo, pendingPayCallback, pendingPayMode);
                    }
                } else if (pendingPayAction == PAY_REQUEST_UNIT) {
                    dismissProgressDialog(pendingActivity);
                    if (pendingActivity != null && pendingRechargeInfo != null && pendingPayCallback != null) {
                        startRecharge(pendingActivity, pendingRechargeInfo, pendingPayCallback);
                    }
                } else if (pendingPayAction == REGISTER_ACCOUNT) {
                    dismissProgressDialog(pendingActivity);
                    if (pendingActivity != null && pendingLoginId != null) {
                        registerLogin(pendingActivity, pendingLoginId, pendingLoginToken,
                                pendingLoginExtra, pendingLoginOpenId);
                    }
                } else if (pendingPayAction == PAY_SIGN) {
                    dismissProgressDialog(pendingActivity);
                    if (pendingActivity != null && pendingSignPayInfo != null && pendingSignPayCallback != null) {
                        startSignPay(pendingActivity, pendingSignPayInfo, pendingSignPayCallback);
                        pendingActivity = null;
                        pendingSignPayInfo = null;
                        pendingSignPayCallback = null;
                    }
                } else if (pendingPayAction == PAY_15) {
                    // A deferred miss-order registration calls initMissOrderHandler directly, with
                    // the handler saved by setMissOrderHandler.
                    initMissOrderHandler();
                }
                break;

            // A non-zero result does nothing: deferred requests stay parked and their progress
            // dialog runs out on its own timer.
            default:
                break;
        }
    }

    /**
     * Requires a successful miss-order setup. The order query itself is posted to the main thread,
     * while the report is sent at once on the calling thread.
     */
    public void sendAccountRequest(final String unionId) {
        if (!payReady) {
            LOG.e(XorDecoder.decode(new byte[] {}, 92), StringDecryptorKt.decryptFromBase64(new byte[] {}, 149));
            return;
        }
        if (accountManager == null) {
            throw new RuntimeException(StringDecryptorKt.decryptFromBase64(new byte[] {}, 31));
        }
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                accountManager.sendQueryOrderCommand();
            }
        });

        String[] reportParams = new String[]{XorDecoder.decode(new byte[] {}, 128)};
        ReportHelper.reportWithParams(context, XorDecoder.decode(new byte[] {}, 230), reportParams);
    }

    /**
     * The type code says why the logout happens: 20000 comes from exit confirm, 20001 from the
     * delayed state-6 check, and 20002 from requestSilentLogout.
     */
    public void requestLogout(int type) {
        // App types 0 and 2 never send a logout command; they only clear the launch flags.
        if (appType == 0 || appType == 2) {
            if (sessionGuard != null) {
                sessionGuard.clearStartFlags();
            }
            return;
        }

        if (context == null) {
            return;
        }
        QueryParams params = ConfigManager.getInstance().findByPackage(context.getPackageName());
        boolean needShowFloatMenu = params != null;
        String log = StringDecryptorKt.decryptFromBase64(new byte[] {}, 221) + type
                + XorDecoder.decode(new byte[] {}, 179) + needShowFloatMenu;
        LOG.i(XorDecoder.decode(new byte[] {}, 64), log);
        int appVersionCode = Helpers.getAppVersionCode(context, StringDecryptorKt.decryptFromBase64(new byte[] {}, 91));
        // The command is sent only if a stored account exists or the app version code is at least
        // 1500. For example, version 1400 with no stored account returns silently.
        if (1500 > appVersionCode && !needShowFloatMenu) {
            return;
        }
        ClientRequestLogoutCommand command = new ClientRequestLogoutCommand();
        command.setCommandParams(type);
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);
    }

    /**
     * Returns null before initSdk has created the AuthController.
     */
    public com.vivo.unionsdk.auth.AuthTask getCurrentOrderStatus() {
        if (orderManager == null) {
            return null;
        }
        return orderManager.getTask();
    }

    public Activity getTopActivity() {
        return ActivityStateManager.getInstance().getCurrentActivity();
    }

    public void refreshOrderStatus() {
        if (orderManager != null) {
            // A ready controller (state 0) is left alone; any other state restarts it.
            if (orderManager.getState() == 0) {
                LOG.d(StringDecryptorKt.decryptFromBase64(new byte[] {}, 239), XorDecoder.decode(new byte[] {}, 249));
                return;
            }
            orderManager.start();
        }
    }

    public boolean isSelfCheck() {
        return selfCheckEnabled;
    }

    /**
     * Posted to the main thread. It needs the ready state and the tertiary ability, and shows no
     * toast when either is missing.
     */
    public void showSecretary() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (!checkSdkState(false)) {
                    return;
                }
                if (!sessionGuard.hasTertiaryAbility()) {
                    return;
                }
                ShowSecretaryCommand command = new ShowSecretaryCommand();
                CommandClient.getInstance().sendCommandToServer(appPackageName, command);
            }
        });
    }

    public void requestSilentLogout() {
        requestLogout(20002);
    }

    public void requestAccountInfo() {
        updateAssistView(StringDecryptorKt.decryptFromBase64(new byte[] {}, 30));
    }

    public void requestAccountCheck() {
        updateAssistView(StringDecryptorKt.decryptFromBase64(new byte[] {}, 114));
    }

    /**
     * Backs getAppTypeOf for calls about this app's own package.
     */
    private int getAppTypeValue() {
        return appType;
    }

    /**
     * <p>Description: CP订单, 带CP订单号</p>
     */
    public void payWithCpOrder(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        // Orders without a CP order number fail at once with -1. Valid ones are marked as pushed
        // by the SDK and go through startPay.
        if (payInfo == null || TextUtils.isEmpty(payInfo.getCpOrderNo())) {
            notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(payInfo),callback);
        } else {
            payInfo.setPushBySdk(true);
            startPay(activity, payInfo, callback);
        }


    }

    /**
     * <p>Description: CP订单, 带CP订单号和用户模式</p>
     */
    public void payWithCpOrderAndMode(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback,
            int userMode) {
        // Same check as payWithCpOrder, but goes through the user-mode pay path.
        if (payInfo == null || TextUtils.isEmpty(payInfo.getCpOrderNo())) {
            notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(payInfo), callback);
        } else {
            payInfo.setPushBySdk(true);
            startPayWithMode(activity, payInfo, callback, userMode);
        }
    }

    /**
     * <p>Description: 控制呼吸灯</p>
     */
    public void showCoolLight(final int level) {
        // Needs the ready state (with a toast otherwise) and the primary ability; a missing
        // ability is only logged.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (!isSdkEnabled()) {
                    return;
                }
                if (!sessionGuard.hasPrimaryAbility()) {
                    LOG.w(XorDecoder.decode(new byte[] {}, 8), XorDecoder.decode(new byte[] {}, 105));
                    return;
                }
                ShowCoolLightCommand command = new ShowCoolLightCommand();
                command.setLevel(level);
                CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);
            }
        });
    }

    /**
     * <p>Description: 打开用户中心</p>
     */
    public void openUserCenter(final Activity activity) {
        // When ready, the pending action is cleared and the user-center jump is sent only if the
        // launch gate accepts it. Otherwise the call is parked as PAY_COLD_START and replayed
        // after connection.
        if (activity == null) {
            return;
        }
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (isSdkEnabled()) {
                    ChannelInfoManager.getInstance().loadChannelInfo();
                    pendingPayAction = -1;

                    if (sessionGuard.startPayWithMode(activity, appType)) {

                        Map<String, String> params1 = new HashMap<String, String>();
                        params1.put(XorDecoder.decode(new byte[] {}, 5), String.valueOf(false));
                        String uuid = SdkPreferences.getInstance(context).getUuid();
                        params1.put(XorDecoder.decode(new byte[] {}, 98), uuid);

                        // An extra flag is added only when ChannelStore holds true for the
                        // caller's package.
                        if (ChannelStore.getInstance(activity).getBoolean(
                                activity.getPackageName(), false)) {
                          LOG.i(XorDecoder.decode(new byte[] {}, 48),
                                  StringDecryptorKt.decryptFromBase64(new byte[] {}, 117));
                            params1.put(StringDecryptorKt.decryptFromBase64(new byte[] {}, 226), String.valueOf(true));
                        }

                        String[] reportParams = new String[]{};
                        ReportHelper.reportWithParams(context,
                                XorDecoder.decode(new byte[] {}, 127), reportParams);

                        JumpCommand command = new JumpCommand(activity, 2, params1);
                        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(),
                                command);
                    }
                } else {

                    pendingPayAction = PAY_COLD_START;
                    pendingActivity = activity;
                    showProgressDialog(activity);
                    LOG.i(StringDecryptorKt.decryptFromBase64(new byte[] {}, 178),
                            StringDecryptorKt.decryptFromBase64(new byte[] {}, 34));
                }
            }
        });

    }

    /**
     * <p>Description: 超级小秘书消息数量</p>
     */
    public void notifySecretaryMessageCount(int messageCount) {
        // The count is forwarded only after registerSecretary has run, which needs the tertiary
        // ability.
        if (!secretaryReady) {
            LOG.e(XorDecoder.decode(new byte[] {}, 80), StringDecryptorKt.decryptFromBase64(new byte[] {}, 119));
            return;
        }
        secretaryHandler.onMessageCountChanged(messageCount);
    }

    /**
     * <p>Description: 支付接口</p>
     */
    public void payOrder(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        // Same as payWithCpOrder, including the CP order number check.
        payWithCpOrder(activity, payInfo, callback);
    }

    /**
     * <p>Description: 退出确认</p>
     */
    public void handleExitConfirm(String packageName) {
        // The logout (type 20000) is requested before the game's confirm callback runs. Launch
        // flags are cleared even when no exit callback is waiting.
        String log = XorDecoder.decode(new byte[] {}, 250) + packageName;
        LOG.d(XorDecoder.decode(new byte[] {}, 101), log);
        if (exitCallback != null) {
            requestLogout(20000);
            exitCallback.onExitConfirm();
            exitCallback = null;
        }
        if (sessionGuard != null) {
            sessionGuard.clearStartFlags();
        }
    }

    /**
     * <p>Description: 获取支付信息</p>
     */
    private Map<String, String> buildPayParams(VivoPayInfo params) {
        // Fills user fields on the pay info by app type. Type 1 copies uid, open id and token from
        // the stored account, type 2 copies the external uid into uid, and any other type only
        // logs.
        String uid = null;
        if (appType == 1) {
            QueryParams req = ConfigManager.getInstance().findByPackage(appPackageName);
            if (req != null) {
                uid = req.getOpenId();
                params.setUid(req.getUid());
                params.setExtUid(req.getOpenId());
                params.setToken(req.getToken());
            }
        } else if (appType == 2) {
            params.setUid(params.getExtUid());
        } else {
            LOG.e(StringDecryptorKt.decryptFromBase64(new byte[] {}, 70),
                    StringDecryptorKt.decryptFromBase64(new byte[] {}, 174));
        }

        Map<String, String> payParams = params.toMapParams();
        // The extra uid entry holds the stored open id for app type 1 with a stored account, and
        // null in every other case.
        payParams.put(XorDecoder.decode(new byte[] {}, 195), uid);
        return payParams;
    }

    private String getAppPackage() {
        return appPackageName;
    }

    /**
     * <p>Description: 处理账号注销</p>
     */
    public void onSignPayStatus(int code) {
        // Codes 0 and 1 are sent to account callbacks as a logout with that code; other codes only
        // clear the launch flags. In every case the assist view is hidden afterwards.
        String log = StringDecryptorKt.decryptFromBase64(new byte[] {}, 174) + code;
        LOG.i(StringDecryptorKt.decryptFromBase64(new byte[] {}, 83), log);
        if (code == 0 || code == 1) {
            notifyAccountLogin(2, null, code);
        } else {
            if (sessionGuard != null) {
                sessionGuard.clearStartFlags();
            }
        }
        hideAssistView(context.getPackageName(), 0, StringDecryptorKt.decryptFromBase64(new byte[] {}, 115));
    }

    /**
     * <p>Description: 签约回调</p>
     */
    public void onSignPayCallback(String code, String errMsg, String cpOrderNumber) {
        String log = XorDecoder.decode(new byte[] {}, 57) + code + XorDecoder.decode(new byte[] {}, 202)
                + errMsg + XorDecoder.decode(new byte[] {}, 21) + cpOrderNumber;
        LOG.d(StringDecryptorKt.decryptFromBase64(new byte[] {}, 240), log);
        // An empty order number ends the method without firing any callback.
        if (!TextUtils.isEmpty(cpOrderNumber)) {
            // Status stays -100 when the code is empty or not a number: "7" gives 7, while "" or
            // "x" gives -100.
            int status = -100;
            try {
                if (!TextUtils.isEmpty(code)) {
                    status = Integer.valueOf(code);
                }
            } catch (final NumberFormatException e) {
                String error = e.toString();
                LOG.i(StringDecryptorKt.decryptFromBase64(new byte[] {}, 223), error);
            }
            // Removing rather than reading makes the callback one-shot. It is found only when the
            // third argument equals the agreement number that startSignPay stored it under.
            SignPayResultCallback callback = signPayCallbacks.remove(cpOrderNumber);
            if (callback != null) {
                callback.onSignPayResult(status, errMsg);
            }
        }
    }

    public String getUnionId() {
        return ChannelStore.getInstance(context).getUnionId();
    }

    /**
     * One-shot: the callback is cleared after one delivery, so later status values are dropped.
     */
    public void onVibrateStatusReceived(int result) {
        if (vibrateStatusCallback != null) {
            vibrateStatusCallback.onReceivedVibrateStatus(result);
            vibrateStatusCallback = null;
        }
    }

    public void clearPendingStatusHandler() {
        pendingStatusHandler = null;
    }

    /**
     * Like checkSdkState(true): it shows a toast when the state is not ready.
     */
    private boolean isSdkEnabled() {
        return checkSdkState(true);
    }

    /**
     * <p>Description: 处理订单补发结果</p>
     */
    public void updateAccountSession(String s) {
        // Ignored until initMissOrderHandler has created the manager.
        if (accountManager != null) {
            accountManager.handleOrderResults(s);
        }
    }

    /**
     * <p>Description: 初始化vivo SDK</p>
     * @param configInfo vivo SDK配置信息
     */
    public void initSdk(Context context, String appId, boolean selfCheckEnabled, VivoConfigInfo configInfo) {
        // Any call after the first returns here and ignores its new arguments, until clearContext
        // resets the context.
        if (this.context != null) {
            LOG.w(StringDecryptorKt.decryptFromBase64(new byte[] {}, 74), XorDecoder.decode(new byte[] {}, 19));
            return;
        }
        // Keeping the application context rather than the caller's means the singleton does not
        // hold on to an activity.
        this.context = context.getApplicationContext();
        sdkInitialized = true;
        SdkConfig.getInstance().init(context, appId, configInfo);
        // configInfo is read directly, so it must not be null.
        this.selfCheckEnabled = configInfo.isSelfCheck();
        appType = configInfo.getAppType();
        appPackageName = this.context.getPackageName();
        String log = StringDecryptorKt.decryptFromBase64(new byte[] {}, 215) + appPackageName;
        LOG.i(StringDecryptorKt.decryptFromBase64(new byte[] {}, 32), log);
        mainHandler = new Handler(this.context.getMainLooper());
        deviceHelper = new com.vivo.unionsdk.DeviceHelper(this.context, appType);

        // Order matters: the Handler and DeviceHelper must exist before the lifecycle listeners
        // can use them. The AuthController must exist before anything calls checkSdkState.
        registerPackageReceiver();
        sessionGuard = new PayLauncher(this.context);
        orderManager = new com.vivo.unionsdk.auth.AuthController(this.context, appId, appType);
        // When SdkStarter is not running yet, the controller is started later, by refreshTask,
        // refreshOrderStatus or checkSdkState.
        if (SdkStarter.getInstance().isRunning()) {
            orderManager.start();
        }
        registerLifecycleListeners();
    }

    /**
     * <p>Description: 取消退出</p>
     */
    public void handleExitCancel(String packageName) {
        // Fires the cancel callback once and clears it. Unlike handleExitConfirm, it neither logs
        // out nor clears launch flags.
        String log = StringDecryptorKt.decryptFromBase64(new byte[] {}, 42) + packageName;
        LOG.d(XorDecoder.decode(new byte[] {}, 121), log);
        if (exitCallback != null) {
            exitCallback.onExitCancel();
            exitCallback = null;
        }
    }

    private void logPayInfo(VivoPayInfo payInfo) {
        String log = XorDecoder.decode(new byte[] {}, 11) + payInfo;
        LOG.d(StringDecryptorKt.decryptFromBase64(new byte[] {}, 9), log);
    }

    /**
     * <p>Description: 控制超级小秘书</p>
     */
    public void notifySecretaryEnable(boolean enable, int status) {
        if (secretaryHandler != null) {
            secretaryHandler.onSecretaryEnable(enable, status);
        }
    }

    /**
     * <p>Description: 显示进度框</p>
     */
    private void showProgressDialog(final Activity activity) {
        // A missing or finishing activity gets no dialog, but the caller still parks its request.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dismissProgressDialog(activity);
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(ApiConfig.getString(XorDecoder.decode(new byte[] {}, 59)));
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        // The dialog closes on its own after 3000 ms. If the controller is still not ready by
        // then, a short toast explains it.
        mainHandler.postDelayed(new Runnable() {

            @Override
            public void run() {

                dismissProgressDialog(activity);
                if (orderManager != null && orderManager.getState() != 0) {
                    Toast.makeText(
                            context,
                            ApiConfig.getString(XorDecoder.decode(new byte[] {}, 95)),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }, 3000);
    }

    /**
     * <p>Description: 游戏震动</p>
     */
    public void startGameVibrate(final int effectId) {
        // Needs the ready state (with a toast otherwise) and the secondary ability before the
        // effect id is sent.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (!isSdkEnabled()) {
                    return;
                }
                if (!sessionGuard.hasSecondaryAbility()) {
                    LOG.w(StringDecryptorKt.decryptFromBase64(new byte[] {}, 231), XorDecoder.decode(new byte[] {}, 137));
                    return;
                }
                GameVibrateCommand command = new GameVibrateCommand();
                command.setEffectID(effectId);
                CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);
            }
        });
    }

    /**
     * <p>Description: 取消震动</p>
     */
    public void cancelGameVibrate() {
        // Same checks as startGameVibrate, so a cancel without the secondary ability is only
        // logged.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (!isSdkEnabled()) {
                    return;
                }
                if (!sessionGuard.hasSecondaryAbility()) {
                    LOG.w(XorDecoder.decode(new byte[] {}, 48), XorDecoder.decode(new byte[] {}, 77));
                    return;
                }
                CancelVibrateCommand command = new CancelVibrateCommand();
                CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);
            }
        });
    }

    /**
     * Forwards to the handler set by sendCommandWithStatus, if one is set.
     */
    public void notifyPendingStatus(int result) {
        if (pendingStatusHandler != null) {
            pendingStatusHandler.onResult(result);
        }
    }

    /**
     * <p>Description: 设置补单处理器</p>
     */
    public void setMissOrderHandler(Context context, MissOrderEventHandler handler) {
        // sessionGuard is used first, so initSdk must have run. An unsupported version reports an
        // event and sets payReady false, which stops the miss-order queries.
        if (sessionGuard.supportsSdkVersion(context)) {
            if (this.context != null) {
                if (handler == null) {
                    throw new RuntimeException(
                            StringDecryptorKt.decryptFromBase64(new byte[] {}, 181));
                }
                if (isSdkEnabled()) {
                    pendingPayAction = -1;
                    // When ready, a handler set earlier is kept and the new one is ignored. The
                    // deferred path below always stores the newest handler.
                    if (missOrderHandler == null) {
                        missOrderHandler = handler;
                    }
                    initMissOrderHandler();
                } else {
                    pendingPayAction = PAY_15;
                    this.missOrderHandler = handler;
                    LOG.i(XorDecoder.decode(new byte[] {}, 251), XorDecoder.decode(new byte[] {}, 97));
                }
            } else {
                throw new RuntimeException(
                        StringDecryptorKt.decryptFromBase64(new byte[] {}, 197));
            }
        } else {
            String[] reportParams = new String[0];
            ReportHelper.reportWithParams(this.context, StringDecryptorKt.decryptFromBase64(new byte[] {}, 46), reportParams);
            payReady = false;
            LOG.e(StringDecryptorKt.decryptFromBase64(new byte[] {}, 43), XorDecoder.decode(new byte[] {}, 132));
        }
    }

    /**
     * <p>Description: 处理CP订单补发</p>
     */
    public void reportMissedOrders(final List<String> orders) {
        // A null or empty list is only logged.
        if (orders != null && !orders.isEmpty()) {
            if (!payReady) {
                LOG.e(XorDecoder.decode(new byte[] {}, 98), StringDecryptorKt.decryptFromBase64(new byte[] {}, 106));
                return;
            }
            if (accountManager == null) {
                throw new RuntimeException(XorDecoder.decode(new byte[] {}, 128));
            }
            // The completion is posted, so containsHandled below runs on the calling thread before
            // the posted completion.
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    accountManager.sendCompleteOrder(orders);
                }
            });

            StringBuilder orderStr = new StringBuilder();
            // Joins the orders with a separator between items: three orders a, b, c give a,
            // separator, b, separator, c.
            for (int i = 0; i < orders.size(); i++) {
                orderStr.append(orders.get(i));
                if (i < orders.size() - 1) {
                    orderStr.append(StringDecryptorKt.decryptFromBase64(new byte[] {}, 106));
                }
            }

            boolean result = accountManager.containsHandled(orders);
            String resultStr = result ? StringDecryptorKt.decryptFromBase64(new byte[] {}, 34)
                    : XorDecoder.decode(new byte[] {}, 205);
            if (!TextUtils.isEmpty(orderStr.toString())) {
                ReportHelper.reportWithParams(context,
                        XorDecoder.decode(new byte[] {}, 57),
                        resultStr, orderStr.toString());
            }
        } else {
            LOG.e(StringDecryptorKt.decryptFromBase64(new byte[] {}, 119), XorDecoder.decode(new byte[] {}, 100));
        }
    }

    /**
     * <p>Description: 取消登录</p>
     */
    public void onLoginFlowStarted(String packageName) {
        // Reported as login type 1, which notifyAccountLogin delivers to each account callback as
        // a login cancel.
        LOG.i(XorDecoder.decode(new byte[] {}, 140),
            XorDecoder.decode(new byte[] {}, 210));
        notifyAccountLogin(1, null, -1);

        String[] reportParams = new String[]{};
        ReportHelper.reportWithParams(context, StringDecryptorKt.decryptFromBase64(new byte[] {}, 45), reportParams);
    }

    public void clearPayBridge() {
        payBridge = null;
    }

    /**
     * The callback is stored before any branch so handleExitConfirm or handleExitCancel can find
     * it. Tasks that are not connectors, or connectors below version 600, confirm at once with no
     * dialog.
     */
    public void requestExitConfirm(final Activity activity, final VivoExitCallback callback) {
        if (activity == null) {
            return;
        }
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                exitCallback = callback;
                com.vivo.unionsdk.auth.AuthTask task = orderManager.getTask();
                if (task instanceof com.vivo.unionsdk.auth.PluginServiceConnector) {
                    if (((com.vivo.unionsdk.auth.PluginServiceConnector) task).isVersionBelow600()) {
                        exitCallback.onExitConfirm();
                        exitCallback = null;
                    } else {
                        JumpCommand command = new JumpCommand(activity, 31, null);
                        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(),
                                command);
                    }
                } else {
                    exitCallback.onExitConfirm();
                    exitCallback = null;
                }
            }
        });
    }

    /**
     * Callers must check that realNameCallback is non-null first, because it is called directly
     * and then cleared.
     */
    private void notifyRealNameStatus(int status) {
        String[] reportParams = new String[]{String.valueOf(status)};
        ReportHelper.reportWithParams(context, XorDecoder.decode(new byte[] {}, 5), reportParams);
        realNameCallback.onRealNameStatus(status);
        realNameCallback = null;
    }

    /**
     * Added on the main thread, so a login event already queued ahead of this task does not reach
     * the new callback.
     */
    public void addAccountCallback(final Activity activity, final VivoAccountCallback callback) {
        if (callback == null) {
            return;
        }
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (accountCallbacks == null) {
                    accountCallbacks = new HashSet<>();
                }
                accountCallbacks.add(callback);
            }
        });
    }

    /**
     * When not ready, the callback is neither stored nor called. Connectors below version 620 get
     * an immediate false result; otherwise the result arrives through notifyCommunityResult.
     */
    public void requestCommunity(final VivoCommunityCallback callback) {
        if (context == null) {
            return;
        }
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (isSdkEnabled()) {
                    communityCallback = callback;
                    com.vivo.unionsdk.auth.AuthTask task = orderManager.getTask();
                    if (task instanceof com.vivo.unionsdk.auth.PluginServiceConnector
                            && ((com.vivo.unionsdk.auth.PluginServiceConnector) task).isVersionBelow620()) {
                        communityCallback.onCommunityResult(false, null, null);
                        communityCallback = null;
                        return;
                    }
                    RequestCommunityCommand command = new RequestCommunityCommand();
                    CommandClient.getInstance().sendCommandToServer(context.getPackageName(),
                            command);
                }
            }
        });

    }

    /**
     * One-shot: cleared after the first delivery.
     */
    public void notifyCommunityResult(boolean success, String courseID, String topicID) {
        if (communityCallback != null) {
            communityCallback.onCommunityResult(success, courseID, topicID);
            communityCallback = null;
        }
    }

    /**
     * Sent only when ready; otherwise the role info is dropped after the toast.
     */
    public void reportRoleInfo(final VivoRoleInfo info) {
        if (context == null) {
            return;
        }
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (isSdkEnabled()) {
                    RoleInfoReportCommand command = new RoleInfoReportCommand();
                    command.setCommandParams(info);
                    CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);
                }
            }
        });
    }

    /**
     * <p>Description: 支付入口</p>
     * @param activity 调用者
     * @param payInfo 支付信息
     * @param callback 回调
     */
    public void startPay(final Activity activity, final VivoPayInfo payInfo,
            final VivoPayCallback callback) {
        // A null pay info or activity returns without calling the callback.
        if (payInfo == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        // For app type 2, the current package in ConfigManager is switched to the order's external
        // uid right away, before the posted pay task runs.
        if (appType == 2) {
            ConfigManager.getInstance().setCurrentPackage(payInfo.getExtUid());
        }
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (isSdkEnabled()) {
                    pendingPayAction = -1;
                    // An order with a second number needs a passing version check; otherwise it
                    // returns without a callback.
                    if (payInfo.hasSecondNum() && !sessionGuard.checkPayVersion(activity)) {
                        return;
                    }
                    if (sessionGuard.startPayWithInfo(activity, payInfo, callback, appType)) {

                        reportSdkEvent();

                        // The callback is stored before the command is sent, so a result that
                        // comes back quickly can still find it.
                        payCallbacks.put(payInfo.getCallbackKey(), callback);

                        int version = Helpers.getAppVersionCode(context,
                                StringDecryptorKt.decryptFromBase64(new byte[] {}, 45)
                        );
                        JumpCommand command = null;
                        // Picks the jump route. Withhold orders use type 45. Orders with neither
                        // an external uid nor an access open id use 27 below version 1500 and 39
                        // from 1500. All others use 3. For example, no ids at version 1600 gives
                        // type 39.
                        if (payInfo.isWithHoldPay()) {
                            command = new JumpCommand(activity, 45,
                                    buildPayParams(payInfo));
                        } else if (TextUtils.isEmpty(payInfo.getExtUid()) && TextUtils.isEmpty(payInfo.getAccessOpenid())) {
                            if (version < 1500) {

                                payInfo.unitConvert();
                                com.vivo.unionsdk.auth.AuthTask task = orderManager.getTask();
                                // Below version 1500, only a connector task gets a client
                                // registration and a type-27 jump.
                                if (task instanceof com.vivo.unionsdk.auth.PluginServiceConnector) {
                                    ((com.vivo.unionsdk.auth.PluginServiceConnector) task)
                                            .registerClient(0);

                                    Map<String, String> payParams = payInfo.toMapParams();
                                    command = new JumpCommand(activity,
                                            27, payParams);
                                }
                            } else {

                                Map<String, String> payParams = payInfo.toMapParams();
                                command = new JumpCommand(activity, 39, payParams);

                            }
                        } else {
                            if (version < 1500) {

                                // The mode passed to registerClient is the app type, with 1 used
                                // when the app type is -1.
                                int mode = 1;

                                if (appType != -1) {
                                    mode = appType;
                                }
                                com.vivo.unionsdk.auth.AuthTask task = orderManager.getTask();
                                if (task instanceof com.vivo.unionsdk.auth.PluginServiceConnector) {
                                    ((com.vivo.unionsdk.auth.PluginServiceConnector) task)
                                            .registerClient(mode);
                                }
                            }

                            Map<String, String> payParams = buildPayParams(payInfo);
                            command = new JumpCommand(activity, 3, payParams);


                        }

                        logPayInfo(payInfo);
                        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(),
                                command);
                        ReportHelper.reportPayment(activity, payInfo);
                    }
                } else {
                    // Parked until onServiceConnected(0) replays it with the same activity, info
                    // and callback.
                    pendingPayAction = PAY_REQUEST;
                    pendingActivity = activity;
                    pendingPayInfo = payInfo;
                    pendingPayCallback = callback;
                    showProgressDialog(activity);
                }
            }
        });
    }

    public void startPayWithMode(final Activity activity, final VivoPayInfo payInfo,
            final VivoPayCallback callback, final int userMode) {
        if (payInfo == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (isSdkEnabled()) {
                    pendingPayAction = -1;
                    // Whether an external uid is present is passed to the launch gate along with
                    // the user mode.
                    boolean hasCpUid = !TextUtils.isEmpty(payInfo.getExtUid());
                    if (payInfo.hasSecondNum() && !sessionGuard.checkPayVersion(activity)) {
                        return;
                    }
                    if (sessionGuard.startPayViaClient(activity, payInfo, callback, userMode,
                            appType, hasCpUid)) {
                        reportSdkEvent();
                        payCallbacks.put(payInfo.getCallbackKey(), callback);
                        JumpCommand command = null;
                        // Without any user id, the user mode is added to the params and the route
                        // is 27 below version 1500 (connector only) or 39 from 1500. With an id,
                        // buildPayParams supplies the user fields and the route is 40 for
                        // connector tasks.
                        if (TextUtils.isEmpty(payInfo.getExtUid()) && TextUtils
                                .isEmpty(payInfo.getAccessOpenid())) {
                            int version = Helpers.getAppVersionCode(context,
                                    StringDecryptorKt.decryptFromBase64(new byte[] {}, 143)
                            );
                            if (version < 1500) {

                                payInfo.unitConvert();
                                Map<String, String> params = payInfo.toMapParams();
                                params.put(StringDecryptorKt.decryptFromBase64(new byte[] {}, 210),
                                        String.valueOf(userMode));
                                com.vivo.unionsdk.auth.AuthTask task = orderManager.getTask();
                                if (task instanceof com.vivo.unionsdk.auth.PluginServiceConnector) {
                                    ((com.vivo.unionsdk.auth.PluginServiceConnector) task)
                                            .registerClient(0);
                                    command = new JumpCommand(activity,
                                            27,
                                            params);
                                }
                            } else {

                                Map<String, String> params = payInfo.toMapParams();
                                params.put(StringDecryptorKt.decryptFromBase64(new byte[] {}, 132),
                                        String.valueOf(userMode));

                                command = new JumpCommand(activity, 39, params);

                            }
                        } else {

                            com.vivo.unionsdk.auth.AuthTask task = orderManager.getTask();
                            Map<String, String> params = buildPayParams(payInfo);
                            params.put(StringDecryptorKt.decryptFromBase64(new byte[] {}, 60), String.valueOf(userMode));

                            if (task instanceof com.vivo.unionsdk.auth.PluginServiceConnector) {
                                command = new JumpCommand(activity, 40,
                                        params);
                            }
                        }
                        logPayInfo(payInfo);
                        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(),
                                command);
                        ReportHelper.reportPayment(activity, payInfo);
                    }
                } else {
                    // Parked together with the user mode, so the replay reproduces the same call.
                    pendingPayAction = PAY_REQUEST_2_0;
                    pendingActivity = activity;
                    pendingPayInfo = payInfo;
                    pendingPayCallback = callback;
                    pendingPayMode = userMode;
                    showProgressDialog(activity);
                }
            }
        });
    }

    public void startSignPay(final Activity activity, final SignPayInfo signPayInfo,
            final SignPayResultCallback callback) {
        // Without a callback nothing happens. A null sign info fails at once with -3 on the
        // calling thread, and a null activity returns silently.
        if (callback == null) {
            return;
        }
        if (signPayInfo == null) {
            callback.onSignPayResult(-3, null);
            return;
        }
        if (activity == null) {
            return;
        }
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (isSdkEnabled()) {
                    pendingPayAction = -1;

                    // Invalid sign info gives -3 and an unsupported version gives -1, both before
                    // the callback is stored.
                    if (!signPayInfo.check()) {
                        String payInfoStr = signPayInfo.toString();
                        LOG.d(StringDecryptorKt.decryptFromBase64(new byte[] {}, 150),
                                payInfoStr);
                        callback.onSignPayResult(-3, null);
                        return;
                    }

                    if (!sessionGuard.isVersionSupported(activity)) {
                        callback.onSignPayResult(-1, null);
                        return;
                    }

                    signPayCallbacks.put(signPayInfo.getCpAgreementNo(), callback);

                    // A missing uid is filled from this package's stored account when one exists;
                    // otherwise the field stays empty.
                    if (TextUtils.isEmpty(signPayInfo.getUid())) {
                        QueryParams params = ConfigManager.getInstance().findByPackage(
                                appPackageName);
                        if (params != null) {
                            signPayInfo.setUid(params.getUid());
                        }
                    }

                    JumpCommand command = new JumpCommand(activity, 49,
                            signPayInfo.toMapParams());
                    CommandClient.getInstance().sendCommandToServer(activity.getPackageName(),
                            command);
                } else {
                    pendingPayAction = PAY_SIGN;
                    pendingActivity = activity;
                    pendingSignPayInfo = signPayInfo;
                    pendingSignPayCallback = callback;
                    showProgressDialog(activity);
                }
            }
        });
    }

    /**
     * <p>Description: 充值</p>
     */
    public void startRecharge(final Activity activity, final VivoRechargeInfo info,
            final VivoPayCallback callback) {
        // Only a null activity is checked; info and callback are used directly once ready.
        if (activity == null) {
            return;
        }
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (isSdkEnabled()) {
                    pendingPayAction = -1;


                    // The next process-wide sequence number becomes the transaction number and the
                    // callback key. For example, sequence 7 gives "7".
                    info.setTransNo(String.valueOf(getNextRequestSequence()));
                    Map<String, String> params = info.toMapParams();
                    payCallbacks.put(info.getTransNo(), callback);
                    params.put(XorDecoder.decode(new byte[] {}, 39), String.valueOf(true));


                    int version = Helpers.getAppVersionCode(activity,
                            StringDecryptorKt.decryptFromBase64(new byte[] {}, 115)
                    );

                    // Versions below 622 fail with -1 through the callback just stored, then
                    // remove it, so no jump is sent.
                    if (version < 622) {
                        String tag = info.getTransNo();
                        OrderResultInfo orderReultInfo = new OrderResultInfo.Builder()
                                .transNo(tag).build();
                        VivoPayCallback oldCallback = payCallbacks.get(tag);
                        notifyPayResult(-1, orderReultInfo, oldCallback);
                        payCallbacks.remove(tag);
                        return;
                    }
                    JumpCommand command = new JumpCommand(activity, 13, params);
                    CommandClient.getInstance().sendCommandToServer(activity.getPackageName(),
                            command);
                } else {
                    pendingPayAction = PAY_REQUEST_UNIT;
                    pendingActivity = activity;
                    pendingRechargeInfo = info;
                    pendingPayCallback = callback;
                    showProgressDialog(activity);
                }
            }
        });
    }

    /**
     * <p>Description: 显示AssistView</p>
     */
    private void showAssistView(String packageName, int displayWidth, int displayHeight, boolean isFullScreen, String result) {
        // Sent only in the ready state, without a toast.
        if (checkSdkState(false)) {
            ShowAssitViewCommand command = new ShowAssitViewCommand();
            command.setCommandParams(displayWidth, displayHeight, isFullScreen, result);
            CommandClient.getInstance().sendCommandToServer(packageName, command);
        }
    }

    /**
     * <p>Description: 隐藏AssistView</p>
     */
    private void hideAssistView(String packageName, long delay, String result) {
        // Same ready-state check as showAssistView.
        if (checkSdkState(false)) {
            HideAssitViewCommand command = new HideAssitViewCommand();
            command.setCommandParams(delay, result);
            CommandClient.getInstance().sendCommandToServer(packageName, command);
        }
    }

    /**
     * <p>Description: 显示AssistView</p>
     */
    private void updateAssistView(String result) {
        LOG.d(StringDecryptorKt.decryptFromBase64(new byte[] {}, 136),
            XorDecoder.decode(new byte[] {}, 92));
        // The context is used directly, so this must not run after clearContext.
        QueryParams params = ConfigManager.getInstance().findByPackage(
                context.getPackageName());
        boolean exist = params != null;
        int appVersionCode = Helpers.getAppVersionCode(context,
                XorDecoder.decode(new byte[] {}, 94)
        );
        boolean oldModeUseOldMenu = appVersionCode < 1500;
        // With no stored account, a version below 1500 or a false sdkInitialized suppresses the
        // view. For example, no account at version 1600 with sdkInitialized true continues.
        if (!exist && (oldModeUseOldMenu || !sdkInitialized)) {
            String logContent = XorDecoder.decode(new byte[] {}, 148) + exist
                    + StringDecryptorKt.decryptFromBase64(new byte[] {}, 34) + oldModeUseOldMenu
                    + StringDecryptorKt.decryptFromBase64(new byte[] {}, 126)
                    + sdkInitialized;
            LOG.i(StringDecryptorKt.decryptFromBase64(new byte[] {}, 202), logContent);
            return;
        }

        // The view is shown only while the activity state is 4. Screen size is read from
        // preferences once, and full screen is assumed when there is no activity.
        if (ActivityStateManager.getInstance().getState() == 4) {
            if (screenSize == null) {
                screenSize = SdkPreferences.getInstance(context).getScreenSize();
            }
            Activity activity = getTopActivity();
            boolean isFullScreen = activity != null ? Helpers.isFullScreen(activity) : true;
                showAssistView(context.getPackageName(), screenSize[0], screenSize[1], isFullScreen, result);
        }
    }

    /**
     * <p>Description: 隐藏AssistView</p>
     */
    private void hideAssistViewOnState(long delay, String result) {
        String logContent = StringDecryptorKt.decryptFromBase64(new byte[] {}, 193) + result;
        LOG.d(XorDecoder.decode(new byte[] {}, 241), logContent);
        // In state 4 the hide is skipped, so a view just shown for that state stays visible.
        if (ActivityStateManager.getInstance().getState() != 4) {
            hideAssistView(context.getPackageName(), delay, result);
        }
    }

    /**
     * <p>Description: 检查vivo SDK状态</p>
     * @param showToast 未初始化时是否显示Toast
     * @return boolean 是否已初始化
     */
    private boolean checkSdkState(boolean showToast) {
        // Decides readiness from the AuthController state and returns true only for state 0. A
        // cleared context or a package mismatch throws instead of returning.
        if (context == null) {
            throw new IllegalArgumentException(
                    StringDecryptorKt.decryptFromBase64(new byte[] {}, 105));
        }
        int state = orderManager.getState();
        // Every state except 0 and 2 is logged with a fresh Throwable so the log shows the
        // caller's stack, plus a toast when asked.
        if (state != 2 && state != 0) {
            if (showToast) {
                Toast.makeText(
                        context,
                        ApiConfig.getString(XorDecoder.decode(new byte[] {}, 213)),
                        Toast.LENGTH_SHORT).show();
            }
            String log = StringDecryptorKt.decryptFromBase64(new byte[] {}, 73)
                    + state;
            Throwable throwable = new Throwable();
            LOG.w(StringDecryptorKt.decryptFromBase64(new byte[] {}, 141), log, throwable);
        }
        if (!isSelfPackage(context)) {
            throw new IllegalArgumentException(XorDecoder.decode(new byte[] {}, 32));
        }
        // States 1 and 2 return false without a restart. Any other non-zero state posts a restart
        // and returns false, so state 3, for example, logs and restarts.
        if (state == 0 || state == 2
                || state == 1) {
            return state == 0;
        }

        final int finalState = state;
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                String stateLogContent = XorDecoder.decode(new byte[] {}, 122) + finalState;
                LOG.i(StringDecryptorKt.decryptFromBase64(new byte[] {}, 183), stateLogContent);
                orderManager.start();
            }
        });
        return false;
    }

    /**
     * <p>Description: 切换到主线程</p>
     */
    private void runOnMainThread(Runnable action) {
        // Always posts, even on the main thread, so the task runs after the caller returns. Before
        // initSdk the task is dropped.
        if (mainHandler != null) {
            mainHandler.post(action);
        }
    }

    /**
     * <p>Description: 登录</p>
     */
    public void loginWithAccount(QueryParams params) {
        // A normal login: it never clears saved info, so account callbacks are notified.
        performLogin(params, false, XorDecoder.decode(new byte[] {}, 21));
    }

    /**
     * <p>Description: 登录</p>
     */
    public void performLogin(QueryParams params, boolean clearInfo, String clearCode) {
        String log = XorDecoder.decode(new byte[] {}, 61) + clearInfo;
        LOG.i(StringDecryptorKt.decryptFromBase64(new byte[] {}, 255), log);
        // Sends the saved login parameters. With clearInfo false, account callbacks also get a
        // login with these params, which must then not be null.
        if (context == null) {
            return;
        }
        updateAssistView(StringDecryptorKt.decryptFromBase64(new byte[] {}, 150));
        ClientLoginCommand command = new ClientLoginCommand();
        command.setCommandParams(SdkPreferences.getInstance(context).getLoginParams(), clearInfo);
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);

        if (!clearInfo) {
            notifyAccountLogin(0, params, -1);

            String[] reportParams = new String[]{};
            ReportHelper.reportWithParams(context, XorDecoder.decode(new byte[] {}, 243), reportParams);
        }
    }

    /**
     * <p>Description: 支付回调，用于通用支付接口</p>
     * @param result 支付返回结果
     * @param useTransactionNo true 时使用CP订单号作为callbackkey，false 使用SDK流水号
     */
    public void onPayResult(OrderResultInfo result, boolean useTransactionNo) {
        String log = XorDecoder.decode(new byte[] {}, 228)
                + result.toString();
        LOG.d(XorDecoder.decode(new byte[] {}, 253), log);

        String tag;
        // The key is the CP order number when useTransactionNo is true, otherwise the transaction
        // number. A missing callback makes notifyPayResult do nothing, and the key is removed
        // either way.
        if (useTransactionNo) {
            tag = result.getCpOrderNumber();
        } else {
            tag = result.getTransNo();
        }
        VivoPayCallback oldCallback = payCallbacks.get(tag);
        notifyPayResult(0, result, oldCallback);
        removePayCallback(tag);
    }

    public void onPayResultWithCode(OrderResultInfo result, String code, boolean useTransactionNo) {
        String log = StringDecryptorKt.decryptFromBase64(new byte[] {}, 97) + result.toString()
                + XorDecoder.decode(new byte[] {}, 73) + code;
        LOG.d(XorDecoder.decode(new byte[] {}, 186), log);
        String tag;
        if (useTransactionNo) {
            tag = result.getCpOrderNumber();
        } else {
            tag = result.getTransNo();
        }
        VivoPayCallback oldCallback = payCallbacks.get(tag);
        // The code is parsed only when a callback exists: an empty or non-numeric code gives -100.
        if (oldCallback != null) {
            int status = -100;
            try {
                if (!TextUtils.isEmpty(code)) {
                    status = Integer.valueOf(code);
                }
            } catch (final NumberFormatException e) {
                String error = e.toString();
                LOG.i(XorDecoder.decode(new byte[] {}, 33), error);
            }
            notifyPayResult(status, result, oldCallback);
        }
        removePayCallback(tag);
    }

    /**
     * Always reported as -1; the boolean argument is only logged.
     */
    public void onPayResultCancelled(OrderResultInfo result, boolean z, boolean useTransactionNo) {
        String log = XorDecoder.decode(new byte[] {}, 225)
                + result.toString()
                + XorDecoder.decode(new byte[] {}, 7) + z;
        LOG.d(StringDecryptorKt.decryptFromBase64(new byte[] {}, 202), log);

        String tag;
        if (useTransactionNo) {
            tag = result.getCpOrderNumber();
        } else {
            tag = result.getTransNo();
        }
        VivoPayCallback oldCallback = payCallbacks.get(tag);
        notifyPayResult(-1, result, oldCallback);
        removePayCallback(tag);
    }

    /**
     * Also saved to preferences, so a later start reads the same size; the next updateAssistView
     * uses it.
     */
    public void updateScreenSize(int width, int height) {
        if (screenSize == null) {
            screenSize = new int[2];
        }
        screenSize[0] = width;
        screenSize[1] = height;
        SdkPreferences.getInstance(context).saveScreenSize(width, height);
    }

    public void updateSessionState(int state, boolean cpApi) {
        sessionGuard.finishPayFlow(state, cpApi);
    }

    public void updateSessionFlags(boolean isForeground, boolean allowForeground, int odrType) {
        sessionGuard.handleWindowFocus(isForeground, allowForeground, odrType);
    }

    /**
     * "true" in any letter case gives status 1; any other text or null gives 2. errorCode is only
     * logged.
     */
    public void onRealNameResult(String errorCode, String isAdult) {

        String log = StringDecryptorKt.decryptFromBase64(new byte[] {}, 140) + errorCode
                + XorDecoder.decode(new byte[] {}, 152) + isAdult;
        LOG.d(StringDecryptorKt.decryptFromBase64(new byte[] {}, 46), log);
        if (realNameCallback != null) {
            if (isAdult != null) {
                Boolean result = Boolean.parseBoolean(isAdult);
                if (result) {
                    notifyRealNameStatus(1);
                } else {
                    notifyRealNameStatus(2);
                }
            } else {
                notifyRealNameStatus(2);
            }
        }
    }

    /**
     * Does nothing unless both the result and the callback are present. Each delivery is followed
     * by a report holding the status and transaction number.
     */
    public void notifyPayResult(int result, OrderResultInfo payResult, VivoPayCallback callback) {
        if (payResult != null && callback != null) {
            callback.onVivoPayResult(result, payResult);

            String[] reportParams = new String[]{null, String.valueOf(result), payResult.getTransNo()};
            ReportHelper.reportWithParams(context, XorDecoder.decode(new byte[] {}, 238)
                    , reportParams);
        }
    }

    /**
     * Login type 0 is a login, 2 a logout with errorCode, and any other value a cancel. The login
     * flag is written synchronously with commit() and is true only for a login that has params.
     */
    private void notifyAccountLogin(int loginType, QueryParams params, int errorCode) {
        if (context != null) {

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            boolean isLogin = loginType == 0 && params != null;
            preferences.edit().putBoolean(XorDecoder.decode(new byte[] {}, 200), isLogin).commit();
            if (params != null) {
                SdkPreferences.getInstance(context).saveUid(params.getUid());
            }
        }

        if (accountCallbacks != null) {
            for (VivoAccountCallback callback : accountCallbacks) {
                if (callback == null) {
                    continue;
                }
                String log = XorDecoder.decode(new byte[] {}, 177) + callback.toString();
                LOG.d(StringDecryptorKt.decryptFromBase64(new byte[] {}, 168), log);
                if (loginType == 0) {

                    // The token sent with the login is the auth token, or the backup token when
                    // that is empty.
                    String nickName = params.getAuthToken();
                    if (TextUtils.isEmpty(nickName)) {
                        LOG.i(XorDecoder.decode(new byte[] {}, 18),
                                StringDecryptorKt.decryptFromBase64(new byte[] {}, 188));
                        nickName = params.getBackupToken();
                    }
                    callback.onVivoAccountLogin(PhoneMasker.mask(params.getUserName()),
                            params.getOpenId(),
                            nickName);

                    PayManager.getInstance().setOrderFromPlugin(params);
                } else if (loginType == 2) {
                    callback.onVivoAccountLogout(errorCode);
                } else {
                    callback.onVivoAccountLoginCancel();
                }
            }
        }
    }


    /**
     * <p>Description: 获取应用类型，本应用返回配置的类型，否则向服务端查询</p>
     */
    public static int getAppTypeOf(Context context, String packageName) {
        // For this app's own package the configured type is returned locally; any other package is
        // queried from CommandServer.
        if (isSelfPackage(context)) {
            return UnionSdkController.getInstance().getAppTypeValue();
        } else {
            return CommandServer.getInstance(context).getAppType(packageName);
        }
    }

    /**
     * Returns false before initSdk, since the stored package is still empty.
     */
    private static boolean isSelfPackage(Context context) {
        String appPackage = UnionSdkController.getInstance().getAppPackage();
        if (!TextUtils.isEmpty(appPackage) && appPackage.equals(context.getPackageName())) {
            return true;
        } else {
            return false;
        }
    }

    public void requestRealNameInfo(Activity activity, final VivoRealNameInfoCallback callback) {
        if (activity == null) {
            return;
        }
        // Inside the task, activity means the parameter, so its version lookup uses the caller's
        // activity.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (isSdkEnabled()) {
                    realNameInfoCallback = callback;
                    int version = Helpers.getAppVersionCode(activity,
                            StringDecryptorKt.decryptFromBase64(new byte[] {}, 227)
                    );
                    // Versions from 1 to 639 fail at once. A version of 0 or of 640 and above
                    // sends the query, and the answer arrives in onRealNameInfoResult.
                    if (version > 0 && version < 640) {
                        if (realNameInfoCallback != null) {
                            realNameInfoCallback.onGetRealNameInfoFailed();
                            realNameInfoCallback = null;
                        }
                    } else {
                        GetRealNameInfoCommand command = new GetRealNameInfoCommand();
                        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(),
                                command);
                    }
                }
            }
        });
    }

    /**
     * An age range of -1 means failure. The callback is cleared after either outcome.
     */
    public void onRealNameInfoResult(boolean mIsIdAuth, int mAgeRange) {
        if (realNameInfoCallback != null) {
            if (mAgeRange == -1) {
                realNameInfoCallback.onGetRealNameInfoFailed();
            } else {
                realNameInfoCallback.onGetRealNameInfoSucc(mIsIdAuth, mAgeRange);
            }
            realNameInfoCallback = null;
        }
    }

    /**
     * The context parameter shadows the field, so the version lookup and send target below use the
     * caller's context.
     */
    public void requestUnionCallback(Context context, final String callbackKey,
            final String methodName, final VivoCallback callback) {
        String log = StringDecryptorKt.decryptFromBase64(new byte[] {}, 237) + callbackKey;
        LOG.d(XorDecoder.decode(new byte[] {}, 117), log);
        if (context == null) {
            return;
        }
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (isSdkEnabled()) {
                    int version = Helpers.getAppVersionCode(context,
                            StringDecryptorKt.decryptFromBase64(new byte[] {}, 122)
                    );
                    // Versions up to 640 answer at once with a fixed method name and an empty
                    // result, without storing the callback.
                    if (version <= 640) {
                        callback.onCallbackResult(callbackKey,
                                StringDecryptorKt.decryptFromBase64(new byte[] {}, 116), "");
                        return;
                    }
                    callbacks.put(callbackKey, callback);
                    VivoUnionCommand command = new VivoUnionCommand();
                    command.setCommandParams(callbackKey, methodName);
                    CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);
                }
            }
        });
    }

    /**
     * The key is removed even when no callback is registered.
     */
    public void onUnionCallbackResult(String callbackKey, String methodName, String result) {
        VivoCallback callback = callbacks.get(callbackKey);
        if (callback != null) {
            callback.onCallbackResult(callbackKey, methodName, result);
        }
        callbacks.remove(callbackKey);
    }

    private void dismissProgressDialog(Activity activity) {
        // A finishing or missing activity leaves the dialog as it is.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void registerLogin(Activity activity, final String openId, final String accountId, final String accountType,
            final String origin) {
        if (context == null) {
            return;
        }
        // Checked on the calling thread, unlike most entry points. When ready, the account is
        // recorded in ConfigManager before the command is sent, and both happen on the main
        // thread.
        if (isSdkEnabled()) {
            pendingPayAction = -1;
            final QueryParams params = new QueryParams();
            params.setOpenId(openId);
            params.setAccountId(accountId);
            params.setAccountType(accountType);
            params.setOrigin(origin);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {

                   ConfigManager.getInstance().register(context.getPackageName(), params, null);
                    RegisterLoginCommand command = new RegisterLoginCommand();
                    command.setCommandParams(openId, accountId, accountType, origin);
                    CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);
                }
            });
        } else {
            pendingPayAction = REGISTER_ACCOUNT;
            showProgressDialog(activity);
            pendingLoginId = openId;
            pendingActivity = activity;
            pendingLoginToken = accountId;
            pendingLoginExtra = accountType;
            pendingLoginOpenId = origin;
        }
    }

    /**
     * <p>Description: 打开跳转页面</p>
     */
    public void openJumpPage(VivoConstants.JumpType type) {
        // Only FORUM and SECRETARY do anything; a null type or a missing context is logged and
        // ignored.
        if (type == null) {
            LOG.e(XorDecoder.decode(new byte[] {}, 241), StringDecryptorKt.decryptFromBase64(new byte[] {}, 3));
            return;
        }
        if (context == null) {
            LOG.e(XorDecoder.decode(new byte[] {}, 173),
                            StringDecryptorKt.decryptFromBase64(new byte[] {}, 150));
            return;
        }
        switch (type) {
            case FORUM:
                jumpToForum();
                return;
            case SECRETARY:
                showSecretary();
                return;
            default:
        }

    }

    /**
     * A null handler throws. Not ready reports disabled with status 1, ready without the tertiary
     * ability reports status 2, and otherwise the handler is registered with the service. Nothing
     * is retried later.
     */
    public void setSecretaryHandler(Context context, SecretaryHandler handler) {
        if (handler == null) {
            throw new RuntimeException(StringDecryptorKt.decryptFromBase64(new byte[] {}, 247));
        }
        this.secretaryHandler = handler;
        if (checkSdkState(false)) {
            if (!sessionGuard.hasTertiaryAbility()) {
                secretaryHandler.onSecretaryEnable(false, 2);
            } else {
                registerSecretary();
            }
        } else {
            secretaryHandler.onSecretaryEnable(false, 1);
        }
    }

    public void queryVibrateStatus(final VibrateStatusCallback callback) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Stored before the checks so onVibrateStatusReceived can answer at once with 1
                // when not ready and 2 without the ability.
                vibrateStatusCallback = callback;
                if (!isSdkEnabled()) {
                    onVibrateStatusReceived(1);
                    return;
                }
                if (!sessionGuard.hasSecondaryAbility()) {
                    onVibrateStatusReceived(2);
                    return;
                }
                QueryVibrateEnableStatusCommand command = new QueryVibrateEnableStatusCommand();
                CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);
            }
        });
    }

    /**
     * Only one status handler is kept; a later call replaces the earlier one before its command is
     * answered.
     */
    public void sendCommandWithStatus(BaseCommand command, com.vivo.sdkplugin.callback.ResultCallback callback,
            String packageName) {
        this.pendingStatusHandler = callback;
        VerifyManager.getInstance().sendCommand(packageName, command);
    }

    /**
     * Only one bridge is kept, and forwardPayInfo sends pay info to the latest one.
     */
    public void sendCommandWithBridge(BaseCommand command, com.vivo.sdkplugin.pay.PayInfoCallback callback,
            String packageName) {
        this.payBridge = callback;
        VerifyManager.getInstance().sendCommand(packageName, command);
    }

    public void onEmptyEvent(String str) {

    }

    public void forwardPayInfo(VivoPayInfo info) {
        if (payBridge != null) {
            payBridge.onPayInfo(info);
        }
    }
}
