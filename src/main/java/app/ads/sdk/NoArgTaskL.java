/*
 * Runnable with no state, constructed without arguments, whose run is native.
 */
package app.ads.sdk;

import android.support.util.tlHwJcdc;

public class NoArgTaskL implements Runnable {
    static {
        tlHwJcdc.classes3Init0(267);
    }

    public NoArgTaskL() {
        super();
    }

    @Override
    public native void run();
}
