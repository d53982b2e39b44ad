/*
 * Draws a freehand touch stroke configured from a JSON object that sets type, flags, dash
 * intervals, width and color. fromJson returns null for type 0. For type 1, touch-down starts a
 * subpath, each move adds a line segment and invalidates the view, and draw paints the accumulated
 * path in the foreground pass. Touch-end clears the path and redraws unless flags is -1, in which
 * case earlier strokes remain.
 */
package app.ui.drawing.shape;

import app.json.value.ValueFactory;
import app.json.value.ValueUtils;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

public class StrokeLayer implements DrawLayer {
    public final Path path;
    public final Paint paint;
    public final int type;
    public final int flags;

    public StrokeLayer(int type, JSONObject obj) {
        this.type = type;
        flags = obj.optInt("tvfo", 0);
        path = new Path();
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        JSONArray arr = obj.optJSONArray("tvd");
        if (arr != null && arr.length() > 0) {
            int len = arr.length();
            // DashPathEffect needs an even number of intervals
            if (len % 2 != 0) len++;
            float[] dasharr = new float[len];
            for (int i = 0; i < len; i++) dasharr[i] = ValueFactory.wrap(arr.opt(i)).floatValue();
            paint.setPathEffect(new DashPathEffect(dasharr, 0));
        } else {
            // Only solid strokes get round caps and joins; dashed strokes keep the Paint defaults.
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }
        Object val = obj.opt("tvs");
        // Width is set only when the key is present; otherwise the Paint default stroke width is
        // used.
        if (val != null) paint.setStrokeWidth(ValueFactory.wrap(val).floatValue());
        String strColor = obj.optString("tvc");
        // An empty or missing color string leaves the Paint's default color.
        if (!TextUtils.isEmpty(strColor)) {
            paint.setColor(ValueUtils.parseColor(ValueFactory.wrap(strColor)));
        }
    }

    public static StrokeLayer fromJson(JSONObject obj) {
        int type = obj.optInt("tvt", 0);
        if (type == 0) return null;
        return new StrokeLayer(type, obj);
    }

    public void onTouchMove(View v, MotionEvent event) {
        if (type == 1) {
            path.lineTo(event.getX(), event.getY());
            v.invalidate();
        }
    }

    @Override
    public void draw(Canvas canvas, int width, int height) {
        if (type == 1) {
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public void drawBackground(Canvas canvas, int width, int height) {

    }

    public void onTouchEnd(View v, MotionEvent event) {
        // A flags value of -1 keeps the path across gestures, so each later touch-down adds a new
        // subpath to it.
        if (-1 == flags) return;
        path.reset();
        v.invalidate();
    }

    public void onTouchDown(View v, MotionEvent event) {
        if (type == 1) {
            path.moveTo(event.getX(), event.getY());
        }
    }
}
