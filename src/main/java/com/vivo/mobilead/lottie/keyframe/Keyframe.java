/*
 * Holds one animation keyframe: start and end values, a start frame, an optional end frame, and an
 * optional interpolator. Frames are converted lazily into progress fractions of the composition's
 * length, and boxed values are unboxed lazily; both results are cached in fields that start at
 * sentinel values. The single-value constructor builds a static keyframe with no composition that
 * covers progress 0 to 1.
 */
package com.vivo.mobilead.lottie.keyframe;

import guard.strings.codec.runtime.impl.StringDecoder;
import guard.strings.codec.runtime.impl.TextDecoder;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.vivo.mobilead.lottie.LottieComposition;

public class Keyframe<T> {
    private final LottieComposition composition;

    public final T startValue;
    public T endValue;
    public final Interpolator interpolator;
    public final float startFrame;
    public Float endFrame;
    /**
     * Sentinels mark the unboxed caches as empty; a value equal to the sentinel is simply unboxed
     * again on each call.
     */
    private float startValueFloat = -3987645.8f;
    private float endValueFloat = -3987645.8f;
    private int startValueInt = 784923401;
    private int endValueInt = 784923401;

    /**
     * Float.MIN_VALUE marks progress as not yet computed.
     */
    private float startProgress = Float.MIN_VALUE;
    private float endProgress = Float.MIN_VALUE;

    public PointF startControlPoint = null;

    public PointF endControlPoint = null;


    public Keyframe(LottieComposition composition, T startValue, T endValue,
                    Interpolator interpolator, float startFrame,
                    Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(T value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        // With no composition the progress getters return 0 and 1, so this keyframe covers the
        // whole animation.
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;

    }

    public boolean containsProgress(float progress) {
        // Half-open range: a progress equal to the end belongs to the next keyframe.
        return progress >= getStartProgress() && progress < getEndProgress();
    }

    //获取开始的progress
    public float getStartProgress() {
        if (composition == null) {
            return 0f;
        }
        if (startProgress == Float.MIN_VALUE) {
            // Example: composition start 10, duration 100, startFrame 30 gives (30 − 10) / 100 =
            // 0.2.
            startProgress = (startFrame - composition.getStartFrame()) / composition.getDurationFrames();
        }
        return startProgress;
    }

    //获取末尾的progress
    public float getEndProgress() {
        if (composition == null) {
            return 1f;
        }
        if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                // A keyframe without an end frame runs to the end of the animation.
                endProgress = 1f;
            } else {
                float durationFrames = composition.getDurationFrames();
                float endFrameProgress = (endFrame - startFrame) / durationFrames;
                // Continuing the example, endFrame 50 adds (50 − 30) / 100 = 0.2, giving 0.4.
                endProgress = getStartProgress() + endFrameProgress;
            }
        }
        return endProgress;
    }

    public boolean isStatic() {
        return interpolator == null;
    }

    public float getStartValueFloat() {
        if (startValueFloat == -3987645.8f) {
            // Throws ClassCastException if T is not Float; the int getters likewise need Integer.
            startValueFloat = (Float) startValue;
        }
        return startValueFloat;
    }

    public float getEndValueFloat() {
        if (endValueFloat == -3987645.8f) {
            endValueFloat = (Float) endValue;
        }
        return endValueFloat;
    }

    public int getStartValueInt() {
        if (startValueInt == 784923401) {
            startValueInt = (Integer) startValue;
        }
        return startValueInt;
    }

    public int getEndValueInt() {
        if (endValueInt == 784923401) {
            endValueInt = (Integer) endValue;
        }
        return endValueInt;
    }

    @Override
    public String toString() {
        return TextDecoder.decode(new byte[0], 214) + startValue +
                StringDecoder.decode(new byte[0], 49) + endValue +
                StringDecoder.decode(new byte[0], 108) + startFrame +
                StringDecoder.decode(new byte[0], 42) + endFrame +
                TextDecoder.decode(new byte[0], 180) + interpolator +
                '}';
    }
}
