/*
 * Singleton that initialises the ad SDK. init3 sets up LightApp with an event reporter and starts
 * any plugin that is already ready. It then tries to initialise through a plugin class by
 * reflection: a static no-argument getter, an optional source setter, the privacy flag, then init
 * with a wrapped callback. Any failure along that chain falls back to GalbeTecHelper through
 * initGalbeTec, which turns the plugin path off. The wrapped callback marks initialisation,
 * flushes queued reports and retries a failed plugin init through the fallback.
 * setAgreePrivacyStrategy2 and initUpdater depend on the application stored by init3.
 */
package com.galbetec.plugin;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.app.Application;
import android.text.TextUtils;

import com.vivo.adloadsdk.LightApp;
import com.vivo.adloadsdk.activity.PluginApplication;
import com.vivo.adloadsdk.datareporter.Reporter;
import com.vivo.adloadsdk.manager.entity.AdItem;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;
import com.vivo.mobilead.utils.SafeVInitCallback;
import com.galbetec.PluginLoader;
import com.galbetec.PluginReporter;
import com.galbetec.PluginUpdater;

import java.lang.reflect.Method;
import java.util.HashMap;

public class PluginManager {


    private Application application;
    /**
     * Set only in the wrapped callback's suceess; the LightApp reporter reads it to choose between
     * sending and queuing a report.
     */
    private volatile boolean isInitialized;
    /**
     * Start of the current init3 call; every load duration is measured from it.
     */
    private long startTime;
    /**
     * Counts failures seen by the wrapped callback; it is reported before being incremented, so
     * the first failure reports 0.
     */
    private int retryCount;
    private volatile PluginUpdater updater;


    /**
     * The JVM creates INSTANCE lazily and thread-safely when Holder is first initialised.
     */
    public static class Holder {
        private static final PluginManager INSTANCE = new PluginManager();

        public static PluginManager getInstance() {
            return Holder.INSTANCE;
        }
    }

    public static PluginManager getInstance() {
        return Holder.getInstance();
    }


    public Application getApplication2() {
        return application;
    }

    private void initLightApp(final Application application) {

        LightApp.getInstance().setOpenSafetyCheck(true);
        LightApp.getInstance().init(application, new Reporter() {
            @Override
            public int getType() {
                return 6280;
            }

            @Override
            public void report(String eventName, HashMap<String, String> params) {

                VADLog.d(XorDecoder.decode(new byte[]{}, 30), eventName + StringDecryptorKt.decode(new byte[]{}, 242) + params);
                // Only events matching one name are forwarded; before initialisation they are
                // queued in PluginReporter and flushed by the wrapped suceess.
                if (TextUtils.equals(eventName, XorDecoder.decode(new byte[]{}, 142))) {
                    if (PluginManager.this.isInitialized) {
                        PluginReporter.getInstance().reportPlugin(application, eventName, params);
                    } else {
                        PluginReporter.getInstance().addPendingReport(eventName, params);
                    }
                }
            }
        });

        // When LightApp already has a ready plugin, a result of 1 is reported and that plugin's
        // application is started before the SDK init below.
        AdItem readyPlugin = LightApp.getInstance().getReadyPlugin();
        if (readyPlugin != null) {
            PluginReporter.getInstance().reportPluginResult(application, "", startTime, 1, isInitialized);

            PluginApplication pluginApplication = LightApp.getInstance().getApplication(readyPlugin.code);
            if (pluginApplication != null) {
                PluginLoader.startPlugin(application, pluginApplication);
            }
        }

    }


    public void init3(final Application application, final VAdConfig config, final String source, final boolean isAgree, VInitCallback callback) {
        // After a success, repeat calls only call back and swallow the callback's own exceptions;
        // a call made while an init is still pending runs everything again.
        if (isInitialized) {
            if (callback != null) {
                try {
                    callback.suceess();
                } catch (Throwable e) {
                }
            }
            return;
        }
        this.application = application;
        // Both are stored before initLightApp, because the reporter and reportPluginResult used
        // there read them.
        startTime = System.currentTimeMillis();
        initLightApp(application);

        final VInitCallback safeCallback = new SafeVInitCallback(callback) {
            @Override
            public void failed(VivoAdError adError) {
                // First failure: it reports retryCount 0, raises it to 1, and, with the plugin
                // still enabled, re-initialises through initGalbeTec, passing this same wrapper.
                // initGalbeTec disables the plugin, so a second failure reports 1 and reaches the
                // caller through super.failed.
                isInitialized = false;
                PluginReporter.getInstance().reportPluginLoad(application, false, System.currentTimeMillis() - startTime, retryCount, adError != null ? adError.toString() : StringDecryptorKt.decode(new byte[]{}, 99));
                retryCount++;
                if (PluginLoader.isPluginEnabled()) {
                    PluginManager.this.initGalbeTec(application, config, this, -1, StringDecryptorKt.decode(new byte[]{}, 99));
                } else {
                    super.failed(adError);
                }
            }

            @Override
            public void suceess() {
                // The caller is notified before the flag is set and pending reports are flushed.
                super.suceess();
                isInitialized = true;
                PluginReporter.getInstance().flushPendingReports(application);
                PluginReporter.getInstance().reportPluginLoad(application, true, System.currentTimeMillis() - startTime, retryCount, null);
            }
        };


        // Each reflective step falls back and returns on failure, so this method reaches
        // initGalbeTec at most once.
        if (PluginLoader.isPluginEnabled()) {
            Class loadPluginClass;
            Method method;
            try {
                loadPluginClass = LightApp.getInstance().loadPluginClass(application, StringDecryptorKt.decode(new byte[]{}, 202));
                // A missing class turns the plugin path off before falling back.
                if (loadPluginClass == null) {
                    PluginLoader.setEnabled(false);
                    String str = XorDecoder.decode(new byte[]{}, 239);
                    initGalbeTec(application, config, safeCallback, -1, str);
                    return;
                }
            } catch (Exception e2) {
                VADLog.print(e2);
                initGalbeTec(application, config, safeCallback, -1, e2.getMessage());
                return;
            }

            try {
                // A public static method with no parameters, invoked below with a null receiver.
                method = loadPluginClass.getMethod(StringDecryptorKt.decode(new byte[]{}, 181));
            } catch (Exception e3) {
                VADLog.print(e3);
                initGalbeTec(application, config, safeCallback, -1, e3.getMessage());
                return;
            }

            Object object = null;
            try {
                object = method.invoke(null);
                // A null instance counts as a load failure, just like an exception.
                if (object == null) {
                    VADLog.e(XorDecoder.decode(new byte[]{}, 186), StringDecryptorKt.decode(new byte[]{}, 11));
                    initGalbeTec(application, config, safeCallback, -1, XorDecoder.decode(new byte[]{}, 216));
                    return;
                }
            } catch (Exception e5) {
                VADLog.print(e5);
                initGalbeTec(application, config, safeCallback, -1, e5.getMessage());
                return;
            }
            // The source is passed only when non-empty; a failure here still abandons the plugin
            // path.
            if (!TextUtils.isEmpty(source)) {
                try {
                    ReflectUtils.invokeMethod(object, StringDecryptorKt.decode(new byte[]{}, 251), new Class[]{String.class}, new Object[]{source});
                } catch (Exception e6) {
                    VADLog.print(e6);
                    initGalbeTec(application, config, safeCallback, -1, e6.getMessage());
                    return;
                }
            }
            try {
                ReflectUtils.invokeMethod(object, StringDecryptorKt.decode(new byte[]{}, 99), new Class[]{Boolean.TYPE}, new Object[]{isAgree});
            } catch (Exception e7) {
                VADLog.print(e7);
                initGalbeTec(application, config, safeCallback, -1, e7.getMessage());
                return;
            }
            try {
                // The plugin instance gets safeCallback, so its outcome goes through the same
                // retry and reporting logic.
                ReflectUtils.invokeMethod(object, StringDecryptorKt.decode(new byte[]{}, 148), new Class[]{Application.class, VAdConfig.class, VInitCallback.class}, new Object[]{application, config, safeCallback});
            } catch (Exception e8) {
                VADLog.print(e8);
                initGalbeTec(application, config, safeCallback, -1, e8.getMessage());
            }
        } else {
            // With the plugin disabled, GalbeTecHelper receives the wrapped callback directly.
            GalbeTecHelper.from().applicationInit(application, config, safeCallback);
        }
    }

    private void initGalbeTec(Application application, VAdConfig config, VInitCallback callback, int loadResult, String errorMsg) {
        // The plugin flag is cleared before the fallback init; the result is then reported with
        // loadResult, which every call here passes as -1.
        PluginLoader.setEnabled(false);
        GalbeTecHelper.from().applicationInit(application, config, callback);
        PluginReporter.getInstance().reportPluginResult(application, errorMsg, startTime, loadResult, true);
    }

    /**
     * 设置用户隐私协议同意状态
     *
     * @param isAgree true 表示用户已同意协议，false 表示用户拒绝
     */
    public void setAgreePrivacyStrategy2(boolean isAgree) {

        // Does nothing before init3 has stored the application.
        if (application == null) return;

        Class loadPluginClass;
        Method getInstance;
        try {
            if (!PluginLoader.isPluginEnabled()) {
                GalbeTecHelper.from().setAgreePrivacyStrategy(isAgree);
                return;
            }
            // With the plugin enabled but no class found, the flag is dropped silently rather than
            // passed to GalbeTecHelper.
            loadPluginClass = LightApp.getInstance().loadPluginClass(application, XorDecoder.decode(new byte[]{}, 26));
            if (loadPluginClass == null) {
                return;
            }

            try {
                getInstance = loadPluginClass.getMethod(StringDecryptorKt.decode(new byte[]{}, 176));
                Object invoke = getInstance.invoke(null);
                if (invoke == null) return;
                // Same pattern as init3: a static no-argument getter, then a boolean setter on the
                // instance; errors are only logged.
                ReflectUtils.invokeMethod(invoke, StringDecryptorKt.decode(new byte[]{}, 204), new Class[]{Boolean.TYPE}, new Object[]{isAgree});
            } catch (Throwable th) {
                VADLog.print(th);
            }
        } catch (Throwable th) {
            VADLog.print(th);
        }
    }

    /**
     * 返回更新器记录的最后更新时间，没有更新器时返回 0
     *
     * @return lastUpdateTime
     */
    public long getUpdateTime() {
        // Also 0 while no update reply has been parsed.
        if (updater != null) {
            return updater.getLastUpdateTime();
        }
        return 0;
    }

    /**
     * The updater is created once, under double-checked locking, with whatever application is
     * stored at that moment, so calling this before init3 gives it null. Every call then passes
     * the updater to PluginLoader.checkForUpdate, whether it is new or not.
     */
    public void initUpdater() {
        if (updater == null) {
            synchronized (this) {
                if (updater == null) {
                    updater = new PluginUpdater(application);
                }
            }
        }
        PluginLoader.checkForUpdate(updater);
    }

}
