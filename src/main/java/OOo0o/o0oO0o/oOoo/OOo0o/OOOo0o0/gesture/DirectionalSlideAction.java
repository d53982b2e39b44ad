/*
 * Decides whether a swipe from a start point to an end point fits sectors set in the owner's
 * result JSON. Each sector pairs a distance threshold with an angle range. The constructor parses
 * the keys once into final fields. matchesGesture applies an optional inside-or-outside-view test,
 * then the distance and angle checks. When directionLocked is set, onMove runs that test once per
 * press after the finger passes slop, and a failure calls
 * GestureTouchHandler.requestParentNoIntercept with false. Static helpers report whether the "sys"
 * flag is off or a stored per-type key blocks the ad type.
 */
package OOo0o.o0oO0o.oOoo.OOo0o.OOOo0o0.gesture;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

import sdk.core.internal.common.util.ad.AdType;
import sdk.core.internal.common.util.app.AppComponent;
import app.json.value.ValueFactory;
import app.util.Logger;

public class DirectionalSlideAction extends BaseTouchAction {

    public final boolean directionLocked;
    public final int slop;
    public boolean hasMoved;
    public final boolean reversed;
    public final Boolean axisVertical;
    public final Boolean insideView;
    public final int sectorCount;
    // Three entries per sector: distance threshold, start angle, end angle.
    public final int[] sectors;

    public DirectionalSlideAction(ResultCollector owner, boolean directionLocked, int slop) {
        super(owner);
        this.directionLocked = directionLocked;
        this.slop = slop;
        // typeId 4 flips the distance test in matchesGesture. A sector then skips distances below
        // its threshold instead of above it.
        this.reversed = owner.typeId == 4;
        JSONObject result = owner.result;
        // With no config, insideView stays null and sectorCount stays 0, so matchesGesture accepts
        // any gesture once both points are non-null.
        if (result == null || result.length() <= 0) {
            sectors = null;
            sectorCount = 0;
            axisVertical = null;
            insideView = null;
            return;
        }
        // vp 2 measures distance along y only and vp 1 along x only. Any other value uses the
        // straight-line length.
        int vp = result.optInt("vp");
        if (vp == 2) {
            axisVertical = Boolean.TRUE;
        } else if (vp == 1) {
            axisVertical = Boolean.FALSE;
        } else {
            axisVertical = null;
        }
        // tp 1 requires the event inside the view bounds and tp 2 requires it outside. Other
        // values skip the bounds test.
        int tp = result.optInt("tp");
        if (tp == 1) {
            insideView = Boolean.TRUE;
        } else if (tp == 2) {
            insideView = Boolean.FALSE;
        } else {
            insideView = null;
        }
        JSONArray angles = result.optJSONArray("as");
        JSONArray distances = result.optJSONArray("ds");
        int angleSize = angles == null ? 0 : angles.length();
        int distanceSize = distances == null ? 0 : distances.length();
        // When "ds" is missing or empty, a single "cr" value is used as the distance for one
        // sector.
        if (distanceSize <= 0) {
            Object cr = result.opt("cr");
            if (cr != null) {
                distanceSize = 1;
                distances = new JSONArray(Collections.singletonList(cr));
            }
        }
        // Angles come in start/end pairs, so 5 angle entries and 2 distances give max(2, 3) = 3
        // sectors.
        int cnt = Math.max(distanceSize, (angleSize + 1) / 2);
        sectorCount = cnt;
        if (cnt == 0) {
            sectors = null;
            return;
        }
        sectors = new int[3 * cnt];
        for (int i = 0; i < sectorCount; i++) {
            int offset = 3 * i;
            Object val;
            // A missing distance becomes -1, meaning no limit, and missing angles become 0 and
            // 360. For example, with angles [10, 80, 100], the second sector reads start 100 and
            // end 360.
            sectors[offset] = distanceSize > 0 && (val = distances.opt(i)) != null ? ValueFactory.wrap(val).intValue() : -1;
            sectors[offset + 1] = angleSize > 0 ? angles.optInt(i * 2, 0) : 0;
            sectors[offset + 2] = angleSize > 0 ? angles.optInt(i * 2 + 1, 360) : 360;
        }
    }

    @Override
    public boolean needsMoveEvents() {
        return directionLocked || super.needsMoveEvents();
    }

    @Override
    public boolean matchesGesture(View view, MotionEvent event, PointF start, PointF end) {
        if (start == null || end == null) {
            return false;
        }
        if (insideView == Boolean.TRUE) {
            float x = event.getX();
            float y = event.getY();
            if (x < 0 || y < 0 || x > view.getWidth() || y > view.getHeight()) {
                return false;
            }
        } else if (insideView == Boolean.FALSE) {
            float x = event.getX();
            float y = event.getY();
            if (x >= 0 && y >= 0 && x <= view.getWidth() && y <= view.getHeight()) {
                return false;
            }
        }
        if (sectorCount <= 0) {
            return true;
        }
        float dx = end.x - start.x;
        float dy = end.y - start.y;
        // The angle is in degrees on [0, 360). Because screen y grows downward, a drag straight
        // down gives 90.
        double distance = axisVertical == null ? Math.hypot(dx, dy) : (axisVertical ? Math.abs(dy) : Math.abs(dx));
        double angle;
        // A zero-length drag has no direction, so angle is NaN and the first sector that passes
        // the distance check matches.
        if (dx == 0 && dy == 0) {
            angle = Double.NaN;
        } else {
            angle = Math.atan2(dy, dx) / Math.PI * 180;
            if (angle < 0) {
                angle += 360;
            }
        }
        for (int i = 0; i < sectorCount; i++) {
            int index = 3 * i;
            int distanceThreshold = sectors[index];
            // In the non-reversed case, threshold 50 with distance 80 skips this sector. A
            // threshold of -1 never skips.
            if (distanceThreshold > -1 && (reversed ? distance < distanceThreshold : distance > distanceThreshold)) {
                continue;
            }
            if (Double.isNaN(angle)) {
                return true;
            }
            int startAngle = sectors[index + 1];
            int endAngle = sectors[index + 2];
            // A start angle not below the end angle describes a range wrapping past 360.
            if ((startAngle >= endAngle || !(angle < startAngle || angle > endAngle))
                    && (startAngle < endAngle || !(angle < startAngle)
                    || !(angle > endAngle))) {
                // For start 300 and end 60, an angle of 20 passes but 200 fails. For start 30 and
                // end 120, the angle must lie in [30, 120].
                return true;
            }
        }
        return false;
    }

    @Override
    public Boolean onDown(View view, MotionEvent event, PointF downPoint) {
        hasMoved = false;
        return super.onDown(view, event, downPoint);
    }

    @Override
    public Boolean onMove(View view, MotionEvent event, PointF downPoint, PointF currentPoint) {
        // The direction is checked once per press, the first time the finger is farther than slop
        // from the DOWN point. onDown clears hasMoved.
        if (directionLocked && !hasMoved) {
            float deltaY = currentPoint.y - downPoint.y;
            float deltaX = currentPoint.x - downPoint.x;
            double hypot = Math.hypot(deltaY, deltaX);
            Logger.logFormat("moving process detect delta x = %.2f, delta y = %.2f, hypot = %.2f, slop = %d", deltaX, deltaY, hypot, slop);
            // A failed match calls requestParentNoIntercept with false. A passing match leaves the
            // parent as it is, and hasMoved is set in both cases.
            if (hypot > slop) {
                if (!matchesGesture(view, event, downPoint, currentPoint)) {
                    GestureTouchHandler.requestParentNoIntercept(view, false);
                }
                hasMoved = true;
            }
        }
        return super.onMove(view, event, downPoint, currentPoint);
    }

    /**
     * Returns true when there is no config, when "sys" is not 1, or when isBlockedFor reports the
     * type.
     */
    public static boolean isSystemExcluded(JSONObject result, AdType type) {
        return result == null
                || result.length() <= 0
                || result.optInt("sys") != 1
                || isBlockedFor(type);
    }

    /**
     * Reads an int stored under "tdsc_" plus the type name, and any nonzero value blocks the type.
     * A null type, or any exception while reading, yields false.
     */
    public static boolean isBlockedFor(AdType adType) {
        if (adType == null) {
            return false;
        }
        try {
            String key = "tdsc_" + adType.getName();
            return AppComponent.getInstance().getStorage().getInt(key, 0) != 0;
        } catch (Exception e) {
            return false;
        }
    }
}
