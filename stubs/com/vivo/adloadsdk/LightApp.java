// Stand-in for the ad-plugin SDK's entry point (com.vivo.adloadsdk, not in the source): loads no plugin; holds the reporter and the plugins it is told of.
package com.vivo.adloadsdk;

import android.app.Application;
import android.content.Context;

import com.vivo.adloadsdk.activity.PluginApplication;
import com.vivo.adloadsdk.datareporter.NoOpReporter;
import com.vivo.adloadsdk.datareporter.Reporter;
import com.vivo.adloadsdk.manager.PluginManager;
import com.vivo.adloadsdk.manager.base.ApkSource;
import com.vivo.adloadsdk.manager.entity.AdItem;

public final class LightApp {
    private static final LightApp INSTANCE = new LightApp();
    private Reporter report = new NoOpReporter();
    private boolean openSafetyCheck;

    public static LightApp getInstance() {
        return INSTANCE;
    }

    public void init(Application application, Reporter reporter) {
        if (reporter != null) {
            report = reporter;
        }
    }

    public void setOpenSafetyCheck(boolean open) {
        openSafetyCheck = open;
    }

    public Reporter getReport() {
        return report;
    }

    public AdItem findPluginById(int pluginId) {
        return PluginManager.getInstance().getPluginInfo(pluginId);
    }

    public AdItem getReadyPlugin() {
        return null;
    }

    public PluginApplication getApplication(int pluginId) {
        return null;
    }

    public boolean isPluginMode() {
        return false;
    }

    public Class<?> loadPluginClass(Context context, String className) {
        return null;
    }

    public void checkRemoteUpdate(ApkSource source) {
    }
}
