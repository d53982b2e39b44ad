/*
 * Interprets the touch stream of one component's view by handing each DOWN, MOVE, UP and CANCEL to
 * gesture handlers that setActions builds from ResultCollector entries. setActions must run first:
 * it fills the handler lists and attaches the touch and click listeners. Each handler's Boolean
 * result goes through updateState, which asks the dispatcher via handleClickAction and moves the
 * shared state field; STATE_BLOCK_ALL skips the remaining handlers and makes onTouch consume
 * events. On DOWN, delayed MinDurationCheck runnables are posted; later they call onIdle with the
 * view, event copy and points that onTouch last stored.
 */
package OOo0o.o0oO0o.oOoo.OOo0o.OOOo0o0.gesture;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

import sdk.core.runtime.interaction.ActionInfo;
import ui.widget.base.TouchContainer;
import ui.widget.base.ViewComponent;
import ui.layout.core.LayoutGroup;
import sdk.core.runtime.interaction.util.UiHandler;
import app.util.Logger;

/**
 * Owns gesture interpretation for one view component.
 *
 * This handler manages one tracked touch sequence at a time and leaves gesture
 * decisions to concrete {@link GestureHandler} objects.
 */
public class GestureTouchHandler  implements
        View.OnTouchListener, View.OnClickListener, TouchContainer{
    public final ViewComponent rootTarget;
    public final ViewComponent.ParentHost dispatcher;

    /**
     * Set only for typeId 1 entries that are not system-excluded, and dispatched from onClick
     * rather than from the touch stream.
     */
    public ResultCollector clickAction;
    /**
     * After setActions each of these lists is either null or non-empty; moveActions and
     * minDurationActions hold only handlers that are also in activeActions.
     */
    public List<GestureHandler> minDurationActions;
    public List<GestureHandler> activeActions;
    public List<GestureHandler> moveActions;

    /**
     * Reset to STATE_NORMAL by resetState at the end of every UP or CANCEL, so each touch sequence
     * starts unblocked.
     */
    public int state = STATE_NORMAL;

    /**
     * Cleared on DOWN and resolved lazily by handleClickAction, so findTarget runs at most once
     * per sequence.
     */
    public ViewComponent hitTarget;
    public View touchedView;
    /**
     * Raw screen coordinates from toPointF; lastPoint is updated on DOWN, MOVE, UP and CANCEL.
     */
    public PointF lastPoint;
    public PointF downPoint;

    /**
     * A copy from MotionEvent.obtain, so MinDurationCheck can still read it after onTouch returns;
     * the previous copy is recycled first.
     */
    public MotionEvent lastEvent;
    /**
     * Set by handleUp and cleared by resetState at the end of the same UP or CANCEL event.
     */
    public boolean dispatchLocked;
    /**
     * Holds every posted hold check so cancelMinDurationChecks can remove the ones that have not
     * run yet.
     */
    public List<Runnable> pendingChecks;


    public GestureTouchHandler(ViewComponent node,
                               ViewComponent.ParentHost container){

        rootTarget = node;
        dispatcher = container;
    }

    public final PointF toPointF(MotionEvent event){
        return new PointF(event.getRawX(), event.getRawY());
    }

    /**
     * Walks children from the last index down, entering only groups or children with a nonzero
     * action code whose rect contains the point. Example: with children A (group, code 0) and B
     * (code 5) both containing the point, B is tried first and returned. If no coded descendant is
     * hit, root itself is returned even when its code is 0.
     */
    public final ViewComponent findTarget(final ViewComponent root, final PointF down){
        if (down == null) return null;

        if (root instanceof LayoutGroup) {
            LayoutGroup group = (LayoutGroup) root;
            for (int i = group.childCount() - 1; i >= 0; i--) {
                ViewComponent child = group.childAt(i);
                if (child instanceof LayoutGroup || child.getActionCode() != 0) {
                    if (hitTest(child, down)) {
                        ViewComponent hit = findTarget(child, down);
                        // The recursion returns the child itself when nothing deeper matches, so a
                        // group with code 0 and no coded descendant is skipped and the loop goes
                        // on.
                        if (hit.getActionCode() != 0) return hit;
                    }
                }
            }
        }

        return root;
    }

    public final boolean hitTest(final ViewComponent node, final PointF down){
        if (node == null) return false;

        Rect rect = node.computeScreenRect();
        if (rect == null) return false;

        // Coordinates are truncated to int; Rect.contains counts the left and top edges but not
        // the right and bottom ones.
        return rect.contains((int)down.x, (int)down.y);
    }

    /**
     * onActionStart is sent for required owners even when an earlier handler already blocked the
     * sequence, pairing with onActionEnd in handleUp or handleCancel.
     */
    public final void handleDown(View view, MotionEvent event){

        for(GestureHandler action : activeActions){
            if (!isBlocked()){
                updateState(
                    action.onDown(view, event, downPoint),
                    action
                );
            }
            ResultCollector info = action.getOwner();
            if (info != null && info.required) {
                dispatcher.onActionStart(rootTarget, info);
            }
        }

    }

    public final void handleMove(View view, MotionEvent event){
        // Updated before the loop so handlers and any later hold check see the newest position.
        lastPoint = toPointF(event);
        for (GestureHandler action : moveActions) {
            if(!isBlocked()){
                updateState(
                    action.onMove(view, event, downPoint, lastPoint),
                    action
                );
            }
        }
    }

    public final void handleUp(View view, MotionEvent event){
        dispatchLocked = true;
        lastPoint = toPointF(event);
        for(GestureHandler action : activeActions){
            if(!isBlocked()){
                updateState(
                    action.onUp(view, event, downPoint, lastPoint),
                    action
                );
            }

             ResultCollector info = action.getOwner();
            if(info != null && info.required){
                dispatcher.onActionEnd(rootTarget, info);
            }
            // reset runs after each handler's UP so per-sequence state, such as holdPassed in
            // BaseTouchAction, is restored for the next DOWN.
            action.reset();
        }
    }

    public final void handleCancel(View view, MotionEvent event){
        if(!dispatchLocked){
            lastPoint = toPointF(event);
            for(GestureHandler action : activeActions){
                // The result is ignored and isBlocked is not checked, so a cancelled sequence
                // never changes state or asks the dispatcher.
                action.onUp(view, event, downPoint, lastPoint);

                ResultCollector info = action.getOwner();
                if(info != null && info.required){
                    dispatcher.onActionEnd(rootTarget, info);
                }
                action.reset();
            }
        }
    }

    /**
     * Each handler with a minimum hold gets one delayed check. getMinDuration is that hold in
     * milliseconds, so imnd 500 fires onIdle 500 ms after DOWN unless UP or CANCEL removes it
     * first.
     */
    public final void startMinDurationChecks(){
        if(minDurationActions != null && !minDurationActions.isEmpty()){
            for(GestureHandler action: minDurationActions){
                if(pendingChecks == null){
                    pendingChecks = new ArrayList<>( minDurationActions.size());
                }
                MinDurationCheck delay = new MinDurationCheck(action);
                pendingChecks.add(delay);
                Logger.logFormat("postDelayed MinDurationCheck, getMinDuration = %d", action.getMinDuration());
                // The delay is the handler's getMinDuration in milliseconds.
                UiHandler.getMainHandler().postDelayed(delay, action.getMinDuration());
            }
        }
    }

    public final void cancelMinDurationChecks(){
        if(pendingChecks!= null && !pendingChecks.isEmpty()){
            for(Runnable action: pendingChecks){
                UiHandler.getMainHandler().removeCallbacks(action);
            }
        }
    }

    /**
     * Writes the hit target's action code, or 0 when there is none, into info before the
     * dispatcher decides whether the action is accepted.
     */
    public final boolean handleClickAction(ResultCollector info){
        if(hitTarget == null){
            hitTarget = findTarget(rootTarget, downPoint);
        }
        info.setResultCode(hitTarget != null ? hitTarget.getActionCode() : 0);
        return dispatcher.onActionCheck(rootTarget, info);
    }

    /**
     * True when the host's slide mode equals 2; only the typeId 4 slide handler receives it.
     */
    public final boolean isHoldMode(){
        return rootTarget.getHostNode().getSlideMode() == 2;
    }

    /**
     * Builds gesture handlers for the given actions and attaches the listeners to the view.
     */
    public void setActions(List<ResultCollector> actions){

        View holder = rootTarget.getView();
        // Without a view nothing is built and every list stays null, so onTouch returns false.
        if(holder == null) return;

        activeActions = new ArrayList<>(actions.size());
        moveActions = new ArrayList<>(actions.size());
        minDurationActions = new ArrayList<>(actions.size());

        for (ResultCollector info: actions){
            GestureHandler gesture = null;
            ActionInfo trigger;

            // typeIds 5 and 8 create no handler: they bind a host trigger with this object as
            // container, after copying the component's action code into info. Unlisted typeIds add
            // nothing.
            switch (info.typeId) {

                case 1:
                    if (DirectionalSlideAction.isSystemExcluded(
                            info.result,
                            rootTarget.getHostNode().getSystemExclusions()
                        )) {
                        gesture = new DirectionalSlideAction(
                            info, false,
                            rootTarget.getHostNode().getSlideThreshold());
                        break;
                    }

                    // A typeId 1 entry that is not system-excluded becomes a plain click handled
                    // through OnClickListener.
                    clickAction = info;
                    holder.setOnClickListener(this);
                    holder.setFocusable(false);
                    break;

                case 3:
                    gesture = new DefaultGestureHandler(info);
                    break;

                case 4:
                    gesture = new DirectionalSlideAction(
                        info, isHoldMode(),
                        rootTarget.getHostNode().getSlideThreshold());
                    break;

                case 5:
                    trigger = rootTarget.getHostNode().getPrimaryTrigger();
                    if (trigger == null) {
                        break;
                    }
                    info.setResultCode(rootTarget.getActionCode());
                    trigger.bind(rootTarget, info, this);
                    trigger.start();
                    break;

                case 6:
                    gesture = new PathGestureAction(info);
                    break;

                case 7:
                    gesture = new ScratchAction(info);
                    break;

                case 8:
                    trigger = rootTarget.getHostNode().getSecondaryTrigger();
                    if (trigger == null) {
                        break;
                    }
                    info.setResultCode(rootTarget.getActionCode());
                    trigger.bind(rootTarget, info, this);
                    trigger.start();
                    break;
            }

            // Only handlers needing MOVE events get them, and only locked ones get a delayed hold
            // check.
            if(gesture != null) {
                activeActions.add(gesture);
                if(gesture.needsMoveEvents()) {
                    moveActions.add(gesture);
                }

                if(gesture.isLocked()){
                    minDurationActions.add(gesture);
                }

                // The draw layer may be null, for example a BaseTouchAction with no stroke effect.
                rootTarget.registerLayoutListener(gesture.getDrawLayer());
            }
             
        }

        // Empty lists become null so onTouch and its helpers test for null only.
        if(moveActions.size() <= 0) {
            moveActions = null;
        }

        if(minDurationActions.size() <= 0) {
            minDurationActions = null;
        }

        if(activeActions.size() <= 0) {
            activeActions = null;
        }

        // With only a click action, onTouch still records downPoint on DOWN, then returns false
        // because activeActions is null.
        if(activeActions != null || clickAction != null){
            holder.setOnTouchListener(this);
        }
    }


    public final void resetState(int eventType){
        switch (eventType){
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                state = STATE_NORMAL;
                dispatchLocked = false;
        }
    }

    /**
     * Mapping: null gives BLOCK_MOVE; accepted true gives BLOCK_ALL; accepted false and rejected
     * true give BLOCK_MOVE; rejected false gives REJECTED only from NORMAL, otherwise state is
     * kept. The shown callers skip this once isBlocked is true, so BLOCK_ALL lasts until
     * resetState.
     */
    public final void updateState(Boolean consumed, GestureHandler action){
        int targetState = STATE_BLOCK_MOVE;
        if(consumed != null) {
            boolean accepted = handleClickAction(action.getOwner());

            if (accepted) {
                if (consumed) {
                    targetState = STATE_BLOCK_ALL;
                }
            } else {
                if (!consumed) {
                    if (this.state != STATE_NORMAL) {
                        return;
                    }

                    targetState = STATE_REJECTED;
                }
            }
        }

        this.state = targetState;
    }

    public final boolean isBlocked(){
        return state == STATE_BLOCK_ALL;
    }

    @Override
    public boolean onActionCheck(ViewComponent target, ResultCollector info) {
        return dispatcher.onActionCheck(target, info);
    }

    @Override
    public void onActionStart(ViewComponent target, ResultCollector info) {
        dispatcher.onActionStart(target, info);
    }

    @Override
    public void onActionEnd(ViewComponent target, ResultCollector info) {
        dispatcher.onActionEnd(target, info);
    }

    @Override
    public void onClick(View v) {
        handleClickAction(clickAction);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // getAction keeps pointer-index bits, so secondary-pointer events reach the default branch
        // and return false.
        final int eventType = event.getAction();

        if(eventType ==  MotionEvent.ACTION_DOWN){
            // A view scaled to zero on either axis refuses the DOWN before any state is recorded.
            if(view != null && (view.getScaleX() == 0 || view.getScaleY() == 0)){
                return false;
            }

            // Recorded before the activeActions check because the click path in handleClickAction
            // also needs downPoint.
            lastPoint = downPoint = toPointF(event);
            hitTarget = null;
            if (rootTarget.getHostNode().shouldDisallowParentIntercept()) {
                requestParentNoIntercept(view, true);
            }
        }

        if (activeActions == null) return false;

        if (lastEvent != null) lastEvent.recycle();
        lastEvent = MotionEvent.obtain(event);
        touchedView = view;

        switch (eventType){
            case MotionEvent.ACTION_DOWN:
                handleDown(view, event);
                startMinDurationChecks();
                break;
            case MotionEvent.ACTION_UP:
                cancelMinDurationChecks();
                handleUp(view, event);
                break;
            case MotionEvent.ACTION_MOVE:
                if(moveActions != null) {
                    handleMove(view, event);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelMinDurationChecks();
                handleCancel(view, event);
                break;
            default:
                return false;
        }

        // Consume when a gesture blocked the sequence, or keep the stream for a non-clickable view
        boolean result = isBlocked() || (state == STATE_BLOCK_MOVE && !view.isClickable());
        // When neither the listener nor a clickable view claims the DOWN, the hold checks posted
        // just above are withdrawn.
        if (eventType == MotionEvent.ACTION_DOWN && !result && !view.isClickable()) {
            cancelMinDurationChecks();
        }
        // Runs after result is computed so UP and CANCEL still report the state reached during
        // that event.
        resetState(eventType);
        return result;
    }

    public static void requestParentNoIntercept(View view, boolean disallow){
        if (view == null) return;
        ViewParent parent = view.getParent();
        if(parent != null){
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    /**
     * Applied whenever a handler returns null or its result disagrees with the dispatcher; it
     * consumes events only on non-clickable views.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_BLOCK_MOVE = 1;
    // No click was handled and the gesture did not match
    private static final int STATE_REJECTED = 2;
    /**
     * Applied when a result is true and the dispatcher accepts it; remaining handlers are skipped
     * and events are consumed.
     */
    private static final int STATE_BLOCK_ALL = 3;

    /**
     * Runs on the main handler after the hold delay and feeds onIdle's result into updateState,
     * unless the sequence is already blocked.
     */
    public final class MinDurationCheck implements Runnable {
        public GestureHandler action;

        public MinDurationCheck(GestureHandler action) {
            this.action = action;
        }

        @Override
        public void run() {
            if (!isTouchBlocked(GestureTouchHandler.this)) {
                applyState(
                    GestureTouchHandler.this,
                    action.onIdle(
                        getTouchedView(GestureTouchHandler.this),
                        getLastEvent(GestureTouchHandler.this),
                        getDownPoint(GestureTouchHandler.this),
                        getLastPoint(GestureTouchHandler.this)
                    ),
                    action
                );
            }
        }
    }

    /**
     * Static accessors used by MinDurationCheck to read the outer handler's stored touch data and
     * to apply state.
     */
    public static MotionEvent getLastEvent(GestureTouchHandler container){
        return container.lastEvent;
    }

    public static View getTouchedView(GestureTouchHandler container) {
        return container.touchedView;
    }

    public static PointF getLastPoint(GestureTouchHandler container){
        return container.lastPoint;
    }

    public static PointF getDownPoint(GestureTouchHandler container){
        return container.downPoint;

    }

    public static boolean isTouchBlocked(GestureTouchHandler container){
        return container.isBlocked();

    }

    public static void applyState(GestureTouchHandler container, Boolean consumed, GestureHandler action){
        container.updateState(consumed, action);
    }
}
