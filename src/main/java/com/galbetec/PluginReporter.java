package com.galbetec;

import android.app.Application;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import com.vivo.adloadsdk.LightApp;
import com.vivo.adloadsdk.manager.entity.AdItem;
import com.vivo.mobilead.bridge.PluginInterface;
import com.galbetec.plugin.PluginManager;

import java.util.HashMap;
import java.util.Map;

public class PluginReporter {

    public HashMap<String, HashMap<String, String>> pendingReports = new HashMap<>();

    public static volatile PluginReporter instance;

    public static PluginReporter getInstance() {
        if (instance == null) {
            synchronized (PluginReporter.class) {
                if (instance == null) {
                    instance = new PluginReporter();
                }
            }
        }
        return instance;
    }

    public void reportPlugin(Application application, String key, HashMap<String, String> map) {
        try {
            PluginInterface pluginInterface = (PluginInterface) PluginLoader.createPluginInstance(application);
            if (pluginInterface != null) {
                pluginInterface.reportPlugin(key, map);
            }
        } catch (Exception ignore) {
        }
    }

    public void reportPluginLoad(Application application, boolean hasPlugin, long time, int errorCode, String errorMessage) {
        HashMap<String, String> map = new HashMap<String, String>();
        AdItem adItem = LightApp.getInstance().getReadyPlugin();
        if (adItem != null) {
            map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 115), String.valueOf(adItem.code));
            map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 183), String.valueOf(adItem.packageName));
            map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 69), String.valueOf(adItem.count));
        }
        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 85), String.valueOf(errorCode));
        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 104), hasPlugin? StringDecryptorKt.decryptFromBase64(new byte[]{}, 206) : XorDecoder.decode(new byte[]{}, 232));
        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 119), String.valueOf(time));
        if (!hasPlugin) {
            map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 80), errorMessage);
        }
        if (!hasPlugin && PluginLoader.isPluginEnabled()) {
            getInstance().addPendingReport(StringDecryptorKt.decryptFromBase64(new byte[]{}, 246), map);
        } else {
            getInstance().reportPlugin(application, StringDecryptorKt.decryptFromBase64(new byte[]{}, 136), map);
        }
    }

    public void reportPluginResult(Application application, String errorMessage, long time, int errorCode, boolean isPlugin) {
        HashMap<String, String> map = new HashMap<String, String>();
        AdItem adItem = LightApp.getInstance().getReadyPlugin();
        if (adItem != null) {
            map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 121), String.valueOf(adItem.code));
            map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 159), String.valueOf(adItem.packageName));
            map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 105), String.valueOf(adItem.count));
            map.put(XorDecoder.decode(new byte[]{}, 196), String.valueOf(adItem.checksum));
        }
        if (errorCode == -1) {
            map.put(XorDecoder.decode(new byte[]{}, 196), errorMessage);
        }
        map.put(XorDecoder.decode(new byte[]{}, 185), String.valueOf(System.currentTimeMillis() - time));
        map.put(XorDecoder.decode(new byte[]{}, 125), String.valueOf(errorCode));
        if (isPlugin) {
            getInstance().reportPlugin(application, XorDecoder.decode(new byte[]{}, 228), map);
        } else {
            getInstance().addPendingReport(StringDecryptorKt.decryptFromBase64(new byte[]{}, 78), map);
        }
    }

    public void flushPendingReports(Application application) {
        try {
            if (!pendingReports.isEmpty()) {
                PluginInterface pluginInterface = (PluginInterface) PluginLoader.createPluginInstance(application);
                for (String key : pendingReports.keySet()) {
                    if (pluginInterface != null) {
                        pluginInterface.reportPlugin(key, pendingReports.get(key));
                    }
                }
                pendingReports.clear();
            }
        } catch (Exception ignore) {
        }
    }

    public void addPendingReport(String key, HashMap<String, String> map) {
        pendingReports.put(key, map);
    }

    public void reportWithCurrentApp(Map<String, String> map) {
        try {
            Application application = PluginManager.getInstance().getApplication2();
            if (application != null) {
                PluginInterface pluginInterface = (PluginInterface) PluginLoader.createPluginInstance(application);
                if (pluginInterface != null) {
                    pluginInterface.reportPlugin(map);
                }
            }
        } catch (Exception ignore) {
        }
    }

    public void reportPluginInfo(String pkg, String version, String url, int type, String error, String time, boolean fromPull) {
        Map<String, String> map = new HashMap<String, String>();
        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 20), pkg);
        map.put(XorDecoder.decode(new byte[]{}, 38), version);
        map.put(XorDecoder.decode(new byte[]{}, 33), url);
        map.put(XorDecoder.decode(new byte[]{}, 101), StringDecryptorKt.decryptFromBase64(new byte[]{}, 151));
        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 228), String.valueOf(type));
        if (type == 0) {
            map.put(XorDecoder.decode(new byte[]{}, 151), error);
        }
        map.put(XorDecoder.decode(new byte[]{}, 207), String.valueOf(time));
        map.put(XorDecoder.decode(new byte[]{}, 12), fromPull ? XorDecoder.decode(new byte[]{}, 32) : StringDecryptorKt.decryptFromBase64(new byte[]{}, 181));
        getInstance().reportWithCurrentApp(map);
    }
}
