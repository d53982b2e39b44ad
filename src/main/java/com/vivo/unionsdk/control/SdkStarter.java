/*
 * Starts the SDK for a host app: start marks it running, sends a start report, may refresh order
 * status, then runs initSdk. initSdk asks ConfigSyncManager to refresh and, after refresh, stores
 * a device flag in ChannelStore; it also starts an update check only under config-driven
 * conditions. reportMode and loginType feed the report, and setRunningMode and setLoginType change
 * them between calls.
 */
package com.vivo.unionsdk.control;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.config.ConfigSyncManager;
import com.vivo.unionsdk.params.ReportHelper;
import com.vivo.unionsdk.update.download.UpdateDownloader;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

public class SdkStarter {
    private boolean running = true;
    /**
     * Stays at -1 once set to -1; see setRunningMode.
     */
    private int reportMode = 1;
    private int loginType = 1;

    public static SdkStarter getInstance() {
        return SdkStarter.InstanceHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is built when this nested class is first loaded, which happens on the
     * first getInstance call.
     */
    public static class InstanceHolder {
        public static final SdkStarter INSTANCE = new SdkStarter();
    }

    /**
     * The config key depends on whether the device is a vivo phone; the flag is only written when
     * the config refresh listener fires.
     */
    private void updateVivoFlag(final Context context) {
        final String key;
        if (Helpers.isVivoMobile()) {
            key = XorDecoder.decode(new byte[]{}, 202);
        } else {
            key = XorDecoder.decode(new byte[]{}, 47);
        }
        ConfigSyncManager.getInstance().checkForUpdate(context.getPackageName(), new ConfigSyncManager.RefreshListener() {
            @Override
            public void onRefresh() {
                String value = ConfigSyncManager.getInstance().getConfigValue(key, "");
                // True only for a non-empty value containing either a fixed marker or this
                // device's product name; an empty or missing value stores false.
                boolean flag = !TextUtils.isEmpty(value) && (value.contains(StringDecryptorKt.decryptFromBase64(new byte[]{}, 65)) || value.contains(Device.getProductName()));
                ChannelStore.getInstance(context).setFlag(key, flag);
            }
        });
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Sets running directly; calling it with false is the only shown way to let setLoginType take
     * effect after start.
     */
    public void setRunningMode(boolean running, int mode) {
        this.running = running;
        // once the mode is -1 it is no longer changed
        if (reportMode != -1) {
            reportMode = mode;
        }
    }

    public void initSdk(Context context) {
        if (context == null) {
            LOG.e(StringDecryptorKt.decryptFromBase64(new byte[]{}, 121), StringDecryptorKt.decryptFromBase64(new byte[]{}, 51));
            return;
        }
        updateVivoFlag(context);
        boolean enableUpdate = TextUtils.equals(ConfigSyncManager.getInstance().getConfigValue(StringDecryptorKt.decryptFromBase64(new byte[]{}, 184), XorDecoder.decode(new byte[]{}, 174)), StringDecryptorKt.decryptFromBase64(new byte[]{}, 109));
        // Build.VERSION_CODES.M (23) is passed both as the config default and as the fallback for
        // stringToInt.
        int _minSDK = Helpers.stringToInt(ConfigSyncManager.getInstance().getConfigValue(StringDecryptorKt.decryptFromBase64(new byte[]{}, 140), String.valueOf(Build.VERSION_CODES.M)), Build.VERSION_CODES.M);
        // All four must hold: a third-party app, the config switch on, API level at least the
        // configured minimum, and a non-vivo device.
        if (Helpers.isThirdApp() && enableUpdate && Build.VERSION.SDK_INT >= _minSDK && !Helpers.isVivoMobile()) {
            UpdateDownloader.checkUpdate(context);
        }
        StringBuilder log = new StringBuilder();
        log.append(StringDecryptorKt.decryptFromBase64(new byte[]{}, 213));
        log.append(Helpers.isVivoMobile());
        LOG.d(StringDecryptorKt.decryptFromBase64(new byte[]{}, 228), log.toString());
    }

    public void start(Context context) {
        // Because this sets running to true, a later setLoginType call is ignored until
        // setRunningMode(false, ...) is called.
        running = true;
        HashMap<String, String> map;
        Context applicationContext = context.getApplicationContext();
        // The enabled branch uses the current time in milliseconds as the session id and a fixed
        // mode of 1; the other branch reports loginType with the current reportMode.
        if (SdkConfig.getInstance().checkEnabled(context, reportMode)) {
            map = new HashMap<>();
            String sessionId = String.valueOf(System.currentTimeMillis());
            map.put(XorDecoder.decode(new byte[]{}, 124), sessionId);
            map.put(XorDecoder.decode(new byte[]{}, 116), XorDecoder.decode(new byte[]{}, 180));
            map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 137), StringDecryptorKt.decryptFromBase64(new byte[]{}, 60));
            ReportHelper.reportWithDevice(map, applicationContext, 1, applicationContext.getPackageName(), null);
        } else {
            map = new HashMap<>();
            map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 176), XorDecoder.decode(new byte[]{}, 183));
            map.put(XorDecoder.decode(new byte[]{}, 84), String.valueOf(loginType));
            ReportHelper.reportWithDevice(map, context, reportMode, context.getPackageName(), null);
        }

        // checkEnabled is evaluated again here instead of reusing the first result.
        if (!SdkConfig.getInstance().checkEnabled(context, reportMode)) {
            UnionSdkController.getInstance().refreshOrderStatus();
        }

        LOG.d(StringDecryptorKt.decryptFromBase64(new byte[]{}, 202), XorDecoder.decode(new byte[]{}, 173));

        // 动态更新vivo标记
        initSdk(context);
    }

    public void setLoginType(int type) {
        // Changes only while not running; since running starts true, the default type of 1 holds
        // until setRunningMode(false, ...) is called.
        if (running) {
            return;
        }
        loginType = type;
    }
}
