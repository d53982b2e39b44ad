package com.galbetec;

import android.app.Application;
import android.content.Context;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import com.vivo.adloadsdk.LightApp;
import com.vivo.adloadsdk.activity.PluginApplication;
import com.vivo.adloadsdk.manager.base.ApkSource;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;
import com.galbetec.plugin.PluginManager;

public class PluginLoader {
    public static volatile boolean enabled = true;
    public static long lastCheckTime = -1;

    public static void setEnabled(boolean enabled) {
        PluginLoader.enabled = enabled;
    }

    public static boolean isPluginEnabled() {
        if (!enabled) {
            return false;
        }
        if (!PluginAvailability.isAvailable()) {
            return false;
        }
        return LightApp.getInstance().isPluginMode();
    }

    public static void checkForUpdate(ApkSource apkSource) {
        final LightApp lightApp = LightApp.getInstance();
        lightApp.checkRemoteUpdate(apkSource);
    }

    public static void startPlugin(Application application, PluginApplication pluginApplication) {
        if (isPluginEnabled() == false) {
            return;
        }
        try {
            Class<?> cls = LightApp.getInstance().loadPluginClass(application, XorDecoder.decode(new byte[]{}, 77));
            if (cls == null) {
                return;
            }
            Object obj = ReflectUtils.invokeStaticMethod(cls, XorDecoder.decode(new byte[]{}, 149), null, null);
            if (obj == null) {
                return;
            }
            ReflectUtils.invokeMethod(obj, StringDecryptorKt.decryptFromBase64(new byte[]{}, 248), new Class<?>[]{Context.class}, new Object[]{pluginApplication});
        } catch (Throwable e) {
            VADLog.print(e);
        }
    }

    public static synchronized void updateLastCheck() {
        try {
            long updateTime = PluginManager.getInstance().getUpdateTime();
            if (updateTime != lastCheckTime && System.currentTimeMillis() > updateTime) {
                lastCheckTime = updateTime;
                PluginManager.getInstance().initUpdater();
            }
        } catch (Exception e) {
            VADLog.print(e);
        }
    }

    public static Object createPluginInstance(Application application) {
        try {
            Class<?> c = null;
            if (isPluginEnabled()) {
                c = LightApp.getInstance().loadPluginClass(application, XorDecoder.decode(new byte[]{}, 128));
            }
            return c == null
                    ? ReflectUtils.newInstance(XorDecoder.decode(new byte[]{}, 75))
                    : c.newInstance();
        } catch (Throwable e) {
            VADLog.print(e);
        }
        return null;
    }
}
