// Stand-in for the ad SDK's plugin update record (not in the source): holds the server's plugin object.
package com.vivo.mobilead.model;

import org.json.JSONObject;

public class PluginInfo {
    private final JSONObject json;

    public PluginInfo(JSONObject json) {
        this.json = json;
    }

    public JSONObject getJson() {
        return json;
    }
}
