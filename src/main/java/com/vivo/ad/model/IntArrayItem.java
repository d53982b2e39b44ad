/*
 * Parses a JSON object into a limit, an int array, a title and a version, and parseList turns a
 * JSON array of such objects into a list. The constructor reads the array through parseIntArray,
 * which returns null instead of throwing when the key is missing or parsing fails. Instances are
 * serializable and expose their values only through getters.
 */
package com.vivo.ad.model;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.text.TextUtils;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.util.VADLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class IntArrayItem implements Serializable {
    private int[] values;
    private int limit;
    private  int version;
    private String title;
    private int type;
    private int count;

    public IntArrayItem(JSONObject jsonSource) {
        // JsonParserUtil.getInt receives 0 as its extra argument for limit and 1 for version.
        this.limit = JsonParserUtil.getInt(StringDecryptorKt.decryptFromBase64(new byte[]{}, 125), jsonSource, 0);
        this.values = parseIntArray(StringDecryptorKt.decryptFromBase64(new byte[]{}, 135), jsonSource);
        this.title = JsonParserUtil.getString(StringDecryptorKt.decryptFromBase64(new byte[]{}, 211), jsonSource);
        this.version = JsonParserUtil.getInt(XorDecoder.decode(new byte[]{}, 48), jsonSource, 1);
    }

    /**
     * Returns null for a null or empty array. Otherwise it returns a list that skips each element
     * whose read or construction throws, so the list can be shorter than the array or even empty.
     * For example, three elements where one is not an object give two items.
     */
    public static List<IntArrayItem> parseList(JSONArray array) {
        if (array != null && array.length() != 0) {
            List<IntArrayItem> collection = new ArrayList<>();
            for (int i = 0; i < array.length(); ++i) {
                try {
                    collection.add(new IntArrayItem(array.getJSONObject(i)));
                } catch (Throwable ignored) {
                }
            }

            return collection;
        } else {
            return null;
        }
    }

    private int[] parseIntArray(String key, JSONObject jsonSource) {
        // A null or empty key, a null source, or a key that is absent or JSON null returns null
        // without logging.
        if (!TextUtils.isEmpty(key) && jsonSource != null && !jsonSource.isNull(key)) {
            try {
                final JSONArray jsonArray = jsonSource.getJSONArray(key);
                // The result is sized from the JSON length. If any element fails getInt, the
                // exception path drops the whole array rather than returning a partly filled one.
                final int[] result = new int[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); ++i) {
                    result[i] = jsonArray.getInt(i);
                }
                return result;
            } catch (Exception e) {
                // Logs a decoded tag and message, then falls through to return null.
                VADLog.e(StringDecryptorKt.decryptFromBase64(new byte[]{}, 246), StringDecryptorKt.decryptFromBase64(new byte[]{}, 118));
            }
        }
        return null;
    }

    public String getTitle() {
        return title;
    }

    public int getVersion() {
        return version;
    }

    public int getLimit() {
        return limit;
    }

    /**
     * Returns the internal array itself, so a caller's changes to it are visible in this object.
     */
    public int[] getValues() {
        return values;
    }

    @Override
    public String toString() {
        // Covers limit, the values formatted by Arrays.toString, the quoted title and the version;
        // type and count are left out.
        return StringDecryptorKt.decryptFromBase64(new byte[]{}, 73) +
        limit +
        XorDecoder.decode(new byte[]{}, 29) +
        Arrays.toString(values) +
        StringDecryptorKt.decryptFromBase64(new byte[]{}, 115) +
        title +
        '\'' +
        XorDecoder.decode(new byte[]{}, 223) +
        version +
        '}';
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }
}
