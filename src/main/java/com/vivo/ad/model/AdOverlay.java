/*
 * Describes an overlay's text, images, link and size taken from a JSON object, and turns its dp
 * sizes into pixels for a given Context. The constructor fills title, description, ratio, width,
 * height, maxWidth, minHeight and three URLs, with 0 as the default for each float. Callers can
 * then patch gaps with applyDefaults or the setters and check completeness with isIncomplete and
 * hasValidSize. They read pixel sizes through the px getters and the resolve methods, which
 * convert through DensityUtils.dip2px.
 */
package com.vivo.ad.model;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.util.DensityUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class AdOverlay implements Serializable {
    private String description;
    private String iconUrl;
    private String imageUrl;
    private String linkUrl;
    private String title;
    /**
     * Zero is treated as unset by applyDefaults, isIncomplete and the resolve methods, whether it
     * came from the JSON or from this initial value.
     */
    private float ratio = 0.0f;
    private float width = 0.0f;
    private float height = 0.0f;
    private float minHeight = 0.0f;
    private float maxWidth = 0.0f;
    private String defaultText;
    private String downloadText;
    private String openText;

    public AdOverlay(JSONObject object) {
        byte[] data = new byte[0];
        this.title = JsonParserUtil.getString(StringDecryptorKt.decryptFromBase64(data, 19), object);
        data = new byte[0];
        this.description = JsonParserUtil.getString(StringDecryptorKt.decryptFromBase64(data, 147), object);
        data = new byte[0];
        // Floats are read with 0 as the default argument, so a missing key gives the same unset
        // value as the field initializers.
        this.ratio = JsonParserUtil.getFloat(XorDecoder.decode(data, 7), object, 0.0F);
        data = new byte[0];
        this.width = JsonParserUtil.getFloat(XorDecoder.decode(data, 243), object, 0.0F);
        data = new byte[0];
        this.height = JsonParserUtil.getFloat(StringDecryptorKt.decryptFromBase64(data, 118), object, 0.0F);
        data = new byte[0];
        this.maxWidth = JsonParserUtil.getFloat(StringDecryptorKt.decryptFromBase64(data, 243), object, 0.0F);
        data = new byte[0];
        this.minHeight = JsonParserUtil.getFloat(StringDecryptorKt.decryptFromBase64(data, 195), object, 0.0F);
        data = new byte[0];
        this.iconUrl = JsonParserUtil.getString(StringDecryptorKt.decryptFromBase64(data, 124), object);
        data = new byte[0];
        this.linkUrl = JsonParserUtil.getString(XorDecoder.decode(data, 217), object);
        data = new byte[0];
        this.imageUrl = JsonParserUtil.getString(XorDecoder.decode(data, 97), object);
    }

    public String getTitle() {
        return this.title;
    }

    public String getDescription() {
        return this.description;
    }

    public int getWidthPx(Context context) {
        // Only positive widths go through dip2px; zero or negative values are truncated and
        // returned, e.g. 120.0 becomes dip2px(120) while -1.5 becomes -1.
        return this.width > 0.0F ? DensityUtils.dip2px(context, this.width) : (int)this.width;
    }

    public int getHeightPx(Context context) {
        return this.height > 0.0F ? DensityUtils.dip2px(context, this.height) : (int)this.height;
    }

    public float getMinHeightPx(Context context) {
        // Same rule as the other px getters, but a non-positive value is cast back to float after
        // truncation, so -2.7 becomes -2.0 rather than -2.7.
        return this.minHeight > 0.0F ? (float)DensityUtils.dip2px(context, this.minHeight) : (float)((int)this.minHeight);
    }

    public boolean isIncomplete() {
        // True when any of height, width or ratio is exactly zero, or when the title or
        // description is null or empty; negative sizes count as present.
        return this.height == 0.0F || this.width == 0.0F || this.ratio == 0.0F || TextUtils.isEmpty(this.description) || TextUtils.isEmpty(this.title);
    }

    public float getRatio() {
        return this.ratio;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getLinkUrl() {
        return this.linkUrl;
    }

    public float getMaxWidth() {
        return this.maxWidth;
    }

    public boolean hasValidSize() {
        // True only when both maxWidth and minHeight are non-zero; a negative value still counts
        // as valid.
        return (this.maxWidth == 0.0F || this.minHeight == 0.0F) ? false : true;
    }

    // A zero width falls back to the given value; a negative width is returned as is.
    public int resolveWidth(Context context, float fallback) {
        // Example: width 0 with fallback 80 gives dip2px(80), width 0 with fallback -2 gives -2,
        // and width 50 ignores the fallback and gives dip2px(50).
        float width = this.width;
        if(width == 0.0F) {
            return fallback > 0.0F ? DensityUtils.dip2px(context, fallback) : (int)fallback;
        } else if(width < 0.0F) {
            return (int)width;
        } else {
            return DensityUtils.dip2px(context, width);
        }
    }

    // A zero height falls back to the given value; a negative height is returned as is.
    public int resolveHeight(Context context, float fallback) {
        // Mirrors resolveWidth, e.g. height 0 with fallback 0 returns 0, because a non-positive
        // fallback is only truncated.
        float height = this.height;
        if(height == 0.0F) {
            return fallback > 0.0F ? DensityUtils.dip2px(context, fallback) : (int)fallback;
        } else {
            return height < 0.0F ? (int)height : DensityUtils.dip2px(context, height);
        }
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Only zero fields are replaced, so a negative height or width from the JSON is kept. Example:
     * height 0, width 300 and ratio 0 with defaults 100, 200 and 1.5 leave width at 300 and set
     * height to 100.0 and ratio to 1.5.
     */
    public void applyDefaults(int defaultHeight, int defaultWidth, float defaultRatio, String defaultDescription) {
        float value = this.height;
        if(value == 0.0F) {
            value = (float)defaultHeight;
        }

        this.setHeight(value);
        value = this.width;
        if(value == 0.0F) {
            value = (float)defaultWidth;
        }

        this.setWidth(value);
        value = this.ratio;
        if(value == 0.0F) {
            value = defaultRatio;
        }

        this.setRatio(value);
        // The parameter is reused as the result: it keeps the default unless the current
        // description is non-empty, so a null or empty description is replaced by
        // defaultDescription, which may itself be null.
        if(!TextUtils.isEmpty(this.description)) {
            defaultDescription = this.description;
        }

        this.setDescription(defaultDescription);
    }

    public int[] getBounds(int minHeightValue, int minWidthValue) {
        // Elements are height, width, minHeight and maxWidth, in that order. The first two are
        // raised to the given minimums before truncation, e.g. height 40.5 with minHeightValue 50
        // gives 50, and width 120.7 with minWidthValue 100 gives 120.
        return new int[]{(int)Math.max((float)minHeightValue, this.height), (int)Math.max(this.width, (float)minWidthValue), (int)this.minHeight, (int)this.maxWidth};
    }

    @NonNull
    @Override
    public String toString() {
        // Joins decoded labels with the field values to build a log string.
        return XorDecoder.decode(new byte[0], 253) + this.height
                + XorDecoder.decode(new byte[0], 237) + this.height
                + XorDecoder.decode(new byte[0], 88) + this.minHeight
                + XorDecoder.decode(new byte[0], 216) + this.maxWidth + XorDecoder.decode(new byte[0], 71) + this.description
                + XorDecoder.decode(new byte[0], 47) + this.ratio
                + XorDecoder.decode(new byte[0], 6) + this.title
                + StringDecryptorKt.decryptFromBase64(new byte[0], 55) + this.iconUrl + XorDecoder.decode(new byte[0], 165) + this.linkUrl
                + XorDecoder.decode(new byte[0], 212) + this.imageUrl;
    }

    public String getDefaultText() {
        return defaultText;
    }

    public String getDownloadText() {
        return downloadText;
    }

    public String getOpenText() {
        return openText;
    }
}
