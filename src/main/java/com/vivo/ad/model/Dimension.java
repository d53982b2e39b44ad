/*
 * Mutable int width and height, both 0 until set; the two ignoreString methods accept a string and
 * discard it, changing nothing.
 */
package com.vivo.ad.model;

public class Dimension {
    private int width;
    private int height;

    public Dimension() {
    }

    public int getWidth() {
        return this.width;
    }

    public void setWidth(int width2) {
        this.width = width2;
    }

    public void ignoreStringA(String stringExtra) {
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int height2) {
        this.height = height2;
    }

    public void ignoreStringB(String stringExtra) {
    }
}
