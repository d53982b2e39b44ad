/*
 * Holds an int and a string read from JSON. The int uses -1 as its fallback argument, and the
 * string is read with no fallback argument.
 */
package com.vivo.ad.model;

import app.crypto.text.StringDecryptorKt;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class StatusInfo implements Serializable {
    private String code;
    private int temp;

    public StatusInfo(JSONObject jSONObject) {
        this.temp = JsonParserUtil.getInt(StringDecryptorKt.decrypt(new byte[0], 171), jSONObject, -1);
        this.code = JsonParserUtil.getString(StringDecryptorKt.decrypt(new byte[0], 196), jSONObject);
    }

    public int getTemp() {
        return this.temp;
    }

    public String getCode() {
        return this.code;
    }
}
