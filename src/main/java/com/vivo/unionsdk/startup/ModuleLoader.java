/*
 * Loads pluggable modules from a key-to-class-name map and starts them. Each key with a fixed
 * prefix names a class that is created reflectively through its no-argument constructor, cast to
 * AdModel and added to the ModuleRegistry singleton. A class that can't be found, created or cast
 * is logged and reported, and loading goes on with the next key. After the loop every registered
 * module is initialized.
 */
package com.vivo.unionsdk.startup;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.dynamic.stability.CrashReporter;
import com.vivo.unionsdk.utils.LOG;

import java.util.Map;

public class ModuleLoader {

    public static void loadModules(Context context, Map<String, String> moduleMap) {
        // 遍历配置键值对，加载模块
        for (String key : moduleMap.keySet()) {
            // Empty keys and keys without the prefix are ignored, so other configuration entries
            // can share the map.
            if (!TextUtils.isEmpty(key) && key.startsWith(StringDecryptorKt.decryptFromBase64(new byte[]{}, 206))) {
                // 获取模块类路径
                String moduleClassPath = moduleMap.get(key);

                // An empty class path is skipped silently, without a log or a report.
                if (TextUtils.isEmpty(moduleClassPath)) continue;

                try {
                    // 动态加载模块类
                    Class<?> moduleClass = Class.forName(moduleClassPath);

                    // 实例化模块类
                    AdModel module = (AdModel) moduleClass.newInstance();

                    // 将模块添加到注册表中
                    ModuleRegistry.getInstance().addModule(module);

                } catch (Exception e) {
                    String msg = XorDecoder.decode(new byte[]{}, 253) + moduleClassPath + XorDecoder.decode(new byte[]{}, 160);
                    LOG.e(StringDecryptorKt.decryptFromBase64(new byte[]{}, 216), msg, e);
                    CrashReporter.getInstance().reportException(e, false);
                }
            }
        }

        // 启动所有已注册的模块
        ModuleRegistry.getInstance().startModules(context);
    }
}
