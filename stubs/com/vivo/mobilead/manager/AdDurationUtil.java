// Stand-in for the ad SDK's plugin-info reader (not in the source).
package com.vivo.mobilead.manager;

import com.vivo.mobilead.model.PluginInfo;

import org.json.JSONObject;

public class AdDurationUtil {
    private static final AdDurationUtil INSTANCE = new AdDurationUtil();

    public static AdDurationUtil getInstance() {
        return INSTANCE;
    }

    public PluginInfo parsePluginInfo(JSONObject json) {
        return json == null ? null : new PluginInfo(json);
    }
}
