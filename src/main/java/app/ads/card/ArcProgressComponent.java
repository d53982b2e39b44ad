/*
 * Draws a circular progress arc and maps named values onto it. applyProvidedValue dispatches on a
 * value name to one setter of the nested view. Each setter stores one field and posts an
 * invalidate, so the next onDraw reads all fields together. onDraw fits a square inside the view,
 * then draws the track, the triangular end caps for cap style 1, and finally the progress arc.
 * onMeasure reads the owner's layout item, so setOwner or bindOwner must run before the view is
 * measured.
 */
package app.ads.card;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Pair;
import android.view.View;

import org.json.JSONArray;

import app.json.value.ValueSource;
import app.json.value.ValueUtils;
import ui.layout.core.LayoutItem;
import ui.widget.base.SimpleComponent;
import ui.widget.base.ViewComponent;

public class ArcProgressComponent extends SimpleComponent<ArcProgressComponent.ArcProgressView> {

    public static class ArcProgressView extends View {

        // start angle, end angle, sweep, middle angle
        private final float[] angles = new float[] { 0, 360, 360, 180 };
        private final RectF bounds = new RectF();
        private final Paint paint = new Paint();
        private final Path path = new Path();

        private float progress;
        private int backgroundColor;
        private int progressColor;
        private int strokeWidth;
        private int capStyle;

        private ArcProgressComponent owner;

        public ArcProgressView(Context ctx) {
            super(ctx);
        }

        public void setOwner(ArcProgressComponent owner) {
            this.owner = owner;
        }

        private void drawTrack(Canvas canvas) {
            paint.reset();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setColor(backgroundColor);
            paint.setStyle(Style.STROKE);
            // Only style 1 uses a butt cap on the track; its ends are then extended by the
            // triangles from drawEndCaps.
            paint.setStrokeCap(isButtCap() ? Cap.BUTT : Cap.ROUND);
            paint.setStrokeWidth(strokeWidth);
            canvas.drawArc(bounds, angles[0], angles[2], false, paint);
        }

        private void drawEndCaps(Canvas canvas, float radius, float padding) {
            paint.reset();
            paint.setAntiAlias(true);
            paint.setDither(true);
            // The end triangles switch to the progress color only once progress reaches 1; below
            // that they match the track.
            paint.setColor(progress >= 1 ? progressColor : backgroundColor);
            paint.setStyle(Style.FILL);
            paint.setStrokeWidth(1);

            buildCapTriangle(path, radius, padding, angles[0], true);
            canvas.drawPath(path, paint);

            buildCapTriangle(path, radius, padding, angles[1], false);
            canvas.drawPath(path, paint);
        }

        private void drawProgress(Canvas canvas) {
            paint.reset();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setColor(progressColor);
            paint.setStyle(Style.STROKE);
            paint.setStrokeCap(Cap.ROUND);
            paint.setStrokeWidth(strokeWidth);
            // Progress is a fraction of the whole angle span and is not clamped, so values above 1
            // sweep past the range.
            float sweep = progress * angles[2];
            // style 2 grows from the start angle, otherwise the arc grows out from the middle
            float a = isReversed() ? angles[0] : angles[3] - sweep / 2;
            canvas.drawArc(bounds, a, sweep, false, paint);
        }

        private boolean isButtCap() {
            return capStyle == 1;
        }

        private boolean isReversed() {
            return capStyle == 2;
        }

        // Triangle at the arc end given by arcAngle, relative to the bounds' center
        private void buildCapTriangle(Path path, float radius, float padding, double arcAngle, boolean first) {

            // The point at radius on the arc angle is moved along the tangent by padding to form
            // the tip. The sign depends on first, so the tip points before the start or past the
            // end. The base runs across the stroke from radius+padding to radius-padding.
            double radian = arcAngle * Math.PI / 180;
            float cos = (float) Math.cos(radian);
            float sin = (float) Math.sin(radian);

            float x = radius * cos, y = radius * sin;
            float x1 = first ? x + padding * sin : x - padding * sin;
            float y1 = first ? y - padding * cos : y + padding * cos;
            float x2 = (radius + padding) * cos, y2 = (radius + padding) * sin;
            float x3 = (radius - padding) * cos, y3 = (radius - padding) * sin;

            float cx = bounds.centerX();
            float cy = bounds.centerY();
            path.reset();
            path.moveTo(x1 + cx, y1 + cy);
            path.lineTo(x2 + cx, y2 + cy);
            path.lineTo(x3 + cx, y3 + cy);
            path.close();
        }

        public void setCapStyle(int style) {
            capStyle = style;
            postInvalidate();
        }

        public void setProgressColor(int color) {
            progressColor = color;
            postInvalidate();
        }

        public void setStrokeWidth(int w) {
            strokeWidth = w;
            postInvalidate();
        }

        public void setAngleRange(float a, float b) {
            angles[0] = a;
            angles[1] = b;
            angles[2] = b - a;
            angles[3] = a + angles[2] / 2;
            postInvalidate();
        }

        public void setProgress(float p) {
            progress = p;
            postInvalidate();
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            // The inset is 1.5 stroke widths, so a triangle's outer vertex at r + p lands exactly
            // on the square's edge. For example, a 100px view with stroke 10 gives p 15, w 70, r
            // 35 and bounds 15..85.
            float p = strokeWidth * 1.5f;
            float w = Math.min(getWidth(), getHeight()) - p * 2;
            float r = w / 2;

            bounds.left = p;
            bounds.top = p;
            // The square is anchored at the top-left, so in a non-square view the arc is not
            // centered on the longer axis.
            bounds.right = bounds.bottom = w + p;

            drawTrack(canvas);

            if (isButtCap()) {
                drawEndCaps(canvas, r, p);
            }

            // A progress of zero or less draws only the track.
            if (progress > 0) {
                drawProgress(canvas);
            }

        }

        @Override
        public void onMeasure(int wms, int hms) {
            LayoutItem<ArcProgressView> layout = owner.getLayoutItem();
            Pair<Integer, Integer> specs = layout.resolveMeasureSpecs(wms, hms);
            super.onMeasure(specs.first, specs.second);

            // When the layout supplies aspect specs, this second measure replaces the result of
            // the first.
            Pair<Integer, Integer> aspectSpecs = layout.resolveAspectMeasure(wms, hms);
            if (aspectSpecs != null) {
                super.onMeasure(aspectSpecs.first, aspectSpecs.second);
            }
        }

        @Override
        public void setBackgroundColor(int color) {
            backgroundColor = color;
            postInvalidate();
        }

        public void bindOwner(ViewComponent owner) {
            // The cast throws ClassCastException if the owner is not an ArcProgressComponent.
            setOwner((ArcProgressComponent) owner);
        }

    }

    @Override
    public boolean applyProvidedValue(String name, ValueSource value) {

        // Returns true for names handled here; any other name goes to the superclass, whose result
        // is returned.
        switch (name) {
            case "renderRange":
                // A non-array value is ignored, and missing array elements default to a 0..360
                // range.
                if (value.getValue() instanceof JSONArray) {
                    JSONArray array = (JSONArray) value.getValue();
                    view.setAngleRange((float) array.optDouble(0, 0), (float) array.optDouble(1, 360));
                }
                break;

            case "progressf":
                view.setProgress(value.getFloat());
                break;

            case "style":
                view.setCapStyle(value.asInt());
                break;

            // The numeric keys set the track color, the progress color and the stroke width; the
            // stroke width is read from value.getSource() rather than from value.
            case "16":
                view.setBackgroundColor(ValueUtils.parseColor(value));
                break;

            case "19":
                view.setProgressColor(ValueUtils.parseColor(value));
                break;


            case "18":
                view.setStrokeWidth(value.getSource().asInt());
                break;

            default:
                return super.applyProvidedValue(name, value);
        }

        return true;
    }
}
