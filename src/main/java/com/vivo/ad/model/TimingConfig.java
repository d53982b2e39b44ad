/*
 * Reads a play delay and a play duration from a JSON object, each with 0 passed as getInt's
 * default argument, and exposes both through getters. The constructor overwrites the 0 field
 * initializers.
 */
package com.vivo.ad.model;

import app.crypto.text.XorDecoder;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class TimingConfig implements Serializable {
    private int playDelay = 0;
    private int playDuration = 0;

    public TimingConfig(JSONObject object) {
        byte[] data = new byte[0];
        this.playDelay = JsonParserUtil.getInt(XorDecoder.decode(data, 189), object, 0);
        data = new byte[0];
        this.playDuration = JsonParserUtil.getInt(XorDecoder.decode(data, 21), object, 0);
    }

    public int getPlayDelay() {
        return this.playDelay;
    }

    public int getPlayDuration() {
        return this.playDuration;
    }
}
