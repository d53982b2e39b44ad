/*
 * Holds one process-wide list of AdModel instances and initializes them in the order they were
 * added. getModules returns the list itself, so callers' changes show up in the registry. A module
 * added twice is kept twice and initialized twice.
 */
package com.vivo.unionsdk.startup;

import app.crypto.text.StringDecryptorKt;

import android.content.Context;

import com.vivo.unionsdk.dynamic.stability.CrashReporter;
import com.vivo.unionsdk.utils.LOG;

import java.util.ArrayList;
import java.util.List;

/**
 * 模块注册表
 */
public class ModuleRegistry {

    // 内部持有单例的静态类
    private static class Holder {
        /**
         * The holder class is initialized on the first getInstance call, and the JVM's class
         * initialization makes this single instance.
         */
        private static final ModuleRegistry INSTANCE = new ModuleRegistry();

        public static ModuleRegistry getInstance() {
            return INSTANCE;
        }
    }

    private ModuleRegistry() {
    }

    public static ModuleRegistry getInstance() {
        return Holder.getInstance();
    }

    private List<AdModel> modules = new ArrayList<>();

    /**
     * 获取模块列表
     *
     * @return 模块列表
     */
    public List<AdModel> getModules() {
        return modules;
    }

    /**
     * 添加模块信息到模块列表
     * @param module
     */
    public void addModule(AdModel module) {
        modules.add(module);
    }

    /**
     * 启动所有模块
     */
    public void startModules(Context context) {
        for (AdModel module : modules) {
            // Catching Throwable per module lets one failing init leave the remaining modules
            // still initialized, with each failure logged and reported.
            try {
                module.init(context);
            } catch (Throwable e) {
                LOG.e(StringDecryptorKt.decryptFromBase64(new byte[]{}, 32), StringDecryptorKt.decryptFromBase64(new byte[]{}, 141), e);
                CrashReporter.getInstance().reportException(e, false);
            }
        }
    }

}
