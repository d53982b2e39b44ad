/*
 * Wraps one BaseAdFrameLayout in a Runnable whose native run acts on that layout when executed.
 */
package app.ad.view;

import android.support.util.tlHwJcdc;

public class RefreshRunnable implements Runnable {
    public final BaseAdFrameLayout layout;

    static {
        tlHwJcdc.classes3Init0(958);
    }

    public RefreshRunnable(BaseAdFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public native void run();
}
