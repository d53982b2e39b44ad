/*
 * Holds a rectangle as width, height, x offset and y offset, each -1 when unset, plus three scale
 * factors that start at 0 and are set later. The getScaled getters multiply by the factor from
 * setScale. getAltWidth and getAltOffsetX use the factor from setWidthScale. getAltHeight and
 * getAltOffsetY use the factor from setHeightScale. A factor at or near 0.01 or below returns the
 * raw value, so nothing is scaled until a setter supplies a factor.
 */
package com.vivo.ad.model;

import app.crypto.text.XorDecoder;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class ScaledRect implements Serializable {
    private float top = -1.0f;
    private float left = -1.0f;
    private float altOffsetY = -1.0f;
    private float offsetY = -1.0f;
    private float altAspect = 0.0f;
    private float aspectRatio = 0.0f;
    private float altWidth = 0.0f;

    /**
     * Leaves every dimension at -1, so isComplete and hasOffsets stay false until setters give
     * non-negative values.
     */
    public ScaledRect() {
    }

    /**
     * The four JSON floats use -1 as their fallback argument. The scale factors are not read from
     * JSON.
     */
    public ScaledRect(JSONObject jSONObject) {
        this.top = JsonParserUtil.getFloat(XorDecoder.decode(new byte[0], 209), jSONObject, -1.0f);
        this.left = JsonParserUtil.getFloat(XorDecoder.decode(new byte[0], 227), jSONObject, -1.0f);
        this.altOffsetY = JsonParserUtil.getFloat(XorDecoder.decode(new byte[0], 22), jSONObject, -1.0f);
        this.offsetY = JsonParserUtil.getFloat(XorDecoder.decode(new byte[0], 45), jSONObject, -1.0f);
    }

    /**
     * Example: offsetY=20 and setScale(1.5) give 30. A factor of 0.005 gives 20 unchanged.
     */
    public float getScaledOffsetY() {
        if ((double) this.altAspect < 0.01d) {
            return this.offsetY;
        }
        return this.offsetY * this.altAspect;
    }

    public void setOffsetY(float f) {
        this.offsetY = f;
    }

    /**
     * Field top holds the width that setWidth writes, so width 100 with factor 2 gives 200.
     */
    public float getScaledWidth() {
        if ((double) this.altAspect <= 0.01d) {
            return this.top;
        }
        return this.top * this.altAspect;
    }

    public void setScale(float f) {
        this.altAspect = f;
    }

    /**
     * Field left holds the height that setHeight writes.
     */
    public float getScaledHeight() {
        if ((double) this.altAspect <= 0.01d) {
            return this.left;
        }
        return this.left * this.altAspect;
    }

    public void setWidthScale(float f) {
        this.aspectRatio = f;
    }

    /**
     * Field altOffsetY holds the x offset that setOffsetX writes.
     */
    public float getScaledOffsetX() {
        if ((double) this.altAspect <= 0.01d) {
            return this.altOffsetY;
        }
        return this.altOffsetY * this.altAspect;
    }

    public void setHeightScale(float f) {
        this.altWidth = f;
    }

    /**
     * Scaled by the height factor: offsetY=10 with setHeightScale(3) gives 30.
     */
    public float getAltOffsetY() {
        if ((double) this.altWidth < 0.01d) {
            return this.offsetY;
        }
        return this.offsetY * this.altWidth;
    }

    public void setWidth(float f) {
        this.top = f;
    }

    /**
     * Scaled by the width factor: width 80 with setWidthScale(0.5) gives 40.
     */
    public float getAltWidth() {
        if ((double) this.aspectRatio <= 0.01d) {
            return this.top;
        }
        return this.top * this.aspectRatio;
    }

    public void setHeight(float f) {
        this.left = f;
    }

    public float getAltHeight() {
        if ((double) this.altWidth <= 0.01d) {
            return this.left;
        }
        return this.left * this.altWidth;
    }

    public void setOffsetX(float f) {
        this.altOffsetY = f;
    }

    public float getAltOffsetX() {
        if ((double) this.aspectRatio < 0.01d) {
            return this.altOffsetY;
        }
        return this.altOffsetY * this.aspectRatio;
    }

    public float getOffsetY() {
        return this.offsetY;
    }

    public float getWidth() {
        return this.top;
    }

    public float getHeight() {
        return this.left;
    }

    public float getOffsetX() {
        return this.altOffsetY;
    }

    /**
     * True only when both offsets are at least 0. A value of exactly 0 counts as set.
     */
    public boolean hasOffsets() {
        return (this.offsetY < 0.0f || this.altOffsetY < 0.0f) ? false : true;
    }

    /**
     * Requires width, height and both offsets to be non-negative. A single -1 left by a missing
     * key makes it false.
     */
    public boolean isComplete() {
        return (this.top < 0.0f || this.left < 0.0f || this.offsetY < 0.0f || this.altOffsetY < 0.0f) ? false : true;
    }
}
