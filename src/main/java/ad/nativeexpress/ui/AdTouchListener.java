/*
 * Touch handler storing an interstitial agent and a view; its boolean result tells Android whether
 * the touch event was consumed.
 */
package ad.nativeexpress.ui;

import android.support.util.tlHwJcdc;
import android.view.MotionEvent;
import android.view.View;

public class AdTouchListener implements View.OnTouchListener {
    public final VivoInterstitialAgent agent;
    /**
     * Fixed at construction; the v argument passed to onTouch may be a different view.
     */
    public final View view;

    static {
        tlHwJcdc.classes3Init0(60);
    }

    public AdTouchListener(VivoInterstitialAgent agent, View view) {
        this.agent = agent;
        this.view = view;
    }

    @Override
    public native boolean onTouch(View v, MotionEvent event);
}
