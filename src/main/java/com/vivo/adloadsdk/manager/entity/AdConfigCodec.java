/*
 * Turns an AdConfig into a one-line JSON object string and back, supplying the encode and decode
 * that JsonListCodec uses to join and split lists of configs. encode boxes each field into a map
 * keyed by string constants and lets JSONObject serialize it; decode builds a fresh AdConfig and
 * reads each field back through JsonUtils. A parse failure is logged and yields null, which
 * decodeList skips.
 */
package com.vivo.adloadsdk.manager.entity;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import com.vivo.adloadsdk.AdLog;
import com.vivo.adloadsdk.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigCodec extends JsonListCodec<AdConfig> {

    @Override
    public String encode(AdConfig config) {
        // A HashMap keeps no key order, so field order in the output can vary; decode reads by
        // key, so order does not matter.
        Map<String, Object> map = new HashMap<>();
        Integer priority = config.priority;
        map.put(StringDecryptorKt.decode(new byte[]{}, 250), priority);
        Integer maxRetry = config.maxRetry;
        map.put(XorDecoder.decode(new byte[]{}, 92), maxRetry);
        List<Integer> typeIds = config.typeIds;
        map.put(StringDecryptorKt.decode(new byte[]{}, 187), typeIds);
        String url = config.url;
        map.put(XorDecoder.decode(new byte[]{}, 152), url);
        String md5 = config.md5;
        map.put(StringDecryptorKt.decode(new byte[]{}, 54), md5);
        return new JSONObject(map).toString();
    }

    @Override
    public AdConfig decode(String data) {
        AdConfig config = new AdConfig();
        try {
            JSONObject jsonObject = new JSONObject(data);
            config.priority = JsonUtils.getInt(XorDecoder.decode(new byte[]{}, 205), jsonObject);
            config.maxRetry = JsonUtils.getInt(XorDecoder.decode(new byte[]{}, 31), jsonObject);
            JSONArray jsonArray = JsonUtils.getJSONArray(StringDecryptorKt.decode(new byte[]{}, 73), jsonObject);
            // The list is always created here, so a decoded config has a non-null typeIds even
            // when the array key is missing, unlike the AdConfig(JSONObject) constructor.
            List<Integer> typeIds = new ArrayList<>();
            for (int  i = 0; jsonArray != null && i < jsonArray.length();i++) {
                // getInt throws JSONException on a non-numeric element, which discards the whole
                // record rather than one entry.
                typeIds.add(jsonArray.getInt(i));
            }
            config.typeIds = typeIds;
            config.url = JsonUtils.getString(StringDecryptorKt.decode(new byte[]{}, 155), jsonObject);
            config.md5 = JsonUtils.getString(XorDecoder.decode(new byte[]{}, 29), jsonObject);
            return config;
        } catch (JSONException e) {
            AdLog.error(XorDecoder.decode(new byte[]{}, 21), StringDecryptorKt.decode(new byte[]{}, 71), e);

        }
        return null;
    }

}
