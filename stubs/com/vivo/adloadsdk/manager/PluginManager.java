// Stand-in for the ad-plugin SDK's plugin manager (com.vivo.adloadsdk.manager, not in the source): keeps the plugins it is handed in memory; installs and verifies none.
package com.vivo.adloadsdk.manager;

import android.content.Context;

import com.vivo.adloadsdk.manager.base.DownloadCallback;
import com.vivo.adloadsdk.manager.entity.AdItem;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PluginManager {
    private static final PluginManager INSTANCE = new PluginManager();
    private final Map<Integer, AdItem> appCache = new ConcurrentHashMap<>();
    private AdItem currentPlugin;

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    public Map<Integer, AdItem> getAppCache() {
        return appCache;
    }

    public AdItem getPluginInfo(int code) {
        return appCache.get(code);
    }

    public AdItem getCurrentPlugin() {
        return currentPlugin;
    }

    public AdItem getActiveApp() {
        return currentPlugin;
    }

    public void handleLoaded(AdItem item, boolean loaded) {
        if (item != null) {
            appCache.put(item.code, item);
            if (loaded) {
                currentPlugin = item;
            }
        }
    }

    public void saveToDb(AdItem item) {
        if (item != null) {
            appCache.put(item.code, item);
        }
    }

    public void removeFromDb(AdItem item) {
        if (item != null) {
            appCache.remove(item.code);
        }
    }

    public void deleteApp(AdItem item) {
        if (item != null) {
            appCache.remove(item.code);
            if (currentPlugin == item) {
                currentPlugin = null;
            }
        }
    }

    public void verifyDownloadedApp(AdItem item) {
    }

    public static boolean installFromFile(File file, AdItem item, Context context, boolean verify, boolean load, DownloadCallback callback) {
        return false;
    }
}
