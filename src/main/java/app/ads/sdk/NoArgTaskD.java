/*
 * Stateless Runnable; every call to run goes to a native implementation.
 */
package app.ads.sdk;

import android.support.util.tlHwJcdc;

public class NoArgTaskD implements Runnable {
    static {
        tlHwJcdc.classes3Init0(511);
    }

    public NoArgTaskD() {
        super();
    }

    @Override
    public native void run();
}
