/*
 * Global layout listener for an AdOverlayView. The constructor fixes its bounds, scale factors and
 * target size, and it also holds a mutable last width and height plus start coordinates.
 */
package ad.view.widget;

import android.support.util.tlHwJcdc;
import android.view.ViewTreeObserver;

public class LayoutPositionListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AdOverlayView overlay;
    public final int left, top, right, bottom;
    public final float scaleX, scaleY;
    public final int width, height;
    public int lastWidth = 0;
    public int lastHeight = 0;
    /**
     * The constructor never sets startY or startX, so both begin at 0, just like lastWidth and
     * lastHeight.
     */
    public int startY;
    public int startX;

    static {
        tlHwJcdc.classes3Init0(832);
    }

    public LayoutPositionListener(AdOverlayView overlay, int left, int top, int right, int bottom, float scaleX, float scaleY, int width, int height) {
        this.overlay = overlay;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.width = width;
        this.height = height;
    }

    /**
     * Android calls this on each global layout pass for as long as the listener stays registered,
     * so it can run many times.
     */
    @Override
    public native void onGlobalLayout();
}
