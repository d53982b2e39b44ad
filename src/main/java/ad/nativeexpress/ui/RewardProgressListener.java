/*
 * CountCallback that hands each count to native code. The reward ad listener given at construction
 * serves as context.
 */
package ad.nativeexpress.ui;

import android.support.util.tlHwJcdc;

import callback.CountCallback;

public class RewardProgressListener implements CountCallback {

    public final RewardAdListener adListener;

    static {
        // native initialisation of this class
        tlHwJcdc.classes3Init0(98);
    }

    public RewardProgressListener(RewardAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Receives an int count. Its range is not checked in Java.
     */
    @Override
    public native void onCount(int count);
}
