/*
 * Touch listener that drops the AdOverlayView it is given; its native onTouch returns whether the
 * event was consumed, as View.OnTouchListener requires.
 */
package ad.view.widget;

import android.support.util.tlHwJcdc;
import android.view.MotionEvent;
import android.view.View;

public class OverlayTouchListener implements View.OnTouchListener {
    static {
        tlHwJcdc.classes3Init0(541);
    }

    public OverlayTouchListener(AdOverlayView overlay) {
        
    }

    @Override
    public native boolean onTouch(View v, MotionEvent event);
}
