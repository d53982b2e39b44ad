package com.vivo.ad.model;

import java.io.Serializable;

public class AdState implements Serializable {
	private boolean clicked = false;
	private boolean shown = false;
	private boolean loaded = false;
	private boolean finished = false;
	private String sourceId;
	private int layoutType = 1;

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
}
