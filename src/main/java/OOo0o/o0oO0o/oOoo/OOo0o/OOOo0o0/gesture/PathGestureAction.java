/*
 * Matches a freehand stroke against a template path read from the owner's result JSON. onDown
 * starts a new list with the down point, and onMove and onUp append each current point.
 * matchesGesture passes the template, the recorded stroke and the rotation flag to
 * PathMatcher.computeSimilarity, and accepts a score at or above the threshold. Each callback then
 * defers to BaseTouchAction.
 */
package OOo0o.o0oO0o.oOoo.OOo0o.OOOo0o0.gesture;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import sdk.core.internal.common.util.geometry.PathMatcher;

public class PathGestureAction extends BaseTouchAction {

    public final List<PointF> templatePoints;
    public final float similarityThreshold;
    public final boolean rotationInvariant;
    public List<PointF> recordedPoints;

    public PathGestureAction(ResultCollector owner) {
        super(owner);
        var result = owner.result;
        if (result == null || result.length() <= 0) {
            rotationInvariant = false;
            similarityThreshold = 0f;
            templatePoints = null;
        } else {
            // rtdrn 1 turns rotation invariance on. Any other value, including a missing key,
            // leaves it off.
            rotationInvariant = result.optInt("rtdrn", 0) == 1;
            var simVal = result.optDouble("sml", 0d);
            // The threshold is clamped to [-1, 1], so sml 1.4 becomes 1.0 and a missing key gives
            // 0.
            if (simVal > 1d) {
                simVal = 1d;
            } else if (simVal < -1d) {
                simVal = -1d;
            }
            similarityThreshold = (float)simVal;
            var pointsArr = result.optJSONArray("pts");
            List<PointF> pointsList = null;
            if (pointsArr != null) {
                var tpl = pointsArr.length();
                if (tpl > 0) {
                    // Values are flat x,y pairs. [0, 0, 10, 5, 20] yields (0,0), (10,5) and
                    // (20,0), with the missing final y defaulting to 0.
                    pointsList = new ArrayList<>((tpl + 1) / 2);
                    for (var i = 0; i < tpl; i+=2) {
                        pointsList.add(new PointF(
                                (float)pointsArr.optDouble(i, 0f),
                                (float)pointsArr.optDouble(i + 1, 0f)
                        ));
                    }
                }
            }
            templatePoints = pointsList;
        }
    }

    @Override
    public boolean matchesGesture(View view, MotionEvent event, PointF downPoint, PointF currentPoint) {
        return PathMatcher.computeSimilarity(templatePoints, recordedPoints, rotationInvariant) >= similarityThreshold;
    }

    @Override
    public Boolean onUp(View view, MotionEvent event, PointF downPoint, PointF currentPoint) {
        // recordedPoints is null until the first onDown, so events before any press are not
        // recorded.
        if (recordedPoints != null) {
            recordedPoints.add(currentPoint);
        }
        return super.onUp(view, event, downPoint, currentPoint);
    }

    @Override
    public Boolean onMove(View view, MotionEvent event, PointF downPoint, PointF currentPoint) {
        if (recordedPoints != null) {
            recordedPoints.add(currentPoint);
        }
        return super.onMove(view, event, downPoint, currentPoint);
    }

    @Override
    public Boolean onDown(View view, MotionEvent event, PointF downPoint) {
        // A fresh list for each press drops the previous stroke.
        recordedPoints = new ArrayList<>(20);
        recordedPoints.add(downPoint);
        return super.onDown(view, event, downPoint);
    }
}
