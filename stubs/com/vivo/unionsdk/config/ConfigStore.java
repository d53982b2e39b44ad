// Stand-in for the union pay/login SDK's remote-config store (com.vivo.unionsdk.config, not in the source): keeps the synced values in SharedPreferences.
package com.vivo.unionsdk.config;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.Map;

public class ConfigStore {
    private final SharedPreferences prefs;

    public ConfigStore(Context context) {
        prefs = context.getSharedPreferences("union_config_store", Context.MODE_PRIVATE);
    }

    public void save(Map<String, String> configs) {
        if (configs == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, String> entry : configs.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    public String getString(String key, String fallback) {
        return prefs.getString(key, fallback);
    }
}
