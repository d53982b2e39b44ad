/*
 * Helpers that move data between org.json values and Java collections, absorbing errors instead of
 * throwing them. Event records are serialized to a JSON array string, and JSON arrays of integers
 * become Lists. Nested JSON text is flattened into maps of strings and sub-maps, up to a depth
 * limit. The put helpers write into a JSONObject and swallow the exceptions it can throw. The
 * static methods share no state.
 */
package com.vivo.mobilead.util;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.text.TextUtils;

import com.vivo.ad.model.EventRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * Returns def when either the object or the key is null; otherwise JSONObject.optString
     * supplies def for an absent key.
     */
    public static String optStringOrDefault(String k, JSONObject jsonObject, String def) {
        if (jsonObject == null || k == null) {
            return def;
        }
        return jsonObject.optString(k, def);
    }

    /**
     * Each record's toJson() output is placed at its own index. Any exception, including one from
     * a null element, discards the partial array and yields the empty string, the same result as a
     * null list.
     */
    public static String listToJsonString(List<EventRecord> dataList) {
        if (dataList != null) {
            try {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < dataList.size(); i++) {
                    jsonArray.put(i, dataList.get(i).toJson());
                }
                return jsonArray.toString();
            } catch (Exception e) {
            }
        }

        return "";
    }

    /**
     * All-or-nothing: the result is empty unless every element is an Integer, so [1, 2, "3"] gives
     * an empty list, not [1, 2]. An element such as 2.5 also fails the instanceof check. The empty
     * results come from Collections.emptyList and cannot be added to.
     */
    public static List<Integer> toIntegerList(JSONArray array) {
        if (array == null || array.length() == 0) {
            return Collections.emptyList();
        }

        List<Integer> tacList = new ArrayList<Integer>();
        try {
            for (int i = 0; i < array.length(); i++) {
                Object obj = array.get(i);
                if (obj instanceof Integer) {
                    tacList.add((Integer) obj);
                } else {
                    return Collections.emptyList();
                }
            }
            return tacList;
        } catch (Throwable ignored) {
        }
        return Collections.emptyList();
    }

    /**
     * Array elements are keyed by their index as a string, so ["a", {"b":1}] at depth 2 becomes
     * {"0":"a", "1":{"b":"1"}}. Scalars are stored as strings. Each nested level uses one unit of
     * depth, so a container reached at depth 0 becomes an empty map. A parse failure returns null,
     * unlike the empty map returned for empty input or depth <= 0.
     */
    public static Map<String, Object> parseJsonToMap(String jsonStr, int depth) {
        Map<String, Object> jsonMap = new HashMap<String, Object>();
        if (depth <= 0 || TextUtils.isEmpty(jsonStr)) {
            return jsonMap;
        }
        // Trimming lets leading whitespace still select a branch. A string of only spaces passes
        // the isEmpty test, then charAt(0) throws on the trimmed empty string, so the catch
        // returns null.
        jsonStr = jsonStr.trim();
        try {
            if (jsonStr.charAt(0) == '[') {
                JSONArray jsonArray = new JSONArray(jsonStr);

                for (int i = 0; i < jsonArray.length(); i++) {
                    Object item = jsonArray.get(i);
                    if (item instanceof JSONArray || item instanceof JSONObject) {
                        jsonMap.put(String.valueOf(i), parseJsonToMap(item.toString().trim(), depth - 1));
                    } else {
                        // Array scalars go through getString and keep surrounding whitespace,
                        // while object scalars below use toString().trim() and lose it.
                        jsonMap.put(String.valueOf(i), jsonArray.getString(i));
                    }
                }
            } else if (jsonStr.charAt(0) == '{') {
                JSONObject jsonObject = new JSONObject(jsonStr);

                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object value = jsonObject.get(key);
                    if (value instanceof JSONArray || value instanceof JSONObject) {
                        jsonMap.put(key, parseJsonToMap(value.toString().trim(), depth - 1));
                    } else {
                        jsonMap.put(key, value.toString().trim());
                    }
                }

            } else {
                VADLog.e(XorDecoder.decode(new byte[]{}, 216),
                        XorDecoder.decode(new byte[]{}, 152));
            }
        } catch (Exception e) {
            VADLog.e(StringDecryptorKt.decode(new byte[]{}, 124),
                    StringDecryptorKt.decode(new byte[]{}, 35), e);
            // Drops any partly built map so callers get null for malformed input.
            jsonMap = null;
        }
        return jsonMap;
    }

    /**
     * Skips a null object and a null or empty key; a failing put is logged as a warning rather
     * than thrown.
     */
    public static void putIntSafely(JSONObject rsp, String key, int val) {
        if (rsp != null && !TextUtils.isEmpty(key)) {
            try {
                rsp.put(key, val);
            } catch (Exception e) {
                VADLog.w(XorDecoder.decode(new byte[]{}, 1),
                        XorDecoder.decode(new byte[]{}, 138), e);
            }
        }
    }

    /**
     * Unlike putIntSafely, the key is not checked, so a null key makes put throw and the exception
     * is ignored. A null val removes the key, as JSONObject.put does.
     */
    public static void putStringSafely(JSONObject rsp, String key, String val) {
        if (rsp == null) {
            return;
        }
        try {
            rsp.put(key, val);
        } catch (Exception ignored) {
        }
    }
}
