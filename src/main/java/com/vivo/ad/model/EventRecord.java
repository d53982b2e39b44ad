/*
 * A mutable event record: callers set its public fields directly, and toJson copies them into a
 * new JSONObject under keys decoded at run time. Only status and the counters have non-zero or
 * explicit starting values.
 */
package com.vivo.ad.model;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import org.json.JSONException;
import org.json.JSONObject;

public class EventRecord {
    public int count = 0;
    public String message;
    public int eventType;
    public double duration = 0;
    public float ratio = 0;
    /**
     * Starts at -1, so isActive stays false until a caller sets status to exactly 1.
     */
    public int status = -1;

    public boolean isActive() {
        return status == 1;
    }

    /**
     * Builds a fresh object on each call. If message is null, org.json's put removes that key
     * instead of storing it.
     */
    public JSONObject toJson() throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        final int varEventType = eventType;
        jsonObject.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 99), varEventType);
        final String varMessage = message;
        jsonObject.put(XorDecoder.decode(new byte[]{}, 82), varMessage);
        final  int varStatus = status;
        jsonObject.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 145), varStatus);
        final int varCount = count;
        jsonObject.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 16), varCount);
        final double varDuration = duration;
        jsonObject.put(XorDecoder.decode(new byte[]{}, 25), varDuration);
        // The float is widened to double before it is stored, so 0.1f is written as
        // 0.10000000149011612.
        final double varRatio = ratio;
        jsonObject.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 41), varRatio);
        return jsonObject;
    }
}
