/*
 * Wraps a floating icon ad behind one API, backed either by the bundled
 * UnifiedVivoFloatIconAdPlugin or by an instance of a class that LightApp loads at runtime. The
 * constructor decides once, based on PluginLoader.isPluginEnabled(). Every other method forwards
 * to plugin when it is set, and otherwise to reflectObject by method name. Unlike the other
 * wrappers here, no class reference is kept, so the reflective branches test only reflectObject.
 * Exceptions from forwarded calls are logged and dropped rather than rethrown.
 */
package com.galbetec.plugin;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecoder;

import android.app.Activity;

import com.vivo.adloadsdk.LightApp;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdPlugin;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;
import com.galbetec.PluginLoader;

/**
 * Drives a floating icon ad either through the bundled plugin or through a dynamically loaded class.
 */
public class FloatIconAdWrapper {

    private static final String TAG = XorDecoder.decode(new byte[]{}, 153);

    /**
     * Null when the direct plugin is used or when reflective construction failed; in both cases
     * the reflective branches skip the call.
     */
    private Object reflectObject;

    private UnifiedVivoFloatIconAdPlugin plugin;

    public FloatIconAdWrapper(Activity activity, AdParams params, UnifiedVivoFloatIconAdListener floatIconAdListener) {
        if (PluginLoader.isPluginEnabled()) {
            final Class<?> pluginClass = LightApp.getInstance().loadPluginClass(activity, StringDecoder.decryptFromBase64(new byte[]{}, 53));
            try {
                // The parameter types must match the loaded class's constructor in this order:
                // Activity, AdParams, listener.
                reflectObject = ReflectUtils.newInstance(pluginClass, new Class[]{Activity.class, AdParams.class, UnifiedVivoFloatIconAdListener.class}, new Object[]{activity, params, floatIconAdListener});
                VADLog.d(TAG, StringDecoder.decryptFromBase64(new byte[]{}, 208));
            } catch (Throwable e) {
                VADLog.print(e);
            }
        } else {
            plugin = new UnifiedVivoFloatIconAdPlugin(activity, params, floatIconAdListener);
        }
    }

    public void destroy() {
        if (plugin != null) {
            plugin.destroy();
        } else {
            if (reflectObject != null) {
                try {
                    ReflectUtils.invokeMethod(reflectObject, StringDecoder.decryptFromBase64(new byte[]{}, 205), null, null);
                } catch (Exception e) {
                    VADLog.print(e);
                }
            }
        }
    }

    public void showAd(Activity activity) {
        if (plugin != null) {
            plugin.showAd(activity);
        } else {
            if (reflectObject != null) {
                String methodName = StringDecoder.decryptFromBase64(new byte[]{}, 106);
                try {
                    // Takes the activity to show in, which can differ from the one given to the
                    // constructor.
                    ReflectUtils.invokeMethod(reflectObject, methodName, new Class[]{Activity.class}, new Object[]{activity});
                } catch (Exception e) {
                    VADLog.print(e);
                }
            }
        }
    }

    public void showAdAt(Activity activity, int x, int y) {
        if (plugin != null) {
            // Position overload: x and y are handed through unchanged, with no bounds check in
            // this wrapper.
            plugin.showAd(activity, x, y);
        } else {
            if (reflectObject != null) {
                String methodName = XorDecoder.decode(new byte[]{}, 153);
                try {
                    // The int coordinates are boxed to Integer in the argument array, while the
                    // int.class entries let the lookup match the primitive signature.
                    ReflectUtils.invokeMethod(reflectObject, methodName, new Class[]{Activity.class, int.class, int.class}, new Object[]{activity, x, y});
                } catch (Exception e) {
                    VADLog.print(e);
                }
            }
        }
    }

    public void loadAd() {
        if (plugin != null) {
            plugin.loadAd();
        } else {
            if (reflectObject != null) {
                try {
                    ReflectUtils.invokeMethod(reflectObject, XorDecoder.decode(new byte[]{}, 35), null, null);
                } catch (Exception e) {
                    VADLog.print(e);
                }
            }
        }
    }
}
