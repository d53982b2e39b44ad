/*
 * Holds process-wide SDK state as a singleton and drives startup. initialize sets up config sync,
 * crash reporting and activity tracking. It then builds a proxy client and has a ClientLoader load
 * the real client, whose callback stores it through the static setters. Callers use the proxy,
 * whose handler records each call as an InvokeTask in a task queue instead of calling a client.
 * start later gives that queue the pending client and the gathered params. The static accessors
 * taking an instance let the proxy handler and the loader callbacks reach private state.
 */
package com.vivo.unionsdk.client.loader;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.vivo.unionsdk.activity.tracker.ActivityTracker;
import com.vivo.unionsdk.check.SdkStartupHelper;
import com.vivo.unionsdk.config.ConfigSyncManager;
import com.vivo.unionsdk.control.SdkStarter;
import com.vivo.unionsdk.dynamic.stability.CrashReporter;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.hostname.StrictHostnameVerifier;
import com.vivo.unionsdk.open.MiitIds;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.params.ReportHelper;
import com.vivo.unionsdk.sdk.dispatch.InvokeTask;
import com.vivo.unionsdk.sdk.dispatch.SdkTaskQueue;
import com.vivo.unionsdk.utils.DoubleCallInterceptor;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class SdkManager {

    /**
     * Names whose repeated calls are checked by DoubleCallInterceptor; each of them also triggers
     * the device id lookup.
     */
    private static final Set<String> interceptedMethodNames = new HashSet<>();
    private static final Set<String> miitTriggerNames = new HashSet<>();
    private Context appContext;

    static {
        interceptedMethodNames.add(StringDecryptorKt.decryptFromBase64(new byte[]{}, 244));
        interceptedMethodNames.add(StringDecryptorKt.decryptFromBase64(new byte[]{}, 21));
        interceptedMethodNames.add(StringDecryptorKt.decryptFromBase64(new byte[]{}, 182));
        // Added after the intercepted names are filled in, so the trigger set contains all of them
        // plus the names added below.
        miitTriggerNames.addAll(interceptedMethodNames);
        miitTriggerNames.add(StringDecryptorKt.decryptFromBase64(new byte[]{}, 63));
        miitTriggerNames.add(XorDecoder.decode(new byte[]{}, 8));
        miitTriggerNames.add(StringDecryptorKt.decryptFromBase64(new byte[]{}, 148));
    }

    /**
     * Stays 1 until initialize copies the type from the config.
     */
    private int appType = 1;
    private ISdkClient sdkClient;
    private ISdkClient proxyClient;
    /**
     * The strict check consulted by the custom default verifier for hosts not on the blocked list.
     */
    private final HostnameVerifier hostnameVerifier = new StrictHostnameVerifier(false);
    /**
     * Gathered from the config and putParam, then handed to the task queue by start; an equal key
     * from a later merge overwrites the earlier value.
     */
    private final Map<String, String> extraParams = new HashMap<>();
    private final SdkTaskQueue configInitializer = new SdkTaskQueue();
    private SdkInitCallback initCallback;
    /**
     * Set to null by collectActivities, after which initialize no longer registers it and later
     * collections return an empty array.
     */
    private ActivityTracker activityCollector = new ActivityTracker();

    /**
     * The loader's degrade client; start passes this to the queue, not sdkClient.
     */
    private ISdkClient pendingClient;


    /**
     * Private, so the only instance is the one built by SingletonHolder.
     */
    private SdkManager() {
    }

    // Every call on the proxy is queued until the real client has been loaded
    private ISdkClient createProxyClient() {
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                // Only intercepted names consult the interceptor, keyed by the full generic
                // signature. When it reports a duplicate, the call is logged and dropped without
                // being queued.
                if (interceptedMethodNames.contains(method.getName()) && DoubleCallInterceptor.intercept(method.toGenericString())) {

                    String msg = StringDecryptorKt.decryptFromBase64(new byte[]{}, 223) + method.toGenericString();
                    LOG.e(XorDecoder.decode(new byte[]{}, 24), msg);
                    return null;
                }

                String msg = XorDecoder.decode(new byte[]{}, 206) + method
                        .toGenericString() + StringDecryptorKt.decryptFromBase64(new byte[]{}, 161) + Helpers.isDynamicEnv();
                LOG.d(StringDecryptorKt.decryptFromBase64(new byte[]{}, 234), msg);
                String name = method.getName();
                // One fixed method name switches the running mode on, with the current app type,
                // before the call is queued.
                if (TextUtils.equals(StringDecryptorKt.decryptFromBase64(new byte[]{}, 213), name)) {
                    SdkStarter.getInstance().setRunningMode(true, SdkManager.getAppType(SdkManager.this));
                }
                // The device id lookup runs synchronously inside the handler, before the call is
                // queued, using the stored application context.
                if (SdkManager.getMiitTriggerNames().contains(method.getName())) {
                    MiitIds.getDeviceAvalidIds(SdkManager.getAppContext(SdkManager.this));
                }


                // Every call not dropped above is queued with its arguments, whether or not a
                // client is loaded. The proxy returns null to the caller in all cases.
                InvokeTask task = new InvokeTask(method, args);
                SdkManager.getConfigInitializer(SdkManager.this).enqueue(task);

                // A missing client only produces a warning; the call stays in the queue.
                if (SdkManager.getSdkClient(SdkManager.this) == null) {
                    String msg1 = StringDecryptorKt.decryptFromBase64(new byte[]{}, 239) + method.toGenericString();
                    LOG.w(XorDecoder.decode(new byte[]{}, 205), msg1);
                }
                return null;
            }


        };
        // The proxy implements ISdkClient alone and is defined through SdkManager's own class
        // loader.
        return (ISdkClient) Proxy.newProxyInstance(SdkManager.class.getClassLoader(), new Class[]{ISdkClient.class}, handler);
    }

    public static SdkManager getInstance() {
        return SingletonHolder.getInstance();
    }

    // Installs a default verifier that rejects the hosts listed in the synced config
    private void configureHostnameVerifier(final Context context) {
        try {
            // When the synced value of this key equals one fixed string, the method returns and
            // leaves the default verifier unchanged.
            String value = ConfigSyncManager.getInstance().getConfigValue(StringDecryptorKt.decryptFromBase64(new byte[]{}, 253), XorDecoder.decode(new byte[]{}, 182));
            if (TextUtils.equals(XorDecoder.decode(new byte[]{}, 95), value)) {
                return;
            }
            String config = ConfigSyncManager.getInstance().getConfigValue(XorDecoder.decode(new byte[]{}, 97), "");
            // Only apps whose package name occurs as a substring of this value get the custom
            // verifier; an empty value matches no non-empty package name.
            if (!config.contains(context.getPackageName())) {
                return;
            }
            final String hosts = ConfigSyncManager.getInstance().getConfigValue(StringDecryptorKt.decryptFromBase64(new byte[]{}, 91), "");
            // This sets the process-wide default, so it applies to HttpsURLConnection instances
            // created afterwards that don't set their own verifier.
            HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    // The match is by substring. For example, a hosts value of "x.y.z" also
                    // rejects the hostname "y.z".
                    if (!TextUtils.isEmpty(hosts) && hosts.contains(hostname)) {
                        LOG.e(StringDecryptorKt.decryptFromBase64(new byte[]{}, 84), StringDecryptorKt.decryptFromBase64(new byte[]{}, 32));
                        return false;
                    }
                    // Unlisted hosts go to the strict verifier, and any exception it throws counts
                    // as a failed check.
                    try {
                        return hostnameVerifier.verify(hostname, session);
                    } catch (Exception e) {
                        return false;
                    }
                }
            });
        } catch (Exception e) {
            LOG.e(XorDecoder.decode(new byte[]{}, 183),
                    StringDecryptorKt.decryptFromBase64(new byte[]{}, 206), e);
        }
    }


    /**
     * Built on first use and reused afterwards; initialize calls this before loading, so the proxy
     * exists while the client loads.
     */
    public ISdkClient getProxyClient() {
        if (proxyClient == null) {
            proxyClient = createProxyClient();
        }
        return proxyClient;
    }

    /**
     * Until the client is stored, this is SdkManager's own loader; afterwards it is the loader
     * that defined the client's class.
     */
    public ClassLoader getClientClassLoader() {
        if (sdkClient == null) {
            return SdkManager.class.getClassLoader();
        }

        return sdkClient.getClass().getClassLoader();
    }

    public void initialize(Context context, final String appKey, final VivoConfigInfo vivoConfigInfo) {
        SdkStartupHelper.verifyClientInterfaces();

        ConfigSyncManager.getInstance().init(context);

        final StabilityReporter.StabilityRecord stabilityRecord = new StabilityReporter.StabilityRecord();
        final long preLoadStartTime = System.currentTimeMillis();
        // Keeps the application context rather than the passed context; the proxy's device id
        // lookup uses it.
        appContext = context.getApplicationContext();
        CrashReporter.getInstance().init(context);
        if (activityCollector != null) {
            activityCollector.register(context);
        }

        // Config entries are merged into extraParams here, and merged again in start.
        vivoConfigInfo.appendToMap(extraParams);

        this.appType = vivoConfigInfo.getAppType();
        SdkStarter.getInstance().setRunningMode(vivoConfigInfo.isPassPrivacy(), vivoConfigInfo.getAppType());
        getProxyClient();
        // Runs after ConfigSyncManager.init above, because it reads synced config values.
        configureHostnameVerifier(context);
        ClientLoader loader = new ClientLoader();
        ClientLoader.ClientCallback callback = new ConnectCallbackImpl(this, loader, stabilityRecord, preLoadStartTime, context, appKey, vivoConfigInfo);
        // The callback later stores sdkClient and pendingClient on this instance and measures load
        // time from preLoadStartTime.
        loader.load(context, callback, vivoConfigInfo.getAppType());
        // Covers only the span until load returns, whatever part of loading that includes.
        stabilityRecord.totalTime = System.currentTimeMillis() - preLoadStartTime;
    }

    public void setInitCallback(SdkInitCallback callback) {
        this.initCallback = callback;
    }

    public void putParam(String key, String val) {
        extraParams.put(key, val);
    }

    public void start(Context context, final String appKey, VivoConfigInfo vivoConfigInfo) {
        vivoConfigInfo.appendToMap(extraParams);
        // Passes pendingClient, which stays null until the ready callback has run. The queue also
        // receives a callback that only logs, plus the config's own init callback.
        configInitializer.init(pendingClient, context, appKey, extraParams, new SdkInitCallback() {
            @Override
            public void onInitFinished() {
                LOG.i(StringDecryptorKt.decryptFromBase64(new byte[]{}, 232), XorDecoder.decode(new byte[]{}, 117));
            }
        }, vivoConfigInfo.getInitCallback());
    }

    public void reportEvent(Context context, String packageName, String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put(XorDecoder.decode(new byte[]{}, 131), StringDecryptorKt.decryptFromBase64(new byte[]{}, 23));
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 252),
                packageName);

        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 62),
                type);
        // The fourth entry takes one of two fixed values, chosen by whether packageName equals one
        // fixed string.
        params.put(XorDecoder.decode(new byte[]{}, 41), TextUtils.equals(XorDecoder.decode(new byte[]{}, 52), packageName) ? StringDecryptorKt.decryptFromBase64(new byte[]{}, 207) : XorDecoder.decode(new byte[]{}, 154));
        ReportHelper.reportWithPackageInfo(params, context);
    }

    public SparseArray<ActivityInfo> collectActivities(Context context) {
        if (activityCollector == null) {
            return new SparseArray<>();
        }

        // Unregistering before reading stops further tracking, so the returned array is final;
        // tracking then ends for good.
        activityCollector.unregister(context);
        SparseArray<ActivityInfo> activities = activityCollector.getActivities();
        activityCollector = null;
        return activities;
    }

    public static Set getInterceptedMethodNames() {
        return interceptedMethodNames;
    }

    public static Set getMiitTriggerNames() {
        return miitTriggerNames;
    }

    public static Context getAppContext(SdkManager sdkManager1) {
        return sdkManager1.appContext;
    }

    public static SdkInitCallback getInitCallback(SdkManager sdkManager1) {
        return sdkManager1.initCallback;
    }

    public static ISdkClient getSdkClient(SdkManager sdkManager1) {
        return sdkManager1.sdkClient;
    }


    public static SdkTaskQueue getConfigInitializer(SdkManager sdkManager1) {
        return sdkManager1.configInitializer;
    }

    public static HostnameVerifier getHostnameVerifier(SdkManager sdkManager1) {
        return sdkManager1.hostnameVerifier;
    }

    public static Map getExtraParams(SdkManager sdkManager1) {
        return sdkManager1.extraParams;
    }

    public static int getAppType(SdkManager sdkManager1) {
        return sdkManager1.appType;
    }

    /**
     * Both setters return the client they were given, and the ready callback installs the real
     * client this way.
     */
    public static ISdkClient setSdkClient(SdkManager sdkManager1, ISdkClient iSdkClient) {
        sdkManager1.sdkClient = iSdkClient;
        return iSdkClient;
    }

    public static ISdkClient setPendingClient(SdkManager sdkManager1, ISdkClient iSdkClient) {
        sdkManager1.pendingClient = iSdkClient;
        return iSdkClient;
    }


    /**
     * The instance is created when the holder class is initialized, which happens on the first
     * getInstance call.
     */
    public static class SingletonHolder {


        private static final SdkManager instance = new SdkManager();

        public static SdkManager getInstance() {
            return instance;
        }
    }


}
