// Stand-in for the ad-plugin SDK's JSON helpers (com.vivo.adloadsdk, not in the source): reads a key of a JSONObject, a fallback where it is absent.
package com.vivo.adloadsdk;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonUtils {
    public static int getInt(String key, JSONObject json) {
        return getInt(key, json, 0);
    }

    public static int getInt(String key, JSONObject json, int fallback) {
        return json == null ? fallback : json.optInt(key, fallback);
    }

    public static long getLong(String key, JSONObject json, long fallback) {
        return json == null ? fallback : json.optLong(key, fallback);
    }

    public static String getString(String key, JSONObject json) {
        return json == null ? null : json.optString(key, null);
    }

    public static JSONArray getJSONArray(String key, JSONObject json) {
        return json == null ? null : json.optJSONArray(key);
    }

    public static JSONObject getJSONObject(String key, JSONObject json) {
        return json == null ? null : json.optJSONObject(key);
    }
}
