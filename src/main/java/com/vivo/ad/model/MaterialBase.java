/*
 * Base for the material types, reading five ints from JSON and turning them into clamped values
 * and boolean tests. Subclasses call this constructor first and may override getters;
 * SpecialMaterial does so for getTemp, getCount, isLandscape, isScaleNeeded and isNotReady.
 */
package com.vivo.ad.model;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class MaterialBase implements Serializable {
    private int count = 0;
    private int temp = 2;
    private int offsetX = 2;
    private int offsetY = 0;
    private int flags;
    private String materialId;

    /**
     * Each fallback argument matches its field initialiser: 0, 2, 2, 0, 0.
     */
    public MaterialBase(JSONObject jSONObject) {
        this.count = JsonParserUtil.getInt(XorDecoder.decode(new byte[0], 171), jSONObject, 0);
        this.temp = JsonParserUtil.getInt(StringDecryptorKt.decrypt(new byte[0], 84), jSONObject, 2);
        this.offsetX = JsonParserUtil.getInt(StringDecryptorKt.decrypt(new byte[0], 210), jSONObject, 2);
        this.offsetY = JsonParserUtil.getInt(XorDecoder.decode(new byte[0], 149), jSONObject, 0);
        this.flags = JsonParserUtil.getInt(StringDecryptorKt.decrypt(new byte[0], 129), jSONObject, 0);
    }

    public int getDelay() {
        return this.flags;
    }

    /**
     * Clamps negatives to 0, so a JSON value of -3 gives 0 and 5 gives 5. Subclass getActionBar
     * methods rely on this lower bound.
     */
    public int getTemp() {
        return Math.max(this.temp, 0);
    }

    public int getCount() {
        return this.count;
    }

    /**
     * With both the field initialiser and the fallback argument set to 2, reading the default
     * value gives true.
     */
    public boolean isLandscape() {
        return this.offsetX == 2;
    }

    public boolean isScaleNeeded() {
        return this.offsetY == 1;
    }

    /**
     * True only for counts 1 and 2; 0 and 3 give false.
     */
    public boolean isNotReady() {
        int count = this.count;
        return count == 1 || count == 2;
    }

    /**
     * Calls getCount rather than the field, so an override in a subclass applies here.
     */
    public boolean isKindTwo() {
        return getCount() == 2;
    }

    public boolean isFlagged() {
        return this.flags == 1;
    }

    public String getMaterialId() {
        return this.materialId;
    }
}
