/*
 * Holds one ad configuration record (a priority, a retry limit, a list of type ids, a URL and an
 * MD5 string) and can fill it straight from a JSONObject. Missing numeric keys read as 0 and
 * missing strings as empty, through the optInt and optString defaults.
 */
package com.vivo.adloadsdk.manager.entity;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import com.vivo.adloadsdk.loader.ComponentInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdConfig extends ComponentInfo {
    public int priority;

    public int maxRetry;

    public List<Integer> typeIds;

    public String url;

    public String md5;

    public AdConfig() {

    }

    public AdConfig(JSONObject configJson) {
        priority = configJson.optInt(XorDecoder.decode(new byte[]{}, 8), 0);
        maxRetry = configJson.optInt(StringDecryptorKt.decode(new byte[]{}, 108), 0);
        url = configJson.optString(XorDecoder.decode(new byte[]{}, 147), "");
        md5 = configJson.optString(StringDecryptorKt.decode(new byte[]{}, 61), "");
        JSONArray types = configJson.optJSONArray(XorDecoder.decode(new byte[]{}, 183));
        // typeIds stays null when the array key is absent, so callers must tell null apart from an
        // empty list; a non-numeric array entry becomes 0 through optInt.
        if (types != null) {
            typeIds = new ArrayList<>();
            for (int  i = 0;i < types.length();i++) {
                typeIds.add(types.optInt(i));
            }
        }
    }
}
