/*
 * Reveals a bar drawable from the vertical center outward as a progress value goes from 0 to 1,
 * with a cap drawable drawn at the top and bottom edges of the revealed band. Each draw() turns
 * the current progress into a clip rectangle, paints the bar and the layout's children inside it,
 * and then places the two caps on the clip's edges. startAnimation() runs a 200 ms ValueAnimator
 * from the current progress to 1 and feeds each frame into setProgress(), which invalidates the
 * view. Cancelling keeps the progress reached so far, and disabling animation jumps straight to 1.
 */
package com.vivo.mobilead.unified.base.animation;

import app.crypto.text.StringDecryptorKt;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.PathInterpolator;

import com.sf.jpfcdj.vivo.R;
import com.vivo.mobilead.adinterface.PluginResoures;
import com.vivo.mobilead.unified.base.annotation.FloatRange;
import com.vivo.mobilead.util.ResourceUtils;

public class CurtainProgressView extends AnimatedFrameLayout {

    /**
     * Drawn twice on every frame, once on the top edge and once on the bottom edge of the revealed
     * band.
     */
    private final Drawable topCapDrawable;
    private final Drawable barDrawable;
    /**
     * Reused by every draw() call to hold the clip window, so no Rect is allocated per frame.
     */
    private final Rect clipBounds = new Rect();
    /**
     * Revealed fraction of each half of the view; 0 shows only the two caps around the center and
     * 1 shows the full height.
     */
    private float progress = 0f;
    private ValueAnimator animator;

    public CurtainProgressView(Context context) {
        this(context, null);
    }

    public CurtainProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CurtainProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        topCapDrawable = ResourceUtils.getDrawable(context, StringDecryptorKt.decrypt(new byte[]{}, 109));
        barDrawable = PluginResoures.getInstance().getDrawable(context, R.drawable.fl7);
        setBackgroundColor(0);
    }

    private void drawBar(Canvas canvas) {
        // Leaves 5% of the width empty on each side; for a 200 px wide view the bar spans x = 10
        // to 190.
        int insetH = (int) (getWidth() * 0.05);
        barDrawable.setBounds(insetH, 0, getWidth() - insetH, getHeight());
        barDrawable.draw(canvas);
    }

    @Override
    public void startAnimation() {
        // A start while an animation is already running is ignored, so repeated calls do not
        // restart it.
        if (animator != null && animator.isStarted()) {
            return;
        }
        float progressStart = this.progress;
        // Nothing is left to reveal once progress has reached 1, so no animator is created.
        if (progressStart >= 1) {
            return;
        }
        // Starting from the current progress lets an animation that was stopped halfway continue
        // from where it stopped.
        animator = ValueAnimator.ofFloat(progressStart, 1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setProgress((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(animatorListener);
        Path path = new Path();
        // Cubic curve from (0,0) to (1,1) with control points (0,0) and (0.5,0.78), so the reveal
        // starts quickly and slows down near the end.
        path.cubicTo(0, 0, 0.5f, 0.78f, 1, 1f);
        animator.setInterpolator(new PathInterpolator(path));
        animator.setDuration(200);
        animator.start();
    }

    @Override
    public void stopAnimation() {
        if (animator != null) {
            // cancel() runs the listeners' cancel and end callbacks before the listener is
            // removed, and progress keeps the last animated value.
            animator.cancel();
            animator.removeListener(animatorListener);
            animator = null;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        int saveCount = canvas.getSaveCount();
        final int height = getHeight();
        final int width = getWidth();

        // For a 400 px tall, 200 px wide view: combineHeight 200, capHeight 12, processHeight 188.
        // At progress 0 the clip is y 188 to 212, just the two caps; at 0.5 it is 94 to 306; at 1
        // it is 0 to 400.
        final int combineHeight = height >> 1;
        final int capHeight = (int) (width * 0.06f);
        final Rect clipRect = clipBounds;
        final float processHeight = combineHeight - capHeight;
        clipRect.top = (int) (processHeight * (1f - progress));
        clipRect.bottom = (int) (combineHeight + capHeight +
                processHeight * progress);
        clipRect.left = 0;
        clipRect.right = width;
        canvas.clipRect(clipRect);
        drawBar(canvas);

        super.draw(canvas);

        topCapDrawable.setBounds(clipBounds.left, clipBounds.top,
                clipBounds.right, clipBounds.top + capHeight);
        topCapDrawable.draw(canvas);

        topCapDrawable.setBounds(clipBounds.left, clipBounds.bottom - capHeight,
                clipBounds.right, clipBounds.bottom);
        topCapDrawable.draw(canvas);

        canvas.restoreToCount(saveCount);
    }

    @Override
    public void setAnimationEnable(boolean enable) {
        super.setAnimationEnable(enable);
        if (!enable) {
            // With animation disabled the bar is shown fully revealed, because nothing else would
            // move progress to 1.
            setProgress(1f);
        }
    }

    @Override
    public void setAnimatorListener(Animator.AnimatorListener animatorListener) {
        this.animatorListener = animatorListener;
        // A listener set while an animator exists is also added to that animator, so it receives
        // the callbacks of the running animation.
        if (animator != null) {
            animator.addListener(this.animatorListener);
        }
    }

    public void setProgress(@FloatRange(from = 0.0, to = 1.0) float progress) {
        this.progress = progress;
        invalidate();
    }
}
