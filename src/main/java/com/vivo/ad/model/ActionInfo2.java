/*
 * Holds a click action read from a JSON object. The constructor reads a deeplink, a URL, a type
 * and a version through JsonParserUtil, each under a key string built by a decoder call, and the
 * getters return the stored values.
 */
package com.vivo.ad.model;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class ActionInfo2 implements Serializable {
    private String deeplink;
    private int type;
    private String url;
    private int version;

    public ActionInfo2(JSONObject object) {
        byte[] data = new byte[0];
        this.deeplink = JsonParserUtil.getString(StringDecryptorKt.decryptFromBase64(data, 80), object);
        data = new byte[0];
        // Type and version pass -1 as the default argument to getInt, while the two strings are
        // read without one.
        this.type = JsonParserUtil.getInt(XorDecoder.decode(data, 246), object, -1);
        data = new byte[0];
        this.url = JsonParserUtil.getString(XorDecoder.decode(data, 211), object);
        data = new byte[0];
        this.version = JsonParserUtil.getInt(XorDecoder.decode(data, 245), object, -1);
    }

    public int getType() {
        return this.type;
    }

    public String getUrl() {
        return this.url;
    }

    public String getDeeplink() {
        return this.deeplink;
    }

    public int getVersion() {
        return this.version;
    }
}
