/*
 * A pre-draw hook for a GuideView and its RatioFrameLayout. Android calls onPreDraw just before
 * drawing, and returning false cancels the draw for that frame.
 */
package ad.view.widget;

import android.support.util.tlHwJcdc;
import android.view.ViewTreeObserver;

import com.ratiolayout.RatioFrameLayout;

public class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final GuideView guideView;
    public final RatioFrameLayout layout;

    static {
        tlHwJcdc.classes3Init0(799);
    }

    public PreDrawListener(GuideView guideView, RatioFrameLayout layout) {
        this.guideView = guideView;
        this.layout = layout;
    }

    @Override
    public native boolean onPreDraw();
}
