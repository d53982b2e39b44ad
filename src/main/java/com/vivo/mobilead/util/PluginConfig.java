/*
 * Reports the plugin version and name, working each out once and caching it in a static field. In
 * plugin mode both come from public static fields of a class loaded through the host interface's
 * class loader; otherwise fixed values are used. Any error returns 0 or an empty string without
 * caching.
 */
package com.vivo.mobilead.util;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.text.TextUtils;

import com.vivo.mobilead.bridge.AppModule;

import java.lang.reflect.Field;

/**
 * 插件配置工具类，获取插件version、pluginName
 */
public class PluginConfig {

    private static int pluginVersion = 0;
    private static String pluginName = "";

    public static int getPluginVersion() {
        try {
            // Zero means not yet loaded, so a lookup that yields 0 is retried on every call.
            if (pluginVersion == 0) {
                // 插件模式下通过宿主的 ClassLoader 反射读取
                if (AppModule.creeteHostInterface().isPluginMode()) {
                    Class<?> configClass = AppModule.creeteHostInterface().getClass().getClassLoader().loadClass(StringDecryptorKt.decryptFromBase64(new byte[]{}, 79));
                    // getInt(null) reads a static field; if the field is not static the call
                    // throws and the method returns 0.
                    pluginVersion = configClass.getField(XorDecoder.decode(new byte[]{}, 84)).getInt(null);
                } else {
                    pluginVersion = 6280;
                }
            }
            return pluginVersion;
        } catch (Throwable ignore) {
            return 0;
        }
    }


    public static String getPluginName() {
        try {
            // A null or empty name counts as unloaded, so a blank result is looked up again on the
            // next call.
            if (TextUtils.isEmpty(pluginName)) {
                if (AppModule.creeteHostInterface().isPluginMode()) {
                    Class<?> configClass = AppModule.creeteHostInterface().getClass().getClassLoader().loadClass(XorDecoder.decode(new byte[]{}, 66));
                    Field nameField = configClass.getField(XorDecoder.decode(new byte[]{}, 32));
                    pluginName = (String) nameField.get(null);
                } else {
                    pluginName = XorDecoder.decode(new byte[]{}, 64);
                }
            }
            return pluginName;
        } catch (Throwable ignore) {
            return "";
        }
    }

}
