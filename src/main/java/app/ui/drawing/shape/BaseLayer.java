package app.ui.drawing.shape;

import android.graphics.Canvas;

/**
 * Every member here throws NullPointerException, since throw null raises one. Only overridden
 * members can be called safely.
 */
public class BaseLayer implements DrawLayer {
    public boolean supportsType(int type) {
        throw null;
    }

    public boolean isEmpty() {
        throw null;
    }

    public boolean hasFlag(int flag) {
        throw null;
    }

    public boolean hasColors(int[] color) {
        throw null;
    }

    public boolean hasArgs(Object[] args) {
        throw null;
    }

    public boolean hasMode(int mode) {
        throw null;
    }

    public boolean hasStops(int[] stops) {
        throw null;
    }

    public void addLayer(DrawLayer layer) {
        throw null;
    }

    @Override
    public void draw(Canvas canvas, int width, int height) {
        throw null;
    }

    @Override
    public void drawBackground(Canvas canvas, int width, int height) {
        throw null;
    }
}
