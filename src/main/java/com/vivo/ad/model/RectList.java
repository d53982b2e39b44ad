/*
 * Parses a JSON array of four-number arrays into a list of TouchArea objects, each in left, top,
 * right, bottom order. The list is built only in the constructor.
 */
package com.vivo.ad.model;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.util.VOpenLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RectList implements Serializable {
    private List<TouchArea> config = new ArrayList<>();

    /**
     * The result of the first getInt call is not stored in any field.
     */
    public RectList(JSONObject jSONObject) {
        JsonParserUtil.getInt(StringDecryptorKt.decrypt(new byte[0], 197), jSONObject);
        try {
            // Any throwable inside the try ends parsing and is logged with its message. Areas
            // added before the failure stay in the list. For example, [[0,0,10,20],"x",[1,1,2,2]]
            // keeps only the first area.
            JSONArray jSONArray = JsonParserUtil.getJSONArray(XorDecoder.decode(new byte[0], 7), jSONObject);
            if (jSONArray != null && jSONArray.length() > 0) {
                for (int i = 0; i < jSONArray.length(); i++) {
                    // Under org.json, getJSONArray throws JSONException when the element is not an
                    // array, which ends the loop through the catch below.
                    JSONArray jSONArray2 = jSONArray.getJSONArray(i);
                    // Only entries holding exactly four ints are taken as areas.
                    if (jSONArray2 != null && jSONArray2.length() == 4) {
                        TouchArea touchArea = new TouchArea();
                        touchArea.setLeft(jSONArray2.getInt(0));
                        touchArea.setTop(jSONArray2.getInt(1));
                        touchArea.setRight(jSONArray2.getInt(2));
                        touchArea.setBottom(jSONArray2.getInt(3));
                        this.config.add(touchArea);
                    }
                }
            }
        } catch (Throwable th) {
            VOpenLog.e(XorDecoder.decode(new byte[0], 56), StringDecryptorKt.decrypt(new byte[0], 142) + th.getMessage());
        }
    }

    /**
     * Returns the field itself, so a caller's changes alter this object's list.
     */
    public List<TouchArea> getConfig() {
        return this.config;
    }
}
