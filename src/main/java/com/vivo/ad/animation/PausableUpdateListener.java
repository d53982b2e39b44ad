/*
 * Wraps another update listener and forwards each animation frame to it unless setPaused(true) is
 * in effect; frames that arrive while paused are dropped, not queued, so nothing is replayed on
 * resume.
 */
package com.vivo.ad.animation;

import android.animation.ValueAnimator;

import com.vivo.mobilead.unified.base.annotation.NonNull;

public class PausableUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private boolean paused = false;

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        if (paused) {
            return;
        }

        // The wrapped listener may be null, in which case every update is swallowed.
        if (listener != null) {
            listener.onAnimationUpdate(animation);
        }
    }

    private ValueAnimator.AnimatorUpdateListener listener;

    public PausableUpdateListener(ValueAnimator.AnimatorUpdateListener listener) {
        this.listener = listener;
    }
}
