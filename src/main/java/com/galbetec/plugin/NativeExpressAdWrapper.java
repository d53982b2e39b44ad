/*
 * Wraps a native express ad so it can be loaded through either the bundled
 * UnifiedVivoNativeExpressAdPlugin or an instance of a class loaded at runtime by LightApp. The
 * backend is chosen once in the constructor from PluginLoader.isPluginEnabled(). Only loading is
 * exposed, and a reflective failure is logged rather than thrown.
 */
package com.galbetec.plugin;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecoder;

import android.app.Activity;

import java.lang.reflect.Constructor;

import com.vivo.adloadsdk.LightApp;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdPlugin;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;
import com.galbetec.PluginLoader;

/**
 * Drives a native express ad either through the bundled plugin or through a dynamically loaded class.
 */
public class NativeExpressAdWrapper {

    private static final String TAG = StringDecoder.decryptFromBase64(new byte[]{}, 163);

    private Object reflectObject;
    private Class pluginClass;

    private UnifiedVivoNativeExpressAdPlugin plugin;

    public NativeExpressAdWrapper(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        if (PluginLoader.isPluginEnabled()) {
            pluginClass = LightApp.getInstance().loadPluginClass(activity, StringDecoder.decryptFromBase64(new byte[]{}, 167));
            try {
                // Requires a public constructor taking exactly Activity, AdParams and the
                // listener; any failure here leaves reflectObject null, which turns loadAd into a
                // no-op.
                Constructor<?> constructor = pluginClass.getConstructor(Activity.class, AdParams.class, UnifiedVivoNativeExpressAdListener.class);
                reflectObject = constructor.newInstance(activity, params, listener);
                VADLog.d(TAG, StringDecoder.decryptFromBase64(new byte[]{}, 172));
            } catch (Throwable e) {
                VADLog.print(e);
            }
        } else {
            plugin = new UnifiedVivoNativeExpressAdPlugin(activity, params, listener);
        }
    }

    public void loadAd() {
        // plugin and pluginClass are never both set, since the constructor takes only one branch.
        if (plugin != null) plugin.loadAd();
        else if (pluginClass != null) {
            if (reflectObject != null) {
                try {
                    ReflectUtils.invokeMethod(reflectObject, XorDecoder.decode(new byte[]{}, 172), null, null);
                } catch (Exception e) {
                    VADLog.print(e);
                }
            }
        }
    }
}
