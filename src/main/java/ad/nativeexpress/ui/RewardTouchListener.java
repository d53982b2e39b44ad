/*
 * View touch handler bound to a controller and a view. By the View.OnTouchListener contract, the
 * boolean returned by the native onTouch tells the framework whether the event was consumed.
 */
package ad.nativeexpress.ui;

import android.support.util.tlHwJcdc;
import android.view.MotionEvent;
import android.view.View;

public class RewardTouchListener implements View.OnTouchListener {

    public final RewardAdController controller;

    /**
     * The handler keeps this view, fixed at construction, alongside the v argument that onTouch
     * receives for each dispatch.
     */
    public final View view;

    static {
        // native initialisation of this class
        tlHwJcdc.classes3Init0(499);
    }

    public RewardTouchListener(RewardAdController controller, View view) {
        this.controller = controller;
        this.view = view;
    }

    @Override
    public native boolean onTouch(View v, MotionEvent event);
}
