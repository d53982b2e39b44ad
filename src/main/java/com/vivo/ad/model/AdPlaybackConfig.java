/*
 * Builds a playback configuration from one JSON object: six long values, four float values, three
 * int values and an optional nested AdSlotConfig are all read once in the constructor and only
 * returned afterwards. No setters exist, so values fixed at construction are final in practice.
 * The getter names do not follow the field names, so check which field each getter returns before
 * changing a key or a field.
 */
package com.vivo.ad.model;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class AdPlaybackConfig implements Serializable {
    private int bracelet = 0;
    private int config = 0;
    private int status = 0;
    private long immersiveBar;
    private long immersiveBarConnectTimeout;
    private long immersiveBarReadTimeout;
    private long net;
    private long v;
    private long temp;
    private float immersiveBarConnectTimeoutF;
    private float immersiveBarReadTimeoutF;
    private float configConnectTimeoutF;
    private float configReadTimeoutF;
    private AdSlotConfig actionBarStatus;

    /**
     * Each field is filled from its own JSON key, produced by StringDecryptorKt.decrypt or
     * XorDecoder.decode. The longs and floats are read without a fallback argument, so what a
     * missing key yields depends on JsonParserUtil.
     */
    public AdPlaybackConfig(JSONObject jSONObject) {
        this.immersiveBar = JsonParserUtil.getLong(StringDecryptorKt.decrypt(new byte[0], 115), jSONObject);
        this.immersiveBarConnectTimeout = JsonParserUtil.getLong(StringDecryptorKt.decrypt(new byte[0], 59), jSONObject);
        this.immersiveBarReadTimeout = JsonParserUtil.getLong(StringDecryptorKt.decrypt(new byte[0], 171), jSONObject);
        this.net = JsonParserUtil.getLong(XorDecoder.decode(new byte[0], 73), jSONObject);
        this.v = JsonParserUtil.getLong(StringDecryptorKt.decrypt(new byte[0], 155), jSONObject);
        this.temp = JsonParserUtil.getLong(StringDecryptorKt.decrypt(new byte[0], 80), jSONObject);
        this.immersiveBarConnectTimeoutF = JsonParserUtil.getFloat(StringDecryptorKt.decrypt(new byte[0], 113), jSONObject);
        this.immersiveBarReadTimeoutF = JsonParserUtil.getFloat(StringDecryptorKt.decrypt(new byte[0], 27), jSONObject);
        this.configConnectTimeoutF = JsonParserUtil.getFloat(StringDecryptorKt.decrypt(new byte[0], 147), jSONObject);
        this.configReadTimeoutF = JsonParserUtil.getFloat(StringDecryptorKt.decrypt(new byte[0], 78), jSONObject);
        // The nested object is wrapped only when the lookup returns non-null, so getExtra returns
        // null when the JSON has no such object.
        JSONObject object = JsonParserUtil.getObject(XorDecoder.decode(new byte[0], 20), jSONObject);
        if (object != null) {
            this.actionBarStatus = new AdSlotConfig(object);
        }
        // The three ints pass 0 as the fallback argument, which matches their field initialisers.
        this.bracelet = JsonParserUtil.getInt(StringDecryptorKt.decrypt(new byte[0], 185), jSONObject, 0);
        this.config = JsonParserUtil.getInt(XorDecoder.decode(new byte[0], 15), jSONObject, 0);
        this.status = JsonParserUtil.getInt(XorDecoder.decode(new byte[0], 158), jSONObject, 0);
    }

    public int getRetryCount() {
        return this.bracelet;
    }

    public int getPriority() {
        return this.config;
    }

    /**
     * Returns the first long read in the constructor (field immersiveBar), not a field named after
     * start time.
     */
    public long getStartTime() {
        return this.immersiveBar;
    }

    public int getMode() {
        return this.status;
    }

    public long getInterval() {
        return this.v;
    }

    public long getDelay() {
        return this.temp;
    }

    /**
     * Returns immersiveBarConnectTimeout, while getExpireTime returns immersiveBarReadTimeout and
     * getDuration returns net.
     */
    public long getEndTime() {
        return this.immersiveBarConnectTimeout;
    }

    /**
     * The four float getters map in field order: getAspect, getRatio, getAlpha and getScale.
     */
    public float getAspect() {
        return this.immersiveBarConnectTimeoutF;
    }

    public float getRatio() {
        return this.immersiveBarReadTimeoutF;
    }

    public float getAlpha() {
        return this.configConnectTimeoutF;
    }

    public float getScale() {
        return this.configReadTimeoutF;
    }

    public long getExpireTime() {
        return this.immersiveBarReadTimeout;
    }

    public long getDuration() {
        return this.net;
    }

    public AdSlotConfig getExtra() {
        return this.actionBarStatus;
    }
}
