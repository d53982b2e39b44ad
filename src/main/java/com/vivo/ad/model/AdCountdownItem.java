/*
 * Holds three integers, a skip-seconds value, a countdown and an index, each read from a JSON
 * object in the constructor and afterwards only read back through getters. AdItemGroup builds one
 * of these for each JSON entry.
 */
package com.vivo.ad.model;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class AdCountdownItem implements Serializable {
    private int countdown;
    private int index;
    private int skipSeconds;

    public AdCountdownItem(JSONObject object) {
        byte[] data = new byte[0];
        // Called without a default argument, so what a missing key yields depends on
        // JsonParserUtil.getInt.
        this.skipSeconds = JsonParserUtil.getInt(XorDecoder.decode(data, 166), object);
        data = new byte[0];
        this.countdown = JsonParserUtil.getInt(StringDecryptorKt.decryptFromBase64(data, 241), object);
        data = new byte[0];
        this.index = JsonParserUtil.getInt(StringDecryptorKt.decryptFromBase64(data, 128), object);
        data = new byte[0];
        JsonParserUtil.getInt(StringDecryptorKt.decryptFromBase64(data, 53), object, -1);
    }

    public int getIndex() {
        return this.index;
    }

    public int getCountdown() {
        return this.countdown;
    }

    public int getSkipSeconds() {
        return this.skipSeconds;
    }
}
