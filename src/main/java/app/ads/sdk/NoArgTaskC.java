/*
 * Fieldless Runnable whose only behavior, run, is supplied by native code.
 */
package app.ads.sdk;

import android.support.util.tlHwJcdc;

public class NoArgTaskC implements Runnable {
    static {
        tlHwJcdc.classes3Init0(563);
    }

    public NoArgTaskC() {
        super();
    }

    @Override
    public native void run();
}
