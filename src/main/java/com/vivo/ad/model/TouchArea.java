package com.vivo.ad.model;

import java.io.Serializable;

/**
 * A mutable rectangle whose edges start at zero and are set one at a time; contains tests a point
 * against them.
 */
public class TouchArea implements Serializable {
    private int left;
    private int right;
    private int top;
    private int bottom;

    /**
     * All four bounds are inclusive; with left 0 and right 10, x 10 is inside and x 11 is not.
     */
    public boolean contains(final int x, final int y) {
        return x >= left && x <= right && y >= top && y <= bottom;
    }

    public void setTop(final int top) {
        this.top = top;
    }

    public void setBottom(final int bottom) {
        this.bottom = bottom;
    }

    public void setLeft(final int left) {
        this.left = left;
    }

    public void setRight(final int right) {
        this.right = right;
    }
}
