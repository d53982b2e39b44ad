/*
 * Reads a status code and message from a JSON object at construction. Nothing else is parsed and
 * there are no setters, so url and token return null and type returns 0 for every instance.
 */
package com.vivo.ad.model;

import app.crypto.text.XorDecoder;

import com.vivo.ic.jsonparser.JsonParserUtil;

import org.json.JSONObject;

public class ResponseStatus {

    private int code;
    private String message;
    private String url;
    private int type;
    private String token;

    public ResponseStatus(JSONObject jSONObject) {
        this.code = JsonParserUtil.getInt(XorDecoder.decode(new byte[]{}, 4), jSONObject);
        this.message = JsonParserUtil.getString(XorDecoder.decode(new byte[]{}, 227), jSONObject);
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public String getToken() {
        return token;
    }
}
