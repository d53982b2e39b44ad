/*
 * Extends the shared material parsing with video timing values and a frame rectangle, plus flags
 * read through getters. The superclass constructor always runs first, even with null JSON. This
 * class then reads delay, interval, duration and skip time only when the object is non-null. The
 * frame is built from a nested object only when the superclass reports an image material, and
 * isFrameFitting compares the two rectangles.
 */
package com.vivo.ad.model;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import com.vivo.ic.jsonparser.JsonParserUtil;

import org.json.JSONObject;

public class VideoAd extends AdMaterialInfo {

	private int delay;
	private int duration;
	private int skipTime;
	private int interval;

	private ScaledRect frame;
	private String videoId;
	private String cacheKey;
	private int gestureType;
	private boolean longPressEnabled;
	private ScaledRect floatRect;
	private ScaledRect clickRect;
	private boolean slideClick;
	private int clickMode;
	private String adId;
	private boolean slideAreaEnabled;
	private boolean slideArea;
	private boolean tapEnabled;
	private boolean shakeEnabled;
	private boolean slideReversed;
	private boolean reverseSlideSupported;

	public VideoAd(JSONObject jSONObject) {
		super(jSONObject);
		if (jSONObject != null) {
			JsonParserUtil.getInt(StringDecryptorKt.decrypt(new byte[]{}, 145), jSONObject);
			delay = JsonParserUtil.getInt(XorDecoder.decode(new byte[]{}, 32), jSONObject);
			interval = JsonParserUtil.getInt(StringDecryptorKt.decrypt(new byte[]{}, 134), jSONObject);
			duration = JsonParserUtil.getInt(StringDecryptorKt.decrypt(new byte[]{}, 54), jSONObject);
			JsonParserUtil.getInt(StringDecryptorKt.decrypt(new byte[]{}, 131), jSONObject);
			// Skip time falls back explicitly to 0 when its key is missing.
			skipTime = JsonParserUtil.getInt(XorDecoder.decode(new byte[]{}, 245), jSONObject, 0);

			JSONObject jSONObject2 = JsonParserUtil.getObject(StringDecryptorKt.decrypt(new byte[]{}, 188), jSONObject);
			// frame stays null when there is no image material, so getFrame can return null and
			// isFrameFitting then returns false.
			if (getImageMaterial() != null) {
				frame = new ScaledRect(jSONObject2);
			}
		}
	}

	@Override
	public boolean isFeedAd() {
		// Feed ads are exactly ad types 1, 2 and 9; type 3, for example, returns false.
		return getAdType() == 1 || getAdType() == 2 || getAdType() == 9;
	}

	public int getInterval() {
		return interval;
	}

	public int getSkipTime() {
		return skipTime;
	}

	public ScaledRect getFrame() {
		return frame;
	}

	public int getDelay() {
		return delay;
	}

	public int getDuration() {
		return duration;
	}

	/**
	 * True only if both rectangles exist, both have offsets, and the image's scaled offsets are no
	 * greater than the frame's on both axes. Example: an image at (10, 20) with a frame at (10,
	 * 25) fits; an image at (12, 20) does not.
	 */
	public boolean isFrameFitting() {
		ScaledRect imageMaterial = getImageMaterial();
		ScaledRect frame = getFrame();
		boolean b = imageMaterial != null && imageMaterial.hasOffsets()
				&& frame != null && frame.hasOffsets()
				&& imageMaterial.getScaledOffsetX() <= frame.getScaledOffsetX()
				&& imageMaterial.getScaledOffsetY() <= frame.getScaledOffsetY();
		return b;
	}

	public String getVideoId() {
		return videoId;
	}

	public String getCacheKey() {
		return cacheKey;
	}

	public int getGestureType() {
		return gestureType;
	}

	public boolean isLongPressEnabled() {
		return longPressEnabled;
	}

	public ScaledRect getFloatRect() {
		return floatRect;
	}

	public ScaledRect getClickRect() {
		return clickRect;
	}

	public boolean isSlideClick() {
		return slideClick;
	}

	public int getClickMode() {
		return clickMode;
	}

	public String getAdId() {
		return adId;
	}

	public boolean isSlideAreaEnabled() {
		return slideAreaEnabled;
	}

	public boolean hasSlideArea() {
		return slideArea;
	}

	public boolean isTapEnabled() {
		return tapEnabled;
	}

	public boolean isShakeEnabled() {
		return shakeEnabled;
	}

	/**
	 * Each call flips the direction, so two calls restore the original.
	 */
	public void toggleSlideDirection() {
		slideReversed = !slideReversed;
	}

	/**
	 * The result comes only from a stored flag; the gestureType argument does not affect it.
	 */
	public boolean supportsReverseSlide(int gestureType) {
		return reverseSlideSupported;
	}
}
