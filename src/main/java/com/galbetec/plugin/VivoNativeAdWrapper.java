/*
 * Mirrors the splash wrapper for native ads. When plugins are enabled, the constructor builds a
 * class loaded by LightApp through the SDK's ReflectUtils. Otherwise it creates VivoNativeAdPlugin
 * directly. loadAd then goes to whichever of the two exists. If construction fails, pluginInstance
 * stays null and loadAd does nothing.
 */
package com.galbetec.plugin;

import app.crypto.text.StringDecryptorKt;

import android.app.Activity;

import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.adloadsdk.LightApp;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAdPlugin;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;
import com.galbetec.PluginLoader;

/**
 * Native ad that either drives a plugin-loaded implementation through reflection
 * or a directly created {@link VivoNativeAdPlugin}.
 */
public class VivoNativeAdWrapper {

    private static final String TAG = StringDecryptorKt.decryptFromBase64(new byte[]{}, 154);

    private VivoNativeAdPlugin nativePlugin;

    private Object pluginInstance;

    public VivoNativeAdWrapper(Activity activity, NativeAdParams nativeAdParams, NativeAdListener nativeAdListener) {
        if (PluginLoader.isPluginEnabled()) {
            String pluginClassName = StringDecryptorKt.decryptFromBase64(new byte[]{}, 151);
            // The class name comes from the decoder call above. Any failure from here to
            // construction is caught as a Throwable and logged.
            Class pluginClass = LightApp.getInstance().loadPluginClass(activity, pluginClassName);
            try {
                Class[] paramsTypes = new Class[]{Activity.class, NativeAdParams.class, NativeAdListener.class};
                Object[] paramsArgs = new Object[]{activity, nativeAdParams, nativeAdListener};
                // Uses the SDK's ReflectUtils, not app.util.ReflectUtils. The argument types and
                // values must line up in order.
                pluginInstance = ReflectUtils.newInstance(pluginClass, paramsTypes, paramsArgs);
                VADLog.d(TAG, StringDecryptorKt.decryptFromBase64(new byte[]{}, 225));
            } catch (Throwable throwable) {
                VADLog.print(throwable);
            }
        } else {
            this.nativePlugin = new VivoNativeAdPlugin(activity, nativeAdParams, nativeAdListener);
        }
    }

    public void loadAd() {
        if (nativePlugin != null) {
            nativePlugin.loadAd();
        } else {
            if (pluginInstance != null) {
                String methodName = StringDecryptorKt.decryptFromBase64(new byte[]{}, 14);
                try {
                    // Calls the load method by name through the SDK helper with both remaining
                    // arguments null. Any exception it throws is logged.
                    ReflectUtils.invokeMethod(pluginInstance, methodName, null, null);
                } catch (Exception e) {
                    VADLog.print(e);
                }
            }
        }
    }
}
