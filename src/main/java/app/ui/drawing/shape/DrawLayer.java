/*
 * Contract for layers that BaseLayer paints in two passes: background, then foreground.
 */
package app.ui.drawing.shape;

import android.graphics.Canvas;

public interface DrawLayer {
    void draw(Canvas canvas, int width, int height);

    void drawBackground(Canvas canvas, int width, int height);
}
