/*
 * Reads a template's id, type and name from a JSON object. Only for type 2 does it also read an
 * array of strings, each converted through ColorUtils2.parseColorSafe into the sizes array. Other
 * types leave sizes null unless setSizes is called later.
 */
package com.vivo.ad.model;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.util.ColorUtils2;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public class AdTemplate implements Serializable {
    private String name;
    private int[] sizes;
    private int templateId;
    private int type;
    private String imageUrl;

    public AdTemplate(JSONObject object) {
        byte[] data = new byte[0];
        this.templateId = JsonParserUtil.getInt(StringDecryptorKt.decryptFromBase64(data, 181), object);
        data = new byte[0];
        this.type = JsonParserUtil.getInt(StringDecryptorKt.decryptFromBase64(data, 59), object);
        data = new byte[0];
        this.name = JsonParserUtil.getString(XorDecoder.decode(data, 29), object);
        if(this.type == 2) {
            data = new byte[0];
            List<String> values = JsonParserUtil.getStringArray(StringDecryptorKt.decryptFromBase64(data, 28), object);
            if(values != null && !values.isEmpty()) {
                // The array is sized from the list, and index walks it in list order, so sizes[i]
                // comes from the i-th string; an empty or missing list leaves sizes null rather
                // than an empty array.
                this.sizes = new int[values.size()];
                int index = 0;

                for(String value : values) {
                    this.sizes[index] = ColorUtils2.parseColorSafe(value);
                    index++;
                }
            }
        }
    }

    public void setSizes(int[] sizes) {
        this.sizes = sizes;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to it show up in later calls.
     */
    public int[] getSizes() {
        return this.sizes;
    }

    public int getType() {
        return this.type;
    }

    public int getId() {
        return this.templateId;
    }

    public String getName() {
        return this.name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
