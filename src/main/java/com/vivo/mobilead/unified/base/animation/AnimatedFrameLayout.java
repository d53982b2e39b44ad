/*
 * Runs a subclass's animation only while three conditions hold: animation is enabled, the view is
 * attached to a window, and the last reported visibility was VISIBLE. It stops the animation on
 * detach and when disabled. Attach, visibility and enable events each check all three conditions
 * before calling startAnimation.
 */
package com.vivo.mobilead.unified.base.animation;

import android.animation.Animator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public abstract class AnimatedFrameLayout extends FrameLayout {
    private boolean animationEnabled = false;
    private boolean visible = false;

    public AnimatedFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimatedFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 5.1及以下默认视为可见状态
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // At API 22 and below the view starts out counted as visible, so attaching alone can
            // start an enabled animation without waiting for a visibility callback.
            visible = true;
        }
    }

    public abstract void startAnimation();

    public abstract void stopAnimation();

    /**
     * No-op by default, so content passed here is dropped unless a subclass overrides it.
     */
    public void addContentView(View view) {
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animationEnabled && visible) {
            startAnimation();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Takes the visibility reported for changedView, which may be an ancestor, so hiding a
        // parent also blocks later starts.
        visible = (visibility == VISIBLE);
        if (animationEnabled && visible && isAttachedToWindow()) {
            startAnimation();
        }
    }

    // 动画开启，或者禁用
    public void setAnimationEnable(boolean isEnable) {
        animationEnabled = isEnable;
        if (isEnable && visible && isAttachedToWindow()) {
            startAnimation();
        } else {
            // Every case that cannot start, including enabled but hidden or detached, stops the
            // animation instead.
            stopAnimation();
        }
    }

    public abstract void setAnimatorListener(Animator.AnimatorListener animatorListener);

    public Animator.AnimatorListener animatorListener;
}
