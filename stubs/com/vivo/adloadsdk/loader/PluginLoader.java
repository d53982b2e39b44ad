// Stand-in for the ad-plugin SDK's loader base (com.vivo.adloadsdk.loader, not in the source): what a loader of plugin components answers.
package com.vivo.adloadsdk.loader;

import android.content.Context;

public abstract class PluginLoader<P, R> {
    public abstract Context createContext(Context context, PluginInfo pluginPackage);

    public abstract R launch(Context context, PluginInfo info, String component, P parameter) throws PluginLoadException;
}
