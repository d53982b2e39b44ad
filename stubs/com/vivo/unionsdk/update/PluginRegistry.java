// Stand-in for the union pay/login SDK's installed-plugin registry (com.vivo.unionsdk.update, not in the source): keeps the registered update in memory; none is installed at first.
package com.vivo.unionsdk.update;

import android.content.Context;

public final class PluginRegistry {
    private static PluginRegistry instance;
    private UpdateInfo updateInfo;

    public static synchronized PluginRegistry getInstance(Context context) {
        if (instance == null) {
            instance = new PluginRegistry();
        }
        return instance;
    }

    public UpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    public UpdateInfo getLocalUpdateInfo() {
        return updateInfo;
    }

    public boolean isInstalled(String versionName) {
        return updateInfo != null && versionName != null && versionName.equals(String.valueOf(updateInfo.versionCode));
    }

    public void register(UpdateInfo info) {
        updateInfo = info;
    }
}
