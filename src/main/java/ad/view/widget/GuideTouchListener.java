/*
 * A touch listener built for a GuideView. Its native onTouch returns a boolean that tells Android
 * whether the touch event was consumed.
 */
package ad.view.widget;

import android.support.util.tlHwJcdc;
import android.view.MotionEvent;
import android.view.View;

public class GuideTouchListener implements View.OnTouchListener {
    static {
        tlHwJcdc.classes3Init0(484);
    }

    public GuideTouchListener(GuideView guideView) {
    }

    @Override
    public native boolean onTouch(View v, MotionEvent event);
}
