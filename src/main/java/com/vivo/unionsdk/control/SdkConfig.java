/*
 * Holds the app key, config info and context for the SDK and decides whether the SDK is enabled.
 * init only stores values; enable hands them to SdkManager.start and then sends a device report,
 * so init must run before enable. checkEnabled reads a flag from ChannelStore that depends on
 * whether the device is a vivo phone, forces it false for mode 2, and passes it to resolveEnabled,
 * which weighs it against the enabled field.
 */
package com.vivo.unionsdk.control;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;

import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.client.loader.SdkManager;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.params.ReportHelper;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

public class SdkConfig {
    private String appKey;
    private VivoConfigInfo configInfo;
    /**
     * Set only by enable and never reset here; it is read only on non-vivo devices when the
     * override flag is false.
     */
    private boolean enabled = false;
    private Context appContext;

    private SdkConfig() {}

    public static SdkConfig getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void init(Context context, String appKey, VivoConfigInfo configInfo) {
        this.appContext = context.getApplicationContext();
        this.appKey = appKey;
        this.configInfo = configInfo;
    }

    public void enable() {
        enabled = true;
        String tag = StringDecryptorKt.decryptFromBase64(new byte[]{}, 85);
        String msg = XorDecoder.decode(new byte[]{}, 4);
        LOG.d(tag, msg);
        SdkManager.getInstance().start(appContext, appKey, configInfo);

        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 70), StringDecryptorKt.decryptFromBase64(new byte[]{}, 235));
        ReportHelper.reportWithDevice(params, appContext, 1, appContext.getPackageName(), null);
    }

    /**
     * A true override always wins. Otherwise a vivo device gets false, and a non-vivo device gets
     * the enabled field, so false on a non-vivo device after enable() yields true.
     */
    public boolean resolveEnabled(boolean overrideFlag) {
        if (!Helpers.isVivoMobile() && !overrideFlag)
            return enabled;
        return overrideFlag;
    }

    public static class InstanceHolder {
        public static SdkConfig INSTANCE = new SdkConfig();
    }

    public boolean checkEnabled(Context context, int mode) {
        boolean vivoMethod;
        // On vivo devices the stored flag is used as is; on other devices the stored flag is
        // inverted.
        if (Helpers.isVivoMobile()) {
            vivoMethod = ChannelStore.getInstance(context).getFlag(StringDecryptorKt.decryptFromBase64(new byte[]{}, 173));
        } else {
            boolean skip = ChannelStore.getInstance(context).getFlag(StringDecryptorKt.decryptFromBase64(new byte[]{}, 237));
            vivoMethod = skip ? false : true;
        }
        String info = StringDecryptorKt.decryptFromBase64(new byte[]{}, 151) + Helpers.isVivoMobile() + XorDecoder.decode(new byte[]{}, 43) + vivoMethod;
        LOG.d(StringDecryptorKt.decryptFromBase64(new byte[]{}, 98), info);
        // Mode 2 makes the result depend only on the device: false on vivo, the enabled field
        // elsewhere.
        if (mode == 2) {
            vivoMethod = false;
        }
        // The constructor is private, so the singleton is the only instance that can be called
        // here.
        return getInstance().resolveEnabled(vivoMethod);
    }
}
