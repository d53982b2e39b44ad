/*
 * Holds four text fields that the constructor reads once from a JSON object and that getters then
 * expose. The class has no setters, so the values change only through construction or Java
 * deserialization.
 */
package com.vivo.ad.model;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class ActionInfo implements Serializable {
    private String headline;
    private String iconUrl;
    private String body;
    private String label;

    /**
     * Each field is read with JsonParserUtil under a key produced at run time by a decoder call.
     * What a missing key yields is left to that library.
     */
    public ActionInfo(JSONObject jsonSource) {
        this.headline = JsonParserUtil.getString(XorDecoder.decode(new byte[]{}, 28), jsonSource);
        this.iconUrl = JsonParserUtil.getString(StringDecryptorKt.decryptFromBase64(new byte[]{}, 161), jsonSource);
        this.body = JsonParserUtil.getString(StringDecryptorKt.decryptFromBase64(new byte[]{}, 76), jsonSource);
        this.label = JsonParserUtil.getString(XorDecoder.decode(new byte[]{}, 21), jsonSource);
    }

    public String getBody() {
        return body;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Returns the headline field; there is no separate title field.
     */
    public String getTitle() {
        return headline;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
