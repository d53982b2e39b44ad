/*
 * Wraps a banner ad so callers use one API whether the ad runs on the bundled
 * UnifiedVivoBannerAdPlugin or on a plugin class loaded at runtime through LightApp. The
 * constructor picks the backend once, from PluginLoader.isPluginEnabled(), and stores it either in
 * plugin or in the pluginClass/reflectObject pair. loadAd and destroy then forward to whichever
 * one is set. Failures on the reflective path are logged through VADLog and swallowed, so a
 * wrapper whose instance could not be built turns every later call into a no-op.
 */
package com.galbetec.plugin;

import app.crypto.text.StringDecoder;

import android.app.Activity;

import com.vivo.adloadsdk.LightApp;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdPlugin;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;
import com.galbetec.PluginLoader;

/**
 * Drives a banner ad either through the bundled plugin or through a dynamically loaded class.
 */
public class BannerAdWrapper {

    private static final String TAG = StringDecoder.decryptFromBase64(new byte[]{}, 112);

    /**
     * Set only on the plugin-enabled path, and stays null if construction throws.
     */
    private Object reflectObject;
    private Class pluginClass;

    private UnifiedVivoBannerAdPlugin plugin;

    public BannerAdWrapper(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        if (PluginLoader.isPluginEnabled()) {
            pluginClass = LightApp.getInstance().loadPluginClass(activity, StringDecoder.decryptFromBase64(new byte[]{}, 207));
            try {
                // Catching Throwable here keeps a missing class or constructor from escaping the
                // constructor, so the wrapper is still returned.
                reflectObject = ReflectUtils.newInstance(pluginClass, new Class[]{Activity.class, AdParams.class, UnifiedVivoBannerAdListener.class}, new Object[]{activity, params, listener});
                VADLog.d(TAG, StringDecoder.decryptFromBase64(new byte[]{}, 81));
            } catch (Throwable e) {
                VADLog.print(e);
            }
        } else {
            plugin = new UnifiedVivoBannerAdPlugin(activity, params, listener);
        }
    }

    public void destroy() {
        if (plugin != null) {
            plugin.destroy();
        } else if (pluginClass != null) {
            if (reflectObject != null) {
                try {
                    // Invoked with no parameter types or arguments, so the loaded class must
                    // expose a no-arg method of this name.
                    ReflectUtils.invokeMethod(reflectObject, StringDecoder.decryptFromBase64(new byte[]{}, 16), null, null);
                } catch (Exception e) {
                    VADLog.print(e);
                }
            }
        }
    }

    public void loadAd() {
        if (plugin != null) {
            plugin.loadAd();
        } else if (pluginClass != null) {
            if (reflectObject != null) {
                try {
                    ReflectUtils.invokeMethod(reflectObject, StringDecoder.decryptFromBase64(new byte[]{}, 157), null, null);
                } catch (Exception e) {
                    VADLog.print(e);
                }
            }
        }
    }
}
