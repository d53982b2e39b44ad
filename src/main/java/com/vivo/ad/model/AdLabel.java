/*
 * Parses a label from JSON: the constructor reads an integer code, passing 0 as the default to
 * getInt, and a message string, and the getters return them unchanged.
 */
package com.vivo.ad.model;

import app.crypto.text.StringDecryptorKt;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class AdLabel implements Serializable {
    private String message;
    public boolean enabled;
    private Integer code;
    private String response;

    public AdLabel(JSONObject labelObject) {
        // The int from getInt is autoboxed into the Integer field.
        code = JsonParserUtil.getInt(StringDecryptorKt.decryptFromBase64(new byte[]{}, 135), labelObject, 0);
        message = JsonParserUtil.getString(StringDecryptorKt.decryptFromBase64(new byte[]{}, 239), labelObject);
    }

    public String getMessage() {
        return message;
    }

    public Integer getCode() {
        return code;
    }

    public String getResponse() {
        return response;
    }
}
