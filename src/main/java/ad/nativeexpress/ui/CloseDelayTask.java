/*
 * Runnable holding one AdStateListener, so work on that listener can be scheduled and run later,
 * outside the event callback itself.
 */
package ad.nativeexpress.ui;

import android.support.util.tlHwJcdc;

public class CloseDelayTask implements Runnable {
    public final AdStateListener listener;

    static {
        tlHwJcdc.classes3Init0(183);
    }

    public CloseDelayTask(AdStateListener listener) {
        this.listener = listener;
    }

    @Override
    public native void run();
}
