/*
 * Reads a button's flag, title and summary from a JSON object once, in the constructor, and
 * exposes them through getters, with the flag turned into a boolean.
 */
package com.vivo.ad.model;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class AdButtonInfo implements Serializable {
    private int flag;
    private String summary;
    private String title;

    public AdButtonInfo(JSONObject object) {
        byte[] data = new byte[0];
        // 0 is passed as the default for the flag, so a missing flag reads as disabled.
        this.flag = JsonParserUtil.getInt(StringDecryptorKt.decryptFromBase64(data, 3), object, 0);
        data = new byte[0];
        this.title = JsonParserUtil.getString(XorDecoder.decode(data, 225), object);
        data = new byte[0];
        this.summary = JsonParserUtil.getString(StringDecryptorKt.decryptFromBase64(data, 116), object);
    }

    public String getTitle() {
        return this.title;
    }

    public String getSummary() {
        return this.summary;
    }

    /**
     * Only exactly 1 counts as enabled; 0, 2 or -1 all give false.
     */
    public boolean isEnabled() {
        return this.flag == 1;
    }
}
