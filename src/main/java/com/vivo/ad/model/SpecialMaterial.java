/*
 * MaterialBase subclass that reads four extra ints and overrides most base tests with them.
 * getTemp, isLandscape and isScaleNeeded use its own fields, getCount is floored at 1, and
 * isNotReady is fixed.
 */
package com.vivo.ad.model;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class SpecialMaterial extends MaterialBase implements Serializable {
    private int bracelet;
    private int net;
    private int type = 15;
    private int scaleMode;

    public SpecialMaterial(JSONObject jSONObject) {
        super(jSONObject);
        // Fallback arguments are 2, 15, 2 and 0. The type fallback of 15 matches its field
        // initialiser.
        this.bracelet = JsonParserUtil.getInt(StringDecryptorKt.decrypt(new byte[0], 247), jSONObject, 2);
        this.type = JsonParserUtil.getInt(XorDecoder.decode(new byte[0], 254), jSONObject, 15);
        this.net = JsonParserUtil.getInt(XorDecoder.decode(new byte[0], 205), jSONObject, 2);
        this.scaleMode = JsonParserUtil.getInt(XorDecoder.decode(new byte[0], 85), jSONObject, 0);
    }

    /**
     * Returns bracelet without the base class's clamp to 0, so a JSON value of -1 comes back as
     * -1.
     */
    @Override
    public int getTemp() {
        return this.bracelet;
    }

    /**
     * A base count of 0 gives 1. Because isKindTwo in the base calls getCount, it sees this
     * floored value.
     */
    @Override
    public int getCount() {
        return Math.max(super.getCount(), 1);
    }

    @Override
    public boolean isLandscape() {
        return this.net == 2;
    }

    @Override
    public boolean isScaleNeeded() {
        return this.scaleMode == 1;
    }

    /**
     * True for every instance, whatever count the JSON holds.
     */
    @Override
    public boolean isNotReady() {
        return true;
    }

    public int getStatus() {
        return this.type;
    }
}
