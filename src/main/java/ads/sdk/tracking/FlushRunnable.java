/*
 * Wraps one given EventBuffer as a Runnable, so that its native run can act on that buffer on
 * whatever thread runs it.
 */
package ads.sdk.tracking;

import android.support.util.tlHwJcdc;

public class FlushRunnable implements Runnable {
    public final EventBuffer buffer;

    static {
        tlHwJcdc.classes3Init0(568);
    }

    public FlushRunnable(EventBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public native void run();
}
