/*
 * Turns a config response into a flat map of string keys to string values. The response nests an
 * object whose named field holds a second JSON document as a string, so that string is parsed
 * again and each top-level entry is copied into the map. The map is returned as the data of a
 * DataResult.
 */
package com.vivo.unionsdk.config;

import app.crypto.text.XorDecoder;

import android.content.Context;

import com.vivo.unionsdk.request.DataParser;
import com.vivo.unionsdk.request.DataResult;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigParser extends DataParser {

    public ConfigParser(Context context) {
    }

    @Override
    public DataResult parseData(JSONObject response) throws JSONException {
        JSONObject dataObject = response.getJSONObject(XorDecoder.decode(new byte[]{}, 157));
        String dataString = dataObject.getString(XorDecoder.decode(new byte[]{}, 111));
        // The inner payload is encoded JSON text rather than a nested object, so it must be parsed
        // on its own. A missing field or invalid text throws JSONException to the caller.
        JSONObject data = new JSONObject(dataString);
        Map configs = new HashMap();
        Iterator<String> iterator = data.keys();
        // An empty inner object yields an empty map, not null.
        while(iterator.hasNext()){
            String key = iterator.next();
            String value = data.getString(key);
            configs.put(key,value);
        }
        DataResult dataResult = new DataResult();
        dataResult.setData(configs);
        return dataResult;
    }
}
