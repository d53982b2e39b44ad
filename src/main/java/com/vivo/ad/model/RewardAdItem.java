/*
 * Extends NamedCount with one extra integer, read from the same JSON object after the superclass
 * constructor has run, with 0 passed as getInt's default argument.
 */
package com.vivo.ad.model;

import app.crypto.text.StringDecryptorKt;

import com.vivo.ic.jsonparser.JsonParserUtil;

import org.json.JSONObject;

public class RewardAdItem extends com.vivo.ad.model.NamedCount {
    private int rewardAmount;

    public RewardAdItem(JSONObject object) {
        super(object);
        byte[] data = new byte[0];
        this.rewardAmount = JsonParserUtil.getInt(StringDecryptorKt.decryptFromBase64(data, 120), object, 0);
    }

    public int getRewardAmount() {
        return this.rewardAmount;
    }
}
