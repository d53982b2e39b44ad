/*
 * Carries numeric parameters for an animation. The field defaults match the fallbacks used when a
 * JSON key is absent, so a default-constructed config and one parsed from an empty object hold the
 * same values. scale and mode are never parsed and are set afterwards through their setters. The
 * two scaled getters apply scale on top of the parsed base values.
 */
package com.vivo.ad.model;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class AnimationConfig implements Serializable {
	private long startDelay = 500;
	private long stepInterval = 100;
	private float baseRadius = 15;
	private float baseSize = 10;
	private float baseExtent = 10;
	private float padding = 5;
	private float margin = 5;
	/**
	 * 0 means unscaled: any value below 0.01 makes the scaled getters return the base value.
	 */
	private float scale = 0.0f;
	private float maxDistance = 30;
	/**
	 * Both angle limits stay -1 when the JSON does not provide them.
	 */
	private float minAngle = -1;
	private float maxAngle = -1;
	private int mode = 1;

	public AnimationConfig() {
	}

	public AnimationConfig(JSONObject makeup) {
		startDelay = JsonParserUtil.getLong(StringDecryptorKt.decrypt(new byte[]{}, 55), makeup, 500);
		stepInterval = JsonParserUtil.getLong(XorDecoder.decode(new byte[]{}, 84), makeup, 100);
		baseRadius = JsonParserUtil.getFloat(StringDecryptorKt.decrypt(new byte[]{}, 55), makeup, 15);
		baseSize = JsonParserUtil.getFloat(StringDecryptorKt.decrypt(new byte[]{}, 25), makeup, 10);
		baseExtent = JsonParserUtil.getFloat(XorDecoder.decode(new byte[]{}, 168), makeup, 10);
		padding = JsonParserUtil.getFloat(XorDecoder.decode(new byte[]{}, 84), makeup, 5);
		margin = JsonParserUtil.getFloat(XorDecoder.decode(new byte[]{}, 8), makeup, 5);
		maxDistance = JsonParserUtil.getFloat(StringDecryptorKt.decrypt(new byte[]{}, 224), makeup, 30);
		minAngle = JsonParserUtil.getFloat(StringDecryptorKt.decrypt(new byte[]{}, 2), makeup, -1);
		maxAngle = JsonParserUtil.getFloat(StringDecryptorKt.decrypt(new byte[]{}, 129), makeup, -1);
	}

	public float getBaseRadius() {
		return baseRadius;
	}

	public long getStepInterval() {
		return stepInterval;
	}

	public void setScale(final float scale) {
		this.scale = scale;
	}

	public void setMode(final int mode) {
		this.mode = mode;
	}

	public float getPadding() {
		return padding;
	}

	public long getStartDelay() {
		return startDelay;
	}

	/**
	 * Example: with baseExtent 10, a scale of 0.5 gives 5, and a scale of 0 or 0.005 gives 10. A
	 * negative scale is also below 0.01 and returns the base value.
	 */
	public float getScaledExtent() {
		return scale < 0.01 ? baseExtent : scale * baseExtent;
	}

	public float getScaledSize() {
		return scale < 0.01 ? baseSize : scale * baseSize;
	}

	public float getBaseExtent() {
		return baseExtent;
	}

	public int getMode() {
		return mode;
	}

	public float getMinAngle() {
		return minAngle;
	}

	public float getMaxAngle() {
		return maxAngle;
	}

	public float getMaxDistance() {
		return maxDistance;
	}

	public float getBaseSize() {
		return baseSize;
	}

	public float getMargin() {
		return margin;
	}
}
