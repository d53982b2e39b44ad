/*
 * Adapts the TouchListener interface so that each MotionEvent reaches native code. The reward ad
 * listener fixed at construction goes along with it.
 */
package ad.nativeexpress.ui;

import app.sdk2.TouchListener;

import android.support.util.tlHwJcdc;
import android.view.MotionEvent;

public class RewardTouchCallback implements TouchListener {

    public final RewardAdListener adListener;

    static {
        // native initialisation of this class
        tlHwJcdc.classes3Init0(757);
    }

    public RewardTouchCallback(RewardAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public native void onTouch(MotionEvent motionEvent);
}
