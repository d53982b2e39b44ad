/*
 * Carries no arguments; run, implemented natively, is its only behavior.
 */
package app.ads.sdk;

import android.support.util.tlHwJcdc;

public class NoArgTaskK implements Runnable {
    static {
        tlHwJcdc.classes3Init0(1002);
    }

    public NoArgTaskK() {
        super();
    }

    @Override
    public native void run();
}
