/*
 * Runnable that holds a reward ad listener, so native run code can execute later with it, for
 * example on another thread.
 */
package ad.nativeexpress.ui;

import android.support.util.tlHwJcdc;

public class RewardRunTask implements Runnable {

    public final RewardAdListener adListener;

    static {
        // native initialisation of this class
        tlHwJcdc.classes3Init0(359);
    }

    public RewardRunTask(RewardAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public native void run();
}
