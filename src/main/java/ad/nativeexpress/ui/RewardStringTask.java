/*
 * Runnable that carries a reward ad listener and a String. Both reach the native run method
 * whenever the task executes.
 */
package ad.nativeexpress.ui;

import android.support.util.tlHwJcdc;

public class RewardStringTask implements Runnable {

    public final RewardAdListener adListener;

    /**
     * The string is stored as given, with no null or content check.
     */
    public final String token;

    static {
        // native initialisation of this class
        tlHwJcdc.classes3Init0(542);
    }

    public RewardStringTask(RewardAdListener adListener, String token) {
        this.adListener = adListener;
        this.token = token;
    }

    @Override
    public native void run();
}
