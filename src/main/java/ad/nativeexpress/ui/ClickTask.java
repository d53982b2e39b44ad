/*
 * Runnable wrapping one AdClickListener, so work tied to that click listener can be posted and run
 * later.
 */
package ad.nativeexpress.ui;

import android.support.util.tlHwJcdc;

public class ClickTask implements Runnable {
    public final AdClickListener listener;

    static {
        tlHwJcdc.classes3Init0(365);
    }

    public ClickTask(AdClickListener listener) {
        this.listener = listener;
    }

    @Override
    public native void run();
}
