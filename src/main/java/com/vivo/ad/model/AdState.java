/*
 * Plain mutable record of one ad's lifecycle flags and identifiers, Serializable so it can travel
 * between components. It has no logic, so no method enforces any order among loaded, shown,
 * clicked and finished.
 */
package com.vivo.ad.model;

import java.io.Serializable;

public class AdState implements Serializable {
	private boolean clicked = false;
	private boolean shown = false;
	private boolean loaded = false;
	private boolean finished = false;
	private String sourceId;
	/**
	 * Starts at 1 rather than 0, so a state whose layout type was never set reports 1.
	 */
	private int layoutType = 1;
	private int sceneType;
	/**
	 * code, value, interactiveType and state have getters but no setters in this class, so on a
	 * freshly constructed object they read 0.
	 */
	private int code;
	private int value;
	private int interactiveType;
	private int state;
	private boolean skippable;
	/**
	 * feedbackReported and adWidth can be set here but have no getters in this class.
	 */
	private boolean feedbackReported;
	private String posId;
	private int adWidth;
	private boolean closeReported;

	public int getLayoutType() {
		return layoutType;
	}

	public void setLayoutType(final int layoutType) {
		this.layoutType = layoutType;
	}

	public void setSourceId(final String sourceId) {
		this.sourceId = sourceId;
	}

	public void setShown(final boolean shown) {
		this.shown = shown;
	}

	public String getSourceId() {
		return sourceId;
	}

	public void setLoaded(final boolean loaded) {
		this.loaded = loaded;
	}

	public void setFinished(final boolean finished) {
		this.finished = finished;
	}

	public boolean isShown() {
		return shown;
	}

	public void setClicked(final boolean clicked) {
		this.clicked = clicked;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public boolean isFinished() {
		return finished;
	}

	public boolean isClicked() {
		return clicked;
	}

	public int getSceneType() {
		return sceneType;
	}

	public void setSceneType(final int sceneType) {
		this.sceneType = sceneType;
	}

	public int getCode() {
		return code;
	}

	public int getValue() {
		return value;
	}

	public int getInteractiveType() {
		return interactiveType;
	}

	public int getState() {
		return state;
	}

	public boolean isSkippable() {
		return skippable;
	}

	public void setSkippable(final boolean skippable) {
		this.skippable = skippable;
	}

	public void setFeedbackReported(final boolean feedbackReported) {
		this.feedbackReported = feedbackReported;
	}

	public String getPosId() {
		return posId;
	}

	public void setPosId(final String posId) {
		this.posId = posId;
	}

	public void setAdWidth(final int adWidth) {
		this.adWidth = adWidth;
	}

	public boolean isCloseReported() {
		return closeReported;
	}

	public void setCloseReported(final boolean closeReported) {
		this.closeReported = closeReported;
	}
}
