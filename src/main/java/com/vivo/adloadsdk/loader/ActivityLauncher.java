/*
 * Starts a plugin activity by choosing which class the Intent targets, then starting it from the
 * given context. launch splits an optional proxy/target component string and stores the plugin id
 * and target class in extras. It then picks the class: an explicit target extra, else the proxy,
 * else a container-class extra, else a container activity chosen from the plugin's declared launch
 * mode. For activities declared in another process, a container class from the plugin's first
 * dependency is used when it loads. Every failure inside the start sequence is logged and wrapped
 * in PluginLoadException.
 */
package com.vivo.adloadsdk.loader;

import OOo0o.oOoo.o0OOoO.oOoo.oOoo.o0OOoO_2;
import OOo0o.oOoo.o0OOoO.oOoo.oOoo.oOoo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.adloadsdk.AdLog;
import com.vivo.adloadsdk.activity.SingleInstanceContainerActivity;
import com.vivo.adloadsdk.activity.SingleTaskContainerActivity;
import com.vivo.adloadsdk.activity.StandardContainerActivity;
import com.vivo.adloadsdk.activity.base.ContainerProxyActivity;
import com.vivo.unionsdk.client.loader.PluginClassLoader;

public class ActivityLauncher extends PluginLoader<Intent, Integer> {

    private Class resolveContainerClass(int launchMode) {
        // Launch mode 0 maps to the standard container, 2 to single task and 3 to single instance.
        // Any other value, such as 1, falls back to StandardContainerActivity.
        switch (launchMode) {
            case 0:
                return StandardContainerActivity.class;
            case 2:
                return SingleTaskContainerActivity.class;
            case 3:
                return SingleInstanceContainerActivity.class;

        }
        return StandardContainerActivity.class;
    }

    private Class resolveTargetClass(Context context, ActivityComponent targetActivity, PluginInfo info, int launchMode) {
        // Isolated only when the activity declares a non-empty process name that differs from the
        // package name. A process name equal to the package name uses the local container.
        boolean processIsolate = !TextUtils.isEmpty(targetActivity.processName)
                && !TextUtils.equals(context.getPackageName(), targetActivity.processName);
        AdLog.info(oOoo.oOoo(new byte[]{}, 215), oOoo.oOoo(new byte[]{}, 44) + processIsolate);
        if (processIsolate) {
            return resolveActivityClass(info, launchMode);
        }
        return resolveContainerClass(launchMode);
    }

    private Class resolveActivityClass(PluginInfo info, int launchMode) {
        Class result = resolveContainerClass(launchMode);
        String[] dependencies = info.dependencies;
        if (dependencies != null && dependencies.length > 0) {
            // The class name is built from the first dependency, a decoded separator and the local
            // container's simple name. If that class is missing, the error is logged and the local
            // container is kept.
            String className = dependencies[0] + o0OOoO_2.oOoo(new byte[]{}, 169) + result.getSimpleName();
            try {
                result = Class.forName(className);
            } catch (ClassNotFoundException e) {
                AdLog.error(oOoo.oOoo(new byte[]{}, 169), o0OOoO_2.oOoo(new byte[]{}, 100) + className, e);
            }
        }
        return result;
    }

    // 判断该类是否继承自 ContainerProxyActivity
    private boolean isContainerProxy(String proxyClass) {
        Class clazz;
        try {
            clazz = Class.forName(proxyClass);
        } catch (ClassNotFoundException e) {
            return false;
        }
        // Walks the superclass chain up to Object, so indirect subclasses also count. A class that
        // cannot be loaded counts as not being a container proxy.
        while (clazz != Object.class) {
            if (clazz == ContainerProxyActivity.class) {
                return true;
            }
            clazz = clazz.getSuperclass();
        }
        return false;
    }

    @Override
    public Context createContext(Context context, PluginInfo pluginPackage) {
        // This loader supplies no plugin-specific Context; it always returns null.
        return null;
    }

    @Override
    public Integer launch(Context context, final PluginInfo info, String component,
                          Intent parameter) throws PluginLoadException {
        String targetClass = component;
        String targetProxyClass = "";
        // Only when component passes both checks is it split into a proxy class name and a target
        // class name. Otherwise the whole string is the target and there is no proxy.
        if (component.contains(o0OOoO_2.oOoo(new byte[]{}, 117))
                && component.split(oOoo.oOoo(new byte[]{}, 24)).length == 2) {
            String[] split = component.split(oOoo.oOoo(new byte[]{}, 135));
            targetProxyClass = split[0];
            // A proxy that itself descends from ContainerProxyActivity is refused before the
            // Intent is touched.
            if (isContainerProxy(targetProxyClass)) {
                AdLog.warn(o0OOoO_2.oOoo(new byte[]{}, 128), o0OOoO_2.oOoo(new byte[]{}, 124));
                throw new PluginLoadException(new Exception(o0OOoO_2.oOoo(new byte[]{}, 197)));
            }
            targetClass = split[1];
        }

        // The plugin id and target class name go into extras so the started activity can tell
        // which plugin and class it serves. putExtras merges them into any existing extras.
        Bundle extras = new Bundle();
        extras.putInt(oOoo.oOoo(new byte[]{}, 81), info.getPluginId());
        extras.putString(oOoo.oOoo(new byte[]{}, 248), targetClass);
        parameter.putExtras(extras);

        PluginClassLoader pluginClassLoader = info.classLoader;
        if (pluginClassLoader != null) {
            // The plugin's class loader lets extras that carry plugin-defined classes be
            // unmarshalled.
            parameter.setExtrasClassLoader(pluginClassLoader);
        }

        String proxy = targetProxyClass;
        // A proxy taken from component has priority over a proxy name carried in the Intent
        // extras.
        if (TextUtils.isEmpty(proxy)) {
            proxy = parameter.getStringExtra(o0OOoO_2.oOoo(new byte[]{}, 222));
        }

        try {
            Class clazz = null;

            // 查找目标Activity
            String target = parameter.getStringExtra(o0OOoO_2.oOoo(new byte[]{}, 140));
            // An explicit target extra wins over the proxy, and the proxy wins over the container
            // extra and launch-mode lookup. A missing target or proxy class throws and fails the
            // launch.
            if (!TextUtils.isEmpty(target)) {
                clazz = Class.forName(target);
                AdLog.debug(o0OOoO_2.oOoo(new byte[]{}, 195), oOoo.oOoo(new byte[]{}, 211) + clazz);
            } else {
                if (!TextUtils.isEmpty(proxy)) {
                    clazz = Class.forName(proxy);
                } else {
                    String containerClass = parameter.getStringExtra(oOoo.oOoo(new byte[]{}, 229));
                    try {
                        if (!TextUtils.isEmpty(containerClass)) {
                            clazz = Class.forName(containerClass);
                            AdLog.debug(o0OOoO_2.oOoo(new byte[]{}, 115), oOoo.oOoo(new byte[]{}, 100) + clazz);
                        }
                    } catch (ClassNotFoundException e) {
                        AdLog.debug(o0OOoO_2.oOoo(new byte[]{}, 165),
                                o0OOoO_2.oOoo(new byte[]{}, 206) + clazz + o0OOoO_2.oOoo(new byte[]{}, 236), e);
                    }
                    if (clazz == null) {
                        ActivityComponent anActivity = info.findActivity(targetClass);
                        // A target the plugin does not declare falls back to the standard
                        // container.
                        if (anActivity == null) {
                            clazz = resolveContainerClass(0);
                        } else {
                            clazz = resolveTargetClass(context, anActivity, info, anActivity.launchMode);
                            AdLog.debug(o0OOoO_2.oOoo(new byte[]{}, 218),
                                    oOoo.oOoo(new byte[]{}, 201) + anActivity + oOoo.oOoo(new byte[]{}, 18) + clazz);
                        }
                    }
                }
            }
            parameter.setClass(context, clazz);
            if (!(context instanceof Activity)) {
                AdLog.warn(oOoo.oOoo(new byte[]{}, 182), o0OOoO_2.oOoo(new byte[]{}, 251));
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                parameter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // The request code defaults to -1. Only a positive code with an Activity context uses
            // startActivityForResult; for example, a code of 0 takes the plain startActivity path.
            int requestCode = parameter.getIntExtra(oOoo.oOoo(new byte[]{}, 224), -1);
            AdLog.debug(oOoo.oOoo(new byte[]{}, 107),
                    o0OOoO_2.oOoo(new byte[]{}, 32) + requestCode + oOoo.oOoo(new byte[]{}, 179) + context);
            int enterAnim = parameter.getIntExtra(o0OOoO_2.oOoo(new byte[]{}, 228), 0);
            int exitAnim = parameter.getIntExtra(oOoo.oOoo(new byte[]{}, 250), 0);
            if (requestCode > 0 && context instanceof Activity) {
                ((Activity) context).startActivityForResult(parameter, requestCode);
            } else {
                context.startActivity(parameter);
            }
            if (context instanceof Activity) {
                // Transition animations are applied only when both resource ids are positive and
                // the context is an Activity.
                if (enterAnim > 0 && exitAnim > 0) {
                    ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
                }
            }
            // Returns 0 on success. Any exception in the block, including a ClassNotFoundException
            // for the target, is logged with the target and proxy names and then rethrown as
            // PluginLoadException.
            return 0;
        } catch (Exception e) {
            AdLog.warn(oOoo.oOoo(new byte[]{}, 181), oOoo.oOoo(new byte[]{}, 24) + targetClass
                    + o0OOoO_2.oOoo(new byte[]{}, 62) + proxy + oOoo.oOoo(new byte[]{}, 156), e);
            throw new PluginLoadException(e);
        }
    }
}
