/*
 * Builds a native ad in one of two ways. If PluginLoader reports the plugin enabled, it uses a
 * class loaded through LightApp; otherwise it uses the bundled ProVivoNativeAdPlugin. loadAd
 * forwards to whichever object was built. If the plugin route fails, neither object is set and
 * loadAd does nothing.
 */
package com.galbetec.plugin;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;

import com.vivo.adloadsdk.LightApp;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.vnative.ProVivoNativeAdListener;
import com.vivo.mobilead.unified.vnative.ProVivoNativeAdPlugin;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;
import com.galbetec.PluginLoader;

public class NativeAdWrapper {

    private static final String TAG = XorDecoder.decode(new byte[]{}, 69);
    private Class pluginClass;
    private Object pluginAd;
    private ProVivoNativeAdPlugin nativeAd;


    public NativeAdWrapper(Context context, AdParams params, ProVivoNativeAdListener nativeAdListener) {
        if (PluginLoader.isPluginEnabled()) {
            Object object;
            // The plugin class needs a constructor taking exactly Context, AdParams and the
            // listener; any failure, including a null class, is logged and leaves pluginAd null.
            pluginClass = LightApp.getInstance().loadPluginClass(context, StringDecryptorKt.decode(new byte[]{}, 6));
            try {
                object = pluginClass.getConstructor(Context.class, AdParams.class, ProVivoNativeAdListener.class).newInstance(context, params, nativeAdListener);
                pluginAd = object;
                VADLog.d(TAG, XorDecoder.decode(new byte[]{}, 251));
            } catch (Throwable throwable) {
                VADLog.print(throwable);
            }
        } else {
            nativeAd = new ProVivoNativeAdPlugin(context, params, nativeAdListener);
        }
    }

    public void loadAd() {
        // The bundled ad is set only when the plugin was disabled at construction, so it takes
        // precedence.
        if (nativeAd != null) {
            nativeAd.loadAd();
            return;
        }
        if (pluginClass != null && pluginAd != null) {
            try {
                // Calls a no-argument method by name on the plugin object; errors are logged, not
                // rethrown.
                ReflectUtils.invokeMethod(pluginAd, StringDecryptorKt.decode(new byte[]{}, 7), null, null);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }

    }

}
