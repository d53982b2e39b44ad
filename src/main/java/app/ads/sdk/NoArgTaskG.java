/*
 * Stateless Runnable that any executor or thread can take; run is native.
 */
package app.ads.sdk;

import android.support.util.tlHwJcdc;

public class NoArgTaskG implements Runnable {
    static {
        tlHwJcdc.classes3Init0(85);
    }

    public NoArgTaskG() {
        super();
    }

    @Override
    public native void run();
}
