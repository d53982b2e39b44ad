/*
 * Runnable that carries a reward ad listener and a View into native run code. This lets work on
 * that view be scheduled, for example posted to the UI thread.
 */
package ad.nativeexpress.ui;

import android.support.util.tlHwJcdc;
import android.view.View;

public class RewardViewTask implements Runnable {

    public final RewardAdListener adListener;

    public final View view;

    static {
        // native initialisation of this class
        tlHwJcdc.classes3Init0(1039);
    }

    public RewardViewTask(RewardAdListener adListener, View view) {
        this.adListener = adListener;
        this.view = view;
    }

    @Override
    public native void run();
}
