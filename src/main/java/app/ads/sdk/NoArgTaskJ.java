/*
 * Stateless task object whose native run can be handed to anything accepting a Runnable.
 */
package app.ads.sdk;

import android.support.util.tlHwJcdc;

public class NoArgTaskJ implements Runnable {
    static {
        tlHwJcdc.classes3Init0(822);
    }

    public NoArgTaskJ() {
        super();
    }

    @Override
    public native void run();
}
