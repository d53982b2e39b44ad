/*
 * MaterialBase subclass whose style string falls back to a value chosen by the int i passed to its
 * constructor. It also reads an int that caps getActionBar and a count that falls back to 6.
 */
package com.vivo.ad.model;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.util.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class LabeledMaterial extends MaterialBase implements Serializable {
    private int count;
    private String style;
    private int temp;

    /**
     * Only the style fallback depends on i. The temp fallback is 0 and the count fallback is 6.
     */
    public LabeledMaterial(JSONObject jSONObject, int i) {
        super(jSONObject);
        this.temp = JsonParserUtil.getInt(XorDecoder.decode(new byte[0], 142), jSONObject, 0);
        this.style = JsonUtils.optStringOrDefault(XorDecoder.decode(new byte[0], 132), jSONObject, defaultStyle(i));
        this.count = JsonParserUtil.getInt(XorDecoder.decode(new byte[0], 137), jSONObject, 6);
    }

    /**
     * Maps 2 to one string, 3 and 4 to a shared second string, 5 to a third, and any other value,
     * such as 0 or 6, to "".
     */
    private String defaultStyle(int i) {
        if (i == 2) {
            return StringDecryptorKt.decrypt(new byte[0], 221);
        }
        if (i == 3 || i == 4) {
            return XorDecoder.decode(new byte[0], 166);
        }
        return i == 5 ? StringDecryptorKt.decrypt(new byte[0], 223) : "";
    }

    public void setStyle(String str) {
        this.style = str;
    }

    public String getStyle() {
        return this.style;
    }

    /**
     * Same capping as in AppMaterial: temp=4 with a base getTemp of 2 gives 2, and a negative base
     * temp gives 0.
     */
    public int getActionBar() {
        return Math.min(this.temp, getTemp());
    }

    public int getStatus() {
        return this.count;
    }
}
