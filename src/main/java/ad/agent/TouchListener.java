/*
 * A View.OnTouchListener with no fields. Its native onTouch handles touches on the view it is
 * attached to.
 */
package ad.agent;

import android.support.util.tlHwJcdc;
import android.view.MotionEvent;
import android.view.View;

public class TouchListener implements View.OnTouchListener {

    static {
        tlHwJcdc.classes3Init0(717);
    }

    public TouchListener(AdManager manager) {
    }

    /**
     * Under the View.OnTouchListener contract, returning true consumes the event, so the view's
     * own touch handling is skipped.
     */
    @Override // android.view.View.OnTouchListener
    native public boolean onTouch(View v, MotionEvent event);
}
