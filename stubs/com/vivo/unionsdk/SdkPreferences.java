// Stand-in for the union pay/login SDK's preferences (com.vivo.unionsdk, not in the source): keeps its values in SharedPreferences.
package com.vivo.unionsdk;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.HashMap;
import java.util.Map;

public final class SdkPreferences {
    private static SdkPreferences instance;
    private final SharedPreferences prefs;

    private SdkPreferences(Context context) {
        prefs = context.getSharedPreferences("union_sdk_prefs", Context.MODE_PRIVATE);
    }

    public static synchronized SdkPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new SdkPreferences(context.getApplicationContext());
        }
        return instance;
    }

    public String getUuid() {
        return prefs.getString("uuid", null);
    }

    public void saveUid(String uid) {
        prefs.edit().putString("uid", uid).apply();
    }

    public int[] getScreenSize() {
        if (!prefs.contains("screenWidth")) {
            return null;
        }
        return new int[]{prefs.getInt("screenWidth", 0), prefs.getInt("screenHeight", 0)};
    }

    public void saveScreenSize(int width, int height) {
        prefs.edit().putInt("screenWidth", width).putInt("screenHeight", height).apply();
    }

    public Map<String, String> getLoginParams() {
        Map<String, String> params = new HashMap<>();
        String uid = prefs.getString("uid", null);
        if (uid != null) {
            params.put("uid", uid);
        }
        return params;
    }
}
