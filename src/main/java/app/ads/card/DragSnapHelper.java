/*
 * Lets a view shrink to a docked box at a rest position, be dragged while docked, grow back to its
 * first position and size when clicked, or slide off the nearer horizontal edge. DragSnapHelper
 * keeps a state number in animState that the animation listeners set: 0 at rest, 1 docking, 2
 * docked, 3 resetting. snapToEdge and resetToPosition post margin changes and then run
 * PositionAnimator.animateBounds, and only the end of docking turns dragging on in
 * DragTouchListener. DragTouchListener moves the view by its translation while a finger drags it,
 * and on release nudges it back inside the parent's bounds less its margins.
 */
package app.ads.card;

import app.util.DensityUtils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewPropertyAnimator;

/**
 * 拖动
 */
public class DragSnapHelper implements View.OnClickListener {
    /**
     * Position and size the view had on its first layout pass; resetToPosition animates back to
     * these values.
     */
    public Point currentPosition = new Point(0, 0);
    public final View view;
    public final PositionAnimator animator;
    public final DragTouchListener touchListener;
    public SnapCallback snapCallback;
    public int width;
    public int height;
    /**
     * Target top-left corner for docking, passed to animateBounds together with width and height.
     */
    public Point restPosition;
    public int viewWidth;
    public int viewHeight;
    public int animState;
    /**
     * Margin applied on all sides while docked, 6 dp converted to pixels.
     */
    public int marginPx = DensityUtils.dp2px(6.0);

    public DragSnapHelper(View view) {
        this.view = view;
        this.animator = new PositionAnimator(view);
        this.touchListener = new DragTouchListener(view);

        // Docked size defaults to 300 by 300 pixels until setSize is called.
        this.width = this.height = 300;
        this.restPosition = new Point(0, 0);

        // Posting defers reading position and size until the view has been laid out; read in the
        // constructor they would still be zero.
        view.post(new Runnable() {
            @Override
            public void run() {
                currentPosition = new Point((int) view.getX(), (int) view.getY());
                viewWidth = view.getWidth();
                viewHeight = view.getHeight();
            }
        });
        view.setOnClickListener(this);
    }

    /**
     * Both setters return this so they can be chained before snapToEdge.
     */
    public DragSnapHelper setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public DragSnapHelper setRestPosition(Point point) {
        this.restPosition = point;
        return this;
    }

    /**
     * True while docking (1) or docked (2); snapToEdge returns early in these states so a second
     * call does not restart the animation.
     */
    public boolean isDocked() {
        return getState() == 1 || getState() == 2;
    }

    public void snapToEdge() {
        if (isDocked()) {
            return;
        }
        view.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) lp).setMargins(marginPx, marginPx, marginPx, marginPx);
                }

                view.setLayoutParams(lp);
                // Moves to restPosition and resizes to width by height over 300 ms; the listener
                // is driven by the height animator, so state 1 is set when that starts and state 2
                // when it ends or is cancelled.
                animator.animateBounds(restPosition.x, restPosition.y, width, height, 300, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        animState = 1;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        animState = 2;
                        // Dragging is turned on only after docking completes, so a drag cannot
                        // begin while the view is still shrinking.
                        touchListener.setDragEnabled(true);
                    }
                });
            }
        });
    }

    /**
     * Returns early at rest (0) or while already resetting (3), so snapCallback.onSnapStart fires
     * at most once per reset.
     */
    public final void resetToPosition() {
        if (isIdle()) {
            return;
        }
        if (snapCallback != null) {
            snapCallback.onSnapStart();
        }
        view.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) lp).setMargins(0, 0, 0, 0);
                }
                // Dragging is switched off before the view grows back, so touches during and after
                // the reset no longer move it.
                touchListener.setDragEnabled(false);
                view.setLayoutParams(lp);
                // Uses the values captured on first layout; when the animation ends or is
                // cancelled the state returns to 0 so snapToEdge may dock again.
                animator.animateBounds(currentPosition.x, currentPosition.y, viewWidth, viewHeight, 300, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        animState = 3;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        animState = 0;
                    }
                });
            }
        });
    }

    public void setSnapCallback(SnapCallback callback) {
        this.snapCallback = callback;
    }

    /**
     * Rest (0) and resetting (3) both count as idle, which is what lets snapToEdge start docking
     * during a reset.
     */
    public boolean isIdle() {
        return getState() == 0 ||
                getState() == 3;
    }

    // 0 静止，1 正在停靠，2 已停靠，3 正在复位
    public int getState() {
        return animState;
    }

    public void slideToSide() {
        // Setting disabled stops every later touch from being handled, and nothing in this class
        // clears it again.
        touchListener.disabled = true;
        final int side = -width;
        final ViewParent parent = view.getParent();
        final int dest;
        if (parent == null) {
            dest = side;
        } else {
            View pEl = (View) parent;
            // The center uses the docked width rather than the view's measured width; for example
            // with a parent 1080 wide, x 900 and width 300 the center is 1050, past 540, so the
            // view slides to x 1080.
            float center = view.getX() + (width * 1f / 2f);
            float half = pEl.getWidth() * 1f / 2f;
            boolean inRight = center > half;
            dest = inRight ? pEl.getWidth() : side;
        }

        // When docked the slide takes 300 ms, in any other state it jumps at once;
        // snapCallback.onSnapEnd fires when the slide ends.
        animator.animateX(dest, (getState() == 2 ? 300 : 0), snapCallback);
    }

    @Override
    public void onClick(View v) {
        resetToPosition();
    }

    /**
     * Wraps the view's ViewPropertyAnimator plus two ValueAnimators that rewrite the layout params
     * for width and height.
     */
    public static class PositionAnimator {
        public final View view;

        public PositionAnimator(View view) {
            this.view = view;
        }

        public final void animateX(int x, long duration, final SnapCallback snapCallback) {
            ViewPropertyAnimator animator = view.animate().x(x);
            animator.setDuration(duration);
            animator.setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (snapCallback != null) {
                        snapCallback.onSnapEnd();
                    }
                }
            });
            animator.start();
        }

        /**
         * Requires the view's layout params to be MarginLayoutParams, because both update
         * listeners cast them; a negative duration keeps each animator's default duration.
         */
        public void animateBounds(int x, int y, int width, int height, long duration,
                                  final Animator.AnimatorListener listener) {
            // The view's property animator is shared, so clearing its listener keeps an earlier
            // animateX listener from calling onSnapEnd when this move ends.
            ViewPropertyAnimator positionAnim = view.animate().x(x).y(y).setListener(null);
            if (duration >= 0) {
                positionAnim.setDuration(duration);
            }
            positionAnim.start();

            // Width animates from the current measured width; each frame writes the new width and
            // reassigns the params so the view is laid out again.
            ValueAnimator valueAnim = ValueAnimator.ofInt(view.getWidth(), width);
            valueAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                private final ViewGroup.MarginLayoutParams params =
                        (ViewGroup.MarginLayoutParams) view.getLayoutParams();

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    params.width = (int) animation.getAnimatedValue();
                    view.setLayoutParams(params);
                }
            });
            if (duration >= 0) {
                valueAnim.setDuration(duration);
            }
            valueAnim.start();

            valueAnim = ValueAnimator.ofInt(view.getHeight(), height);
            valueAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                private final ViewGroup.MarginLayoutParams params =
                        (ViewGroup.MarginLayoutParams) view.getLayoutParams();

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    params.height = (int) animation.getAnimatedValue();
                    view.setLayoutParams(params);
                }
            });
            if (duration >= 0) {
                valueAnim.setDuration(duration);
            }
            // Only the height animator forwards to the caller's listener, so the caller sees a
            // single start and end even though two size animators and one position animator run
            // together.
            valueAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    if (listener != null) {
                        listener.onAnimationStart(animation);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (listener != null) {
                        listener.onAnimationEnd(animation);
                    }
                }

                // Cancellation is reported to the caller as an end, so a state set on end is still
                // reached if the animation is interrupted.
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    if (listener != null) {
                        listener.onAnimationEnd(animation);
                    }
                }
            });
            valueAnim.start();
        }
    }

    /**
     * Installs itself as the view's touch listener in its constructor; touches are ignored unless
     * dragEnabled is true and disabled is false.
     */
    public static class DragTouchListener implements View.OnTouchListener {
        public final View view;
        public final int touchSlop;
        public float downX;
        public float downY;
        public boolean dragging;
        public boolean dragEnabled;
        public boolean disabled;

        public DragTouchListener(View view) {
            this.view = view;
            touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
            view.setOnTouchListener(this);
        }

        public void setDragEnabled(boolean enabled) {
            this.dragEnabled = enabled;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (disabled) {
                return false;
            }

            // Returning false here lets the view's own click handling see the touch, which is how
            // a click reaches resetToPosition.
            if (event == null || !dragEnabled) {
                return false;
            }

            ViewParent parent = view.getParent();
            if (parent == null) {
                return false;
            }

            ViewPropertyAnimator animator;

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Coordinates are relative to the view, so the down point is stored in the
                    // view's own frame.
                    downX = event.getX();
                    downY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    parent.requestDisallowInterceptTouchEvent(true); // 告诉父类不要拦截触摸消息

                    // Because the view moves with each step, event coordinates stay relative to
                    // the moved view, and the offset from the down point is the finger's travel
                    // since the last step.
                    float upX = event.getX();
                    float upY = event.getY();
                    final long delayMillis = 0;

                    double dist = Math.sqrt(Math.pow(upX - downX, 2.0) + Math.pow(upY - downY, 2.0));
                    // A move starts a drag only once the finger is at least touchSlop from the
                    // down point, for example with a slop of 24 a move of 10 and 10 gives about
                    // 14.1 and is not a drag; once dragging starts every later move counts.
                    if (dragging || touchSlop <= dist) {
                        dragging = true;
                        animator = view.animate().translationXBy(upX - downX).translationYBy(upY - downY).setDuration(delayMillis);
                        animator.start();
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A touch that never became a drag returns false on release, so it can still
                    // be treated as a click.
                    if (!dragging) {
                        return false;
                    }
                    dragging = false;

                    int leftMargin = 0;
                    int topMargin = 0;
                    int rightMargin = 0;
                    int bottomMargin = 0;
                    ViewGroup.LayoutParams lp = view.getLayoutParams();
                    if (lp instanceof ViewGroup.MarginLayoutParams) {
                        leftMargin = ((ViewGroup.MarginLayoutParams) lp).leftMargin;
                        topMargin = ((ViewGroup.MarginLayoutParams) lp).topMargin;
                        rightMargin = ((ViewGroup.MarginLayoutParams) lp).rightMargin;
                        bottomMargin = ((ViewGroup.MarginLayoutParams) lp).bottomMargin;
                    }

                    // The parent is cast to ViewGroup to read its size, which the clamping below
                    // needs.
                    ViewGroup vg = (ViewGroup) parent;

                    int parentWidth = vg.getWidth();
                    int parentHeight = vg.getHeight();

                    // Shift needed to bring the view back inside the parent less its margins; for
                    // example with parent width 1080, x 900, width 300 and right margin 18, 1218
                    // exceeds 1080 so the view moves by -138.
                    float xByBy = 0;
                    if (view.getX() < leftMargin) {
                        xByBy = leftMargin - view.getX();
                    } else if (view.getX() + view.getWidth() + rightMargin > parentWidth) {
                        xByBy = parentWidth - (view.getX() + view.getWidth() + rightMargin);
                    }

                    float yByBy = 0;
                    if (view.getY() < topMargin) {
                        yByBy = topMargin - view.getY();
                    } else if (view.getY() + view.getHeight() + bottomMargin > parentHeight) {
                        yByBy = parentHeight - (view.getY() + view.getHeight() + bottomMargin);
                    }

                    // The corrective shift animates with the default duration, and returning true
                    // consumes the release so a drag does not also count as a click.
                    animator = view.animate().translationXBy(xByBy).translationYBy(yByBy);
                    animator.start();

                    return true;
            }
            return false;
        }
    }

    /**
     * Notified when a reset begins and when a slide to the side finishes.
     */
    public interface SnapCallback {

        void onSnapStart();

        void onSnapEnd();

    }
}
