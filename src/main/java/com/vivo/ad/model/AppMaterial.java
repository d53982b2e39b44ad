/*
 * Extends MaterialBase with one int and five strings taken from the same JSON object that the base
 * constructor already parsed. Every string read passes its own fallback string to
 * JsonUtils.optStringOrDefault. getActionBar combines the subclass int with the clamped base
 * value.
 */
package com.vivo.ad.model;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.util.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class AppMaterial extends MaterialBase implements Serializable {
    private String bracelet;
    private String config;
    private String immersiveBar;
    private String net;
    private String status;
    private int v;
    private String imageUrl;
    private String logoUrl;
    private String description;
    private String videoUrl;
    private String source;

    /**
     * The base constructor runs first, so the base ints are already set when this constructor
     * reads its own keys. The int v uses 0 as its fallback argument.
     */
    public AppMaterial(JSONObject jSONObject) {
        super(jSONObject);
        this.v = JsonParserUtil.getInt(XorDecoder.decode(new byte[0], 189), jSONObject, 0);
        this.status = JsonUtils.optStringOrDefault(StringDecryptorKt.decrypt(new byte[0], 224), jSONObject, XorDecoder.decode(new byte[0], 4));
        this.config = JsonUtils.optStringOrDefault(XorDecoder.decode(new byte[0], 81), jSONObject, XorDecoder.decode(new byte[0], 248));
        this.net = JsonUtils.optStringOrDefault(StringDecryptorKt.decrypt(new byte[0], 120), jSONObject, XorDecoder.decode(new byte[0], 145));
        this.immersiveBar = JsonUtils.optStringOrDefault(XorDecoder.decode(new byte[0], 119), jSONObject, XorDecoder.decode(new byte[0], 12));
        this.bracelet = JsonUtils.optStringOrDefault(XorDecoder.decode(new byte[0], 238), jSONObject, XorDecoder.decode(new byte[0], 211));
    }

    public String getNet() {
        return this.net;
    }

    public String getBracelet() {
        return this.bracelet;
    }

    public String getConfig() {
        return this.config;
    }

    public String getImmersiveBar() {
        return this.immersiveBar;
    }

    public String getStatus() {
        return this.status;
    }

    /**
     * Caps v by the base getTemp, which never goes below 0. For example, v=5 and temp=3 give 3,
     * and v=5 with a JSON temp of -1 gives min(5, 0) = 0.
     */
    public int getActionBar() {
        return Math.min(this.v, getTemp());
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getSource() {
        return source;
    }
}
