/*
 * Builds the ISdkClient on a worker thread, using a plugin client when config, device and SDK
 * level allow and otherwise a ClientPolicyImpl client. A 5-second UI-thread timeout delivers a
 * default client if loading is slow. The callback field is guarded by the loader's monitor and
 * cleared after first use, so only one of the two paths reports. Each client creation also stores
 * a degrade client, which getDegradeClient returns.
 */
package com.vivo.unionsdk.client.loader;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import com.vivo.unionsdk.plugin.install.PluginLoader;
import com.vivo.unionsdk.update.PluginRegistry;
import com.vivo.unionsdk.update.UpdateInfo;
import com.vivo.unionsdk.update.download.UpdateDownloader;
import com.vivo.unionsdk.config.ConfigSyncManager;
import com.vivo.unionsdk.dynamic.client.internal.ClientPolicyImpl;
import com.vivo.unionsdk.dynamic.stability.CrashReporter;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.open.shared.IClientPolicy;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

/** 客户端加载器 */
public class ClientLoader {
    /**
     * Pending listener; after the first onClientReady it is null, and later deliveries are
     * skipped.
     */
    private ClientCallback callback;
    /**
     * Overwritten by every client creation, including the one made by the timeout task.
     */
    private ISdkClient degradeClient;

    public void load(final Context context, final ClientCallback callback, final int fromClient) {
        this.callback = callback;

        // 辅助"兜底"动作，确保5秒后一定能执行callback.onClientReady()
        final SafetyTask uiTimeoutTask = new SafetyTask() {
            @Override
            public void doTask() {
                synchronized (ClientLoader.this) {
                    if (null != ClientLoader.this.callback) {
                        ClientLoader.this.callback.onClientReady(createDefaultClientImpl(context, fromClient), 3);
                        ClientLoader.this.callback = null;
                    }
                }
            }
        };
        // Fires after 5000 ms unless the worker removes it first; result type 3 tells the callback
        // that the timeout path delivered the client.
        ThreadUtils.runOnUiThread(5 * 1000L, uiTimeoutTask);

        ThreadUtils.runOnWorkerThread(new SafetyTask() {
            @Override
            public void doTask() {
                loadClient(context, fromClient);
                // The timeout is cancelled only after loadClient returns, so a load that runs past
                // 5 seconds lets the timeout deliver first, and the worker's client is then
                // dropped because the callback is already null.
                ThreadUtils.removeFromUiThread(uiTimeoutTask);
            }
        });
    }

    public ISdkClient getDegradeClient() {
        return degradeClient;
    }

    private void loadClient(Context context, int fromClient) {
        // Remote loading is on only when the config value (with a decoded default) equals a
        // decoded constant.
        boolean enableRemote = TextUtils.equals(ConfigSyncManager.getInstance().getConfigValue(StringDecryptorKt.decryptFromBase64(new byte[]{}, 113), XorDecoder.decode(new byte[]{-34}, 239)), XorDecoder.decode(new byte[]{}, 89));
        // Minimum Android SDK level for plugin loading, read from config with 23 as both the
        // default value and the parse fallback.
        int minSdkVersion = Helpers.stringToInt(ConfigSyncManager.getInstance().getConfigValue(StringDecryptorKt.decryptFromBase64(new byte[]{}, 38), String.valueOf(23)), 23);

        ISdkClient client = null;

        // Result code for the callback: it stays 1 when no plugin is tried. It becomes 0 when
        // createClientSafely returns a client (after an exception this is a default client) and 2
        // when it returns null.
        int resultType = 1;

        if (Helpers.isThirdApp() && enableRemote && Build.VERSION.SDK_INT >= minSdkVersion) {
            if (!Helpers.isVivoMobile()) {
                // The update check runs only when Helpers.isVivoMobile() is false; either way the
                // registry is read next.
                UpdateDownloader.checkUpdate(context);
            }

            final UpdateInfo update =
                    PluginRegistry.getInstance(context).getUpdateInfo();

            if (null != update) {
                LOG.d(StringDecryptorKt.decryptFromBase64(new byte[]{}, 49), StringDecryptorKt.decryptFromBase64(new byte[]{}, 163) + update.packageName);

                client = createClientSafely(context, update, fromClient);
                resultType = client == null ? 2 : 0;
                StabilityReporter.report(context, resultType, update.packageName, 1);
            }
        }
        // Covers every route that produced no client: remote loading off, no update info, or a
        // failed plugin install.
        if (null == client) {
            LOG.d(StringDecryptorKt.decryptFromBase64(new byte[]{}, 155), XorDecoder.decode(new byte[]{}, 140));
            client = createDefaultClientImpl(context, fromClient);
        }
        // Uses the same lock as the timeout task, so only the first of the two calls
        // onClientReady.
        synchronized (this) {
            if (null != this.callback) {
                this.callback.onClientReady(client, resultType);
                this.callback = null;
            }
        }
    }

    /**
     * Any Throwable from installing, loading or instantiating the plugin is reported and replaced
     * by a default client, so no exception reaches loadClient; a null from createPluginClient
     * passes through unchanged.
     */
    private ISdkClient createClientSafely(Context context, UpdateInfo info, int fromClient) {
        try {
            return createPluginClient(context, info, fromClient);
        } catch (Throwable e) {
            CrashReporter.getInstance().report(e, false);
            // 走默认的初始化方式
            return createDefaultClientImpl(context, fromClient);
        }
    }

    private ISdkClient createPluginClient(Context context, UpdateInfo update, int fromClient) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        // A failed install returns null, which loadClient records as result type 2.
        if (!PluginLoader.installPlugin(context, update)) {
            return null;
        }

        ClassLoader classloader = PluginLoader.createClassLoader(context, update);

        // Loads the policy class from the plugin class loader without initialising it; newInstance
        // needs an accessible no-arg constructor.
        Class<?> clientPolicyClass = Class.forName(StringDecryptorKt.decryptFromBase64(new byte[]{}, 218), false, classloader);
        IClientPolicy policy = (IClientPolicy) clientPolicyClass.newInstance();

        // The degrade client is created before the main client, so it stays set even if
        // createClient throws.
        degradeClient = policy.createDegradeClient(context);

        SparseArray<ActivityInfo> array =
                SdkManager.getInstance().collectActivities(context);

        return policy.createClient(context, StringDecryptorKt.decryptFromBase64(new byte[]{}, 89), array, fromClient);
    }

    private ISdkClient createDefaultClientImpl(Context context, int fromClient) {
        IClientPolicy policy = new ClientPolicyImpl();

        degradeClient = policy.createDegradeClient(context);

        SparseArray<ActivityInfo> array =
                SdkManager.getInstance().collectActivities(context);

        return policy.createClient(context, XorDecoder.decode(new byte[]{}, 252), array, fromClient);
    }

    /**
     * refreshType carries the result code (0 to 3) described in loadClient and the timeout task.
     */
    public interface ClientCallback {
        public void onClientReady(ISdkClient client, int refreshType);
    }
}
