/*
 * Serializable float width and height, both -1 until set; the position and unit setters discard
 * their argument, so only width and height are stored.
 */
package com.vivo.ad.model;

import java.io.Serializable;

public class LayoutSize implements Serializable {
	private float width = -1;
	private float height = -1;

	public float getWidth() {
		return width;
	}

	public void setPositionX(float positionX) {
	}

	public void setUnit(String unit) {
	}

	public float getHeight() {
		return height;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public void setPositionY(float positionY) {
	}
}
