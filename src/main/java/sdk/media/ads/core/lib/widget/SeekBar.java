/*
 * Draws progress as a filled rectangle from the left edge whose width is the share progress holds
 * of max.
 */
package sdk.media.ads.core.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * A thin progress bar: the filled part in the progress colour over the background colour.
 */
public class SeekBar extends View {
    /**
     * Defaults to 100; setMax does not clamp a progress value that is already stored.
     */
    public int max = 100;
    public int progress;
    public boolean animated;
    public final Paint progressPaint = new Paint();

    public SeekBar(Context context) {
        super(context);
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
    }

    /**
     * Clamps into 0 to max before redrawing: with max 100, 150 becomes 100 and -5 becomes 0.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The fill width is getWidth() * progress / max in float: a 200 pixel bar at 25 of 100
        // fills 50 pixels. Nothing is filled when max is 0 or less, which also avoids dividing by
        // zero.
        if (max > 0) canvas.drawRect(0, 0, getWidth() * (float) progress / max, getHeight(), progressPaint);
    }
}
