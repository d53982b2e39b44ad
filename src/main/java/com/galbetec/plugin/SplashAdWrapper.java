/*
 * Wraps a splash ad backed either by the bundled ProVivoSplashAdPlugin or by an instance of a
 * class loaded through LightApp, selected from PluginLoader.isPluginEnabled(). Unlike the other
 * wrappers, construction does nothing. init must run before loadAd or destroy; otherwise both
 * backends are null and those calls silently do nothing. Reflective calls that throw are logged
 * and swallowed.
 */
package com.galbetec.plugin;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecoder;

import android.content.Context;

import com.vivo.adloadsdk.LightApp;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.splash.pro.ProVivoSplashAdListener;
import com.vivo.mobilead.unified.splash.pro.ProVivoSplashAdPlugin;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;
import com.galbetec.PluginLoader;

/**
 * Drives a splash ad either through the bundled plugin or, when plugin loading is enabled,
 * through an instance of a dynamically loaded class called via reflection.
 */
public class SplashAdWrapper {

    private static final String TAG = StringDecoder.decryptFromBase64(new byte[]{}, 233);

    private Object reflectObject;

    private ProVivoSplashAdPlugin plugin;

    public void destroy() {
        if (plugin != null) {
            plugin.destroy();
        } else if (reflectObject != null) {
            try {
                ReflectUtils.invokeMethod(reflectObject, StringDecoder.decryptFromBase64(new byte[]{}, 65), null, null);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }

    /**
     * Each call builds a fresh backend and overwrites the field for the chosen path; the previous
     * instance is not destroyed here.
     */
    public void init(Context context, ProVivoSplashAdListener proSplashAdListener, AdParams adParams) {
        if (PluginLoader.isPluginEnabled()) {
            Class<?> pluginSplash = LightApp.getInstance().loadPluginClass(context, XorDecoder.decode(new byte[]{}, 105));
            try {
                // Takes a Context rather than an Activity, and the constructor parameter order
                // differs from the other wrappers: context, listener, then params.
                reflectObject = ReflectUtils.newInstance(pluginSplash, new Class[]{Context.class, ProVivoSplashAdListener.class, AdParams.class}, new Object[]{context, proSplashAdListener, adParams});
                VADLog.d(TAG, StringDecoder.decryptFromBase64(new byte[]{}, 250));
            } catch (Throwable e) {
                VADLog.print(e);
            }
        } else {
            plugin = new ProVivoSplashAdPlugin(context, proSplashAdListener, adParams);
        }
    }

    public void loadAd() {
        if (plugin != null) {
            plugin.loadAd();
        } else if (reflectObject != null) {
            try {
                ReflectUtils.invokeMethod(reflectObject, StringDecoder.decryptFromBase64(new byte[]{}, 131), null, null);
            } catch (Exception e) {
                VADLog.print(e);
            }
        }
    }
}
