// Stand-in for the ad-plugin SDK's loaded-plugin record (com.vivo.adloadsdk.loader, not in the source): an AdItem with its class loader and dependencies.
package com.vivo.adloadsdk.loader;

import com.vivo.adloadsdk.manager.entity.AdItem;
import com.vivo.unionsdk.client.loader.PluginClassLoader;

public class PluginInfo extends AdItem {
    public String[] dependencies;
    public PluginClassLoader classLoader;

    public int getPluginId() {
        return code;
    }

    public ActivityComponent findActivity(String className) {
        if (subItems == null || className == null) {
            return null;
        }
        for (ActivityComponent component : subItems) {
            if (className.equals(component.name)) {
                return component;
            }
        }
        return null;
    }
}
