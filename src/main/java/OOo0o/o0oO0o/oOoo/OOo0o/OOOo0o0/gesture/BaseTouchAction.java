package OOo0o.o0oO0o.oOoo.OOo0o.OOOo0o0.gesture;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import org.json.JSONObject;

import app.ui.drawing.shape.DrawLayer;
import app.ui.drawing.shape.StrokeLayer;

/**
 * Shared implementation base for touch-driven actions.
 *
 * Concrete actions still own the gesture matching logic, while this type keeps
 * the repeated parsing of drag and idle data in one place.
 */

public abstract class BaseTouchAction implements GestureHandler{
    public final DragSlideSettings dragSlide;
    public final StrokeLayer effect;
    // True once the minimum hold duration has passed, or from the start when none is set
    public boolean holdPassed;
    public final ResultCollector info;
    public final boolean matchBeforeUp;
    public final int minDuration;

    public BaseTouchAction(ResultCollector trackedAction){
        info = trackedAction;

        JSONObject payload = trackedAction.result;
        if (payload != null && payload.length() > 0) {
            matchBeforeUp = payload.optInt("dm") == 1;
            minDuration = payload.optInt("imnd", 0);
            // minDuration is assigned first because isLocked reads it. With no hold, such as imnd
            // 0 or absent, holdPassed starts true.
            holdPassed = !isLocked();
            DragSlideSettings createdDragSlide = DragSlideSettings.fromJson(payload);
            // The stroke effect is parsed only when there is no slide animation, so at most one of
            // dragSlide and effect is set.
            effect = createdDragSlide != null ? null : StrokeLayer.fromJson(payload);
            dragSlide = createdDragSlide;
        }else{
            matchBeforeUp = false;
            dragSlide = null;
            effect = null;
            minDuration = 0;
            holdPassed = !isLocked();
        }
    }

    @Override
    public ResultCollector getOwner() {
        return info;
    }

    @Override
    public int getMinDuration() {
        // This value is the hold delay in milliseconds. Negative values clamp to 0, and since
        // isLocked is then false, they are never posted.
        return minDuration > 0 ? minDuration : 0;
    }

    @Override
    public boolean isLocked() {
        return minDuration > 0;
    }

    @Override
    public DrawLayer getDrawLayer(){
        return effect;
    }

    @Override
    public boolean needsMoveEvents() {
        return matchBeforeUp || dragSlide != null || effect != null;
    }
    @Override
    public Boolean onDown(View target, MotionEvent event, PointF downPoint) {
        if (dragSlide != null) {
            dragSlide.startDrag(target, downPoint);
        }

        if (effect != null) {
            effect.onTouchDown(target, event);
        }
        // There is no verdict on DOWN, so GestureTouchHandler sets STATE_BLOCK_MOVE without a
        // click check.
        return null;
    }

    @Override
    public Boolean onMove(View target, MotionEvent event, PointF downPoint, PointF currentPoint) {
        boolean consumed = false;
        // A match needs matchBeforeUp and the hold already passed. The local consumed is separate
        // from holdPassed.
        if(this.matchBeforeUp && this.holdPassed && this.matchesGesture(target, event, downPoint, currentPoint)){
            consumed = true;
        }

        if (this.dragSlide != null) {
            if(consumed){
                this.dragSlide.animateSlide(true, target);
            }else{
                this.dragSlide.updateDrag(target, currentPoint);
            }
        }

        if (this.effect != null) {
            if(consumed){
                this.effect.onTouchEnd(target, event);
            }else{
                this.effect.onTouchMove(target, event);
            }
        }

        // Only TRUE or null is returned, so a miss never moves the sequence to STATE_REJECTED.
        return consumed ? Boolean.TRUE : null;
    }

    @Override
    public Boolean onIdle(View target, MotionEvent event, PointF downPoint, PointF currentPoint) {
        boolean consumed = false;
        // This fires at most once per sequence and marks the hold as passed, so later MOVE and UP
        // events can match.
        if (!this.holdPassed) {
            this.holdPassed = true;
            if(this.matchBeforeUp && this.matchesGesture(target, event, downPoint, currentPoint)){
                consumed = true;
            }
        }

        if (consumed && this.dragSlide != null) {
            this.dragSlide.animateSlide(true, target);
        }

        if (consumed && this.effect != null) {
            this.effect.onTouchEnd(target, event);
        }
        return consumed ? Boolean.TRUE : null;
    }

    @Override
    public Boolean onUp(View target, MotionEvent event, PointF downPoint, PointF currentPoint) {
        boolean consumed = false;
        // Unlike onMove, this matches without matchBeforeUp, but still only after the hold has
        // passed.
        if(this.holdPassed && this.matchesGesture(target, event, downPoint, currentPoint)){
            consumed = true;
        }

        if (this.dragSlide != null) {
            this.dragSlide.animateSlide(consumed, target);
        }

        if (this.effect != null) {
            this.effect.onTouchEnd(target, event);
        }
        return consumed ? Boolean.TRUE : null;

    }

    @Override
    public void reset() {
        // This is called after every UP and CANCEL and restores the hold requirement for the next
        // sequence.
        holdPassed = !isLocked();
    }



    public abstract boolean matchesGesture(View target, MotionEvent event, PointF down, PointF current);
}
