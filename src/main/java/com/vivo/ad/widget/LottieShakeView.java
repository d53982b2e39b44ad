/*
 * A Lottie view for a shake prompt that plays either as a looping Lottie animation or, when type
 * is 7, as a ValueAnimator that scrubs progress back and forth. Window focus and visibility
 * callbacks run through updateShake to decide whether the animation runs and whether the external
 * ShakeDetector is started and listening. A composition can be loaded from a file, parsed as JSON
 * or as a zip depending on the name suffix, and the result is reported to an
 * OnCompositionLoadedListener. Touches are recorded into a ViewClickInfo for click reporting.
 */
package com.vivo.ad.widget;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.mobilead.listener.ClickInfoProvider;
import com.vivo.mobilead.lottie.FontAssetDelegate;
import com.vivo.mobilead.lottie.LottieAnimationView;
import com.vivo.mobilead.lottie.LottieComposition;
import com.vivo.mobilead.lottie.LottieCompositionFactory;
import com.vivo.mobilead.lottie.LottieListener;
import com.vivo.mobilead.lottie.LottieTask;
import com.vivo.mobilead.model.ViewClickInfo;
import com.vivo.mobilead.nnative.viewcallback.S14View;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;

public class LottieShakeView
        extends LottieAnimationView
        implements S14View, ClickInfoProvider {
    private static final String TAG = LottieShakeView.class.getSimpleName();

    /**
     * Holds the last window focus state. onWindowVisibilityChanged and resumeAnimation read it
     * because they receive no focus argument.
     */
    private boolean focused = true;
    /**
     * Only the value 7 changes behaviour: it routes play, stop, pause, resume and cancel to the
     * local ValueAnimator. The default 4 uses Lottie playback.
     */
    private int type = 4;
    private String primaryText = StringDecryptorKt.decryptFromBase64(new byte[]{}, 92);
    private String secondaryText = StringDecryptorKt.decryptFromBase64(new byte[]{}, 147);
    private String tertiaryText = StringDecryptorKt.decryptFromBase64(new byte[]{}, 34);
    /**
     * When true, updateShake still starts the detector but with listening turned off.
     */
    private boolean paused = false;
    /**
     * Collects touch data in onTouchEvent; getClickInfo hands out a copy and clears it.
     */
    private final ViewClickInfo clickInfo = new ViewClickInfo();
    private int sceneType;

    private ValueAnimator animator;
    /**
     * Supplied by setShakeManager. release stops it and drops the reference, after which the shake
     * steps here do nothing.
     */
    private ShakeDetector shakeManager;
    private OnCompositionLoadedListener compositionListener;

    public LottieShakeView(Context context) {
        this(context, null, 0);
    }

    public LottieShakeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every font family resolves to the default typeface, so text layers render without
        // bundled font assets.
        FontAssetDelegate delegate = new FontAssetDelegate() {
            @Override
            public Typeface fetchFont(String fontFamily) {
                return Typeface.DEFAULT;
            }
        };
        this.setFontAssetDelegate(delegate);
    }

    /**
     * Static accessor used by the composition listeners in setCompositionTask. The field is read
     * at result time, so a listener set after loading began still gets the result.
     */
    public static OnCompositionLoadedListener getCompositionListener(LottieShakeView lottieShakeView) {
        return lottieShakeView.compositionListener;
    }

    public static String getLogTag() {
        return TAG;
    }

    /**
     * When visibility is VISIBLE and the view has focus, the detector is started and listens
     * unless paused, and the type 7 animator starts. Any other combination, for example INVISIBLE
     * with focus, stops both.
     */
    public void updateShake(int visible, boolean focusable) {
        ShakeDetector shake = shakeManager;
        if (visible == VISIBLE && focusable) {
            if (shake != null) {
                shake.setListening(!paused);
                shake.start();
            }
            startShakeAnimator();
        } else {
            if (shake != null) {
                shake.setListening(false);
                shake.stop();
            }
            stopAnimator();
        }
    }

    /**
     * Returns silently on an empty path or name, a missing file, or an unrecognised suffix. The
     * suffix of fileName picks the JSON or zip parser, while path is the file that gets opened. A
     * FileNotFoundException from opening it propagates to the caller.
     */
    public void setAnimationFromFile(String path, String fileName) throws FileNotFoundException {
        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(fileName)) {
            File file = new File(path);
            if (!file.exists()) {
                return;
            }
            LottieTask<LottieComposition> task = null;
            if (fileName.endsWith(StringDecryptorKt.decryptFromBase64(new byte[]{}, 118))) {
                task = LottieCompositionFactory.fromJsonInputStream(new FileInputStream(path), file.getName());
            } else if (fileName.endsWith(StringDecryptorKt.decryptFromBase64(new byte[]{}, 127))) {
                task = LottieCompositionFactory.fromZipStream(new ZipInputStream(new FileInputStream(path)), file.getName());
            } else {
                return;
            }
            setCompositionTask(task);
        }
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Like pauseAnimator and resumeAnimator, this does nothing unless type is 7 at call time, so
     * the type has to be fixed before playback begins.
     */
    public void stopAnimator() {
        if (type != 7) {
            return;
        }
        if (this.animator != null) {
            this.animator.cancel();
        }
    }

    public void pauseAnimator() {
        if (type != 7) {
            return;
        }
        if (animator != null) {
            animator.pause();
        }
    }

    @Override
    public void cancelAnimation() {
        if (type != 7) {
            try {
                super.cancelAnimation();
            } catch (Exception e) {
                VADLog.e(TAG, e.getMessage() + "");
            }
        } else {
            stopAnimator();
        }
    }

    public void startShakeAnimator() {
        if (type != 7) {
            return;
        }
        // Returns early if an animator is already running; a paused or cancelled one is replaced
        // by a fresh animator.
        ValueAnimator animator = this.animator;
        if (animator != null) {
            if (animator.isRunning()) {
                return;
            }
        }
        // Progress moves from 0 to 0.15 over 800 ms, then back, repeating forever. One full swing
        // therefore takes 1600 ms and shows only the first 15% of the composition.
        animator = ValueAnimator.ofFloat(0, 0.15f);
        animator.setDuration(800);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        ValueAnimator.AnimatorUpdateListener listener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Skips late updates and non-Float values before pushing the value into the Lottie
                // progress.
                if (animation.isRunning()) {
                    Object progress = animation.getAnimatedValue();
                    if (progress instanceof Float) {
                        setProgress((Float) progress);
                    }
                }
            }
        };
        animator.addUpdateListener(listener);
        this.animator = animator;
        animator.start();
    }

    @Override
    public void draw(Canvas canvas) {
        try {
            // Rendering exceptions are logged so that a bad frame does not crash the draw pass.
            super.draw(canvas);
        } catch (Exception e) {
            VADLog.e(TAG, e.getMessage() + "");
        }
    }

    public void release() {
        // The detector is stopped and forgotten first, then the animator and Lottie playback are
        // cancelled. For type 7, cancelAnimation calls stopAnimator a second time, which only
        // cancels again.
        ShakeDetector shake = shakeManager;
        if (shake != null) {
            shake.stop();
            shakeManager = null;
        }
        stopAnimator();
        cancelAnimation();
    }

    public void resumeAnimator() {
        if (type != 7) {
            return;
        }
        if (animator != null) {
            animator.resume();
        }
    }

    public JSONArray getAreaCover() {
        return ViewPropertyUtil.getOverlappingViewsInfo(this);
    }

    @Override
    public ViewClickInfo getClickInfo() {
        // Each call returns the touches recorded since the previous call, because the source is
        // reset after copying.
        return this.clickInfo.copyAndReset();
    }

    public Rect getLocation() {
        Rect localVisibleRect = new Rect();
        getGlobalVisibleRect(localVisibleRect);
        return localVisibleRect;
    }

    public int getSceneType() {
        return this.sceneType;
    }

    public int getViewAlpha() {
        return ViewPropertyUtil.getEffectiveAlphaPercent(this);
    }

    public int getVisible() {
        return ViewPropertyUtil.getEffectiveVisibility(this);
    }

    @Override
    public void loop(boolean isLooping) {
        try {
            super.loop(isLooping);
        } catch (Exception e) {
            VADLog.e(TAG, e.getMessage() + "");
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Playback starts as soon as the view enters a window, on the Lottie or type 7 path chosen
        // in playAnimation.
        playAnimation();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each touch event reaching this view is recorded before normal handling, whether or not
        // the view consumes it.
        this.clickInfo.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Focus is stored before the checks because onWindowVisibilityChanged and resumeAnimation
        // read it later.
        this.focused = hasWindowFocus;
        if (hasWindowFocus && getVisibility() == VISIBLE) {
            resumeAnimation();
        } else {
            pauseAnimation();
        }
        updateShake(getVisibility(), hasWindowFocus);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Uses the window visibility passed in, not the view's own, together with the last stored
        // focus.
        if (this.focused && visibility == VISIBLE) {
            resumeAnimation();
        } else {
            pauseAnimation();
        }
        updateShake(visibility, this.focused);
    }

    @Override
    public void pauseAnimation() {
        super.pauseAnimation();
        // Stops the detector without changing its listening flag; the next updateShake starts it
        // again.
        ShakeDetector shake = shakeManager;
        if (shake != null) {
            shake.stop();
        }
    }

    @Override
    public void playAnimation() {
        if (type != 7) {
            try {
                // Non-7 types force looping before Lottie playback; type 7 starts the scrubbing
                // animator here instead.
                this.loop(true);
                super.playAnimation();
            } catch (Exception e) {
                VADLog.e(TAG, e.getMessage() + "");
            }
        } else {
            startShakeAnimator();
        }
    }

    @Override
    public void resumeAnimation() {
        super.resumeAnimation();
        // After resuming, the detector and the type 7 animator are brought back in line with the
        // view's visibility and the last focus.
        updateShake(getVisibility(), this.focused);
    }

    @Override
    public void setAnimation(String assetName) {
        try {
            super.setAnimation(assetName);
        } catch (Exception e) {
            VADLog.e(TAG, e.getMessage() + "");
        }
    }

    public void setCompositionTask(LottieTask<LottieComposition> compositionTask) {
        // Invokes two declared no-argument methods of LottieAnimationView, looked up by name and
        // made accessible. It then registers the load listeners and stores the task in a declared
        // base-class field. An exception at any step is logged and the remaining steps are
        // skipped.
        String clearMethodNameBase = XorDecoder.decode(new byte[]{}, 140);
        try {
            Method method = LottieAnimationView.class.getDeclaredMethod(clearMethodNameBase);
            method.setAccessible(true);
            method.invoke(this);
            String clearMethodName = StringDecryptorKt.decryptFromBase64(new byte[]{}, 186);
            method = LottieAnimationView.class.getDeclaredMethod(clearMethodName);
            method.setAccessible(true);
            method.invoke(this);
            LottieListener<LottieComposition> lottieListener = new LottieListener<LottieComposition>() {
                @Override
                public void onResult(LottieComposition lottieComposition) {
                    LottieShakeView.this.setComposition(lottieComposition);
                    if (getCompositionListener(LottieShakeView.this) != null) {
                        getCompositionListener(LottieShakeView.this).onLoadResult(true);
                    }
                }
            };
            compositionTask.addListener(lottieListener);
            LottieListener<Throwable> failureListener = new LottieListener<Throwable>() {
                @Override
                public void onResult(Throwable throwable) {
                    VADLog.e(getLogTag(), XorDecoder.decode(new byte[]{}, 37));
                    if (getCompositionListener(LottieShakeView.this) != null) {
                        getCompositionListener(LottieShakeView.this).onLoadResult(false);
                    }
                }
            };
            compositionTask.addFailureListener(failureListener);
            Field field = LottieAnimationView.class.getDeclaredField(StringDecryptorKt.decryptFromBase64(new byte[]{}, 16));
            field.setAccessible(true);
            field.set(this, compositionTask);
        } catch (Exception e) {
            VADLog.e(TAG, e.getMessage() + "");
        }
    }

    public void setOnCompositionLoadedListener(OnCompositionLoadedListener listener) {
        this.compositionListener = listener;
    }

    public void setSceneType(int sceneType) {
        this.sceneType = sceneType;
    }

    public void setShakeManager(ShakeDetector shakeManager) {
        this.shakeManager = shakeManager;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Receives true after a loaded composition has been applied, and false when loading fails.
     */
    public interface OnCompositionLoadedListener {
        void onLoadResult(boolean success);
    }
}
