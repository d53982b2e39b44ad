/*
 * Holds a component's fill, per-corner radii, border and a list of extra DrawLayer instances, and
 * paints them in two passes. The fill is either a solid color or a gradient argument array, and
 * the gradient wins when both are set. Each value-storing method saves its argument and returns
 * true only when it differs from the stored value. drawBackground fills the rounded shape and then
 * runs each added layer's background pass. draw runs each added layer's foreground pass first and
 * then strokes the border, so the border sits on top of layer content.
 */
package app.ui.drawing.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Background shape of a component: fill color or gradient, corner radii and border, plus the
 * layers added on top. Each setter returns whether the value changed, so callers redraw only then.
 */
public class BaseLayer implements DrawLayer {
    public int backgroundColor;
    public int borderWidth;
    public int borderColor;
    /**
     * Corner radii in the order Path.addRoundRect expects corner pairs; only the first four
     * entries are read, and each corner uses the same radius on both axes.
     */
    public int[] radii;
    /**
     * Argument array handed to GradientUtils.createShader: colors, type, stop locations, angles.
     */
    public Object[] gradient;
    public final List<DrawLayer> layers = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();

    /**
     * Stores type as the background color and reports whether it changed.
     */
    public boolean supportsType(int type) {
        if (backgroundColor == type) {
            return false;
        }
        backgroundColor = type;
        return true;
    }

    public boolean isEmpty() {
        // True when nothing would be painted: no fill color, no gradient, a border that is
        // invisible because its width or color is zero, and no added layers.
        return backgroundColor == 0 && gradient == null && (borderWidth <= 0 || borderColor == 0) && layers.isEmpty();
    }

    public boolean hasFlag(int flag) {
        if (borderWidth == flag) {
            return false;
        }
        borderWidth = flag;
        return true;
    }

    public boolean hasColors(int[] color) {
        // A bare color array becomes gradient arguments with type 0, which createShader draws as a
        // top-to-bottom linear gradient; null clears the gradient.
        return hasArgs(color == null ? null : new Object[]{color, 0, null, null});
    }

    public boolean hasArgs(Object[] args) {
        // deepEquals compares the nested color and stop arrays by content, so a freshly built but
        // equal array still counts as unchanged.
        if (Arrays.deepEquals(gradient, args)) {
            return false;
        }
        gradient = args;
        return true;
    }

    public boolean hasMode(int mode) {
        if (borderColor == mode) {
            return false;
        }
        borderColor = mode;
        return true;
    }

    public boolean hasStops(int[] stops) {
        // Compared by content; storing null makes every corner square.
        if (Arrays.equals(radii, stops)) {
            return false;
        }
        radii = stops;
        return true;
    }

    public void addLayer(DrawLayer layer) {
        // Duplicates are ignored, so a layer is painted at most once per pass.
        if (!layers.contains(layer)) {
            layers.add(layer);
        }
    }

    /**
     * Reuses the shared rect and path, so the returned Path is only valid until the next call.
     * Radii shrink by the inset and are clamped at zero. Example: radius 10 with a border of 4
     * gives inset 2 and corner radius 8, keeping the stroke concentric with the fill.
     */
    private Path shape(float inset, int width, int height) {
        rect.set(inset, inset, width - inset, height - inset);
        float[] corners = new float[8];
        if (radii != null) {
            for (int i = 0; i < 4 && i < radii.length; i++) {
                corners[i * 2] = corners[i * 2 + 1] = Math.max(0, radii[i] - inset);
            }
        }
        path.reset();
        path.addRoundRect(rect, corners, Path.Direction.CW);
        return path;
    }

    @Override
    public void draw(Canvas canvas, int width, int height) {
        for (DrawLayer layer : layers) {
            layer.draw(canvas, width, height);
        }
        if (borderWidth > 0 && borderColor != 0) {
            paint.reset();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(borderColor);
            // Half the border width is inset because a stroke is centred on the path, which keeps
            // the whole border inside the view bounds.
            canvas.drawPath(shape(borderWidth / 2f, width, height), paint);
        }
    }

    @Override
    public void drawBackground(Canvas canvas, int width, int height) {
        // A zero width or height skips the fill, so createShader never receives a zero size.
        if (width > 0 && height > 0 && (gradient != null || backgroundColor != 0)) {
            paint.reset();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            if (gradient != null) {
                paint.setShader(GradientUtils.createShader(gradient, width, height));
            } else {
                paint.setColor(backgroundColor);
            }
            canvas.drawPath(shape(0, width, height), paint);
        }
        for (DrawLayer layer : layers) {
            layer.drawBackground(canvas, width, height);
        }
    }
}
