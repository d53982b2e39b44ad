/*
 * Wraps a JSONObject so callers can fill it with chained put calls that each return this. Every
 * constructor leaves json non-null: null, blank, marker-matching or unparseable input gives an
 * empty object. Each put logs a JSONException instead of throwing it.
 */
package app.util;

import app.crypto.text.XorDecoder;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonBuilder {
    public static final String logTag = XorDecoder.decode(new byte[]{}, 152);
    /**
     * Public and handed out by getJson, so changes made through the field, the getter or the put
     * methods all land on the same object.
     */
    public JSONObject json;

    public JsonBuilder() {
        json = new JSONObject();
    }

    public JsonBuilder(String jsonStr) {
        try {
            // trim() means whitespace-only text such as "  " also gives an empty object; the third
            // test compares the lowercased input with a fixed marker string.
            if (jsonStr == null ||
                jsonStr.trim().isEmpty() ||
                jsonStr.toLowerCase().equals(XorDecoder.decode(new byte[]{}, 88))) {
                json = new JSONObject();
            } else {
                // Text that is not a JSON object throws JSONException, which is logged before the
                // fallback to an empty object.
                json = new JSONObject(jsonStr);
            }
        } catch (JSONException e) {
            Logger.logError(logTag, e.getMessage(), e);
            json = new JSONObject();
        }
    }

    public JsonBuilder(JSONObject obj) {
        // The passed object is stored itself, so later puts also change the caller's object.
        json = obj == null ? new JSONObject() : obj;
    }

    public JSONObject getJson() {
        return json;
    }

    public JsonBuilder putString(String key, String value) {
        try {
            // A null or empty key or value is skipped, so any value already under that key stays
            // as it was.
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                return this;
            }
            json.put(key, value);
        } catch (JSONException e) {
            Logger.logError(logTag, e.getMessage(), e);
        }
        return this;
    }

    public JsonBuilder putLong(String key, long value) {
        try {
            // Unlike putString, there is no value check here, so 0 and negative numbers are
            // stored.
            if (TextUtils.isEmpty(key)) {
                return this;
            }
            json.put(key, value);
        } catch (JSONException e) {
            Logger.logError(logTag, e.getMessage(), e);
        }
        return this;
    }

    public JsonBuilder putInt(String key, int value) {
        try {
            if (TextUtils.isEmpty(key)) {
                return this;
            }
            json.put(key, value);
        } catch (JSONException e) {
            Logger.logError(logTag, e.getMessage(), e);
        }
        return this;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
