/*
 * Implements GestureHandler as a pass-through: on every down, move and up it writes the current
 * view and motion event into the owner's result JSON, and it reports true only from onUp. It has
 * no draw layer, no lock and no minimum duration, does nothing on reset, and returns null from
 * onIdle.
 */
package OOo0o.o0oO0o.oOoo.OOo0o.OOOo0o0.gesture;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import org.json.JSONException;

import app.ui.drawing.shape.DrawLayer;

/**
 * Handler that stores the latest view and motion event in the owner's result and reports a match on up.
 */
public class DefaultGestureHandler implements GestureHandler {
    public final ResultCollector owner;

    public DefaultGestureHandler(ResultCollector owner) {
        this.owner = owner;
    }

    @Override
    public Boolean onIdle(View view, MotionEvent event, PointF downPoint, PointF currentPoint) {
        // Returns null rather than a Boolean value. The return type allows this.
        return null;
    }

    /**
     * Always asks for MOVE events, whatever the owner's settings.
     */
    @Override
    public boolean needsMoveEvents() {
        return true;
    }

    @Override
    public void reset() {
    }

    @Override
    public DrawLayer getDrawLayer() {
        return null;
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public ResultCollector getOwner() {
        return this.owner;
    }

    @Override
    public int getMinDuration() {
        return 0;
    }

    /**
     * Each call overwrites the previous "motionEvent" and "view" entries. A JSONException from put
     * is swallowed, so a failed write does not reach the caller.
     */
    public final void recordEvent(View view, MotionEvent event) {
        try {
            this.owner.result.put("motionEvent", event);
            this.owner.result.put("view", view);
        } catch (JSONException ignored) {
        }
    }

    @Override
    public Boolean onMove(View view, MotionEvent event, PointF downPoint, PointF currentPoint) {
        recordEvent(view, event);
        return false;
    }

    @Override
    public Boolean onDown(View view, MotionEvent event, PointF downPoint) {
        recordEvent(view, event);
        return false;
    }

    @Override
    public Boolean onUp(View view, MotionEvent event, PointF downPoint, PointF currentPoint) {
        // Only up returns true, so a full press ending in a lift is what counts as a match here.
        recordEvent(view, event);
        return true;
    }
}
