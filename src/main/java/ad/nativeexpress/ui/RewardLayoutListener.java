/*
 * Global layout callback whose only work is the native onGlobalLayout. It keeps no fields.
 */
package ad.nativeexpress.ui;

import android.support.util.tlHwJcdc;
import android.view.ViewTreeObserver;

public class RewardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    static {
        // native initialisation of this class
        tlHwJcdc.classes3Init0(30);
    }

    public RewardLayoutListener(RewardAdController controller) {
    }

    /**
     * The view tree may call this on every layout pass, so it can run many times.
     */
    @Override
    public native void onGlobalLayout();
}
