/*
 * Holds a name and a count read from a JSON object in the constructor, with no fallback argument
 * for either value.
 */
package com.vivo.ad.model;

import app.crypto.text.XorDecoder;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class NamedCount implements Serializable {
    private int count;
    private String name;

    public NamedCount(JSONObject jSONObject) {
        this.name = JsonParserUtil.getString(XorDecoder.decode(new byte[0], 184), jSONObject);
        this.count = JsonParserUtil.getInt(XorDecoder.decode(new byte[0], 212), jSONObject);
    }

    public int getCount() {
        return this.count;
    }

    public String getName() {
        return this.name;
    }
}
