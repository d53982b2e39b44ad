/*
 * Defines the contract for a touch handler. It has callbacks for down, move, up and idle that
 * receive the view, the event and the tracked points. It also has queries for the owner, a draw
 * layer, a lock flag, a minimum duration and whether MOVE events are wanted, plus reset.
 */
package OOo0o.o0oO0o.oOoo.OOo0o.OOOo0o0.gesture;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import app.ui.drawing.shape.DrawLayer;

public interface GestureHandler {

    /**
     * The boxed Boolean return lets an implementation answer null, as DefaultGestureHandler does
     * here.
     */
    public abstract Boolean onIdle(View view, MotionEvent event, PointF downPoint, PointF currentPoint);

    abstract public void reset();

    abstract public DrawLayer getDrawLayer();

    abstract public boolean isLocked();

    public ResultCollector getOwner();

    public int getMinDuration();

    abstract public Boolean onMove(View view, MotionEvent event, PointF downPoint, PointF currentPoint);

    abstract public Boolean onDown(View view, MotionEvent event, PointF downPoint);

    abstract public Boolean onUp(View view, MotionEvent event, PointF downPoint, PointF currentPoint);

    public boolean needsMoveEvents();
}
