/*
 * Holds no state; run, its only method besides the constructor, is native.
 */
package app.ads.sdk;

import android.support.util.tlHwJcdc;

public class NoArgTaskE implements Runnable {
    static {
        tlHwJcdc.classes3Init0(477);
    }

    public NoArgTaskE() {
        super();
    }

    @Override
    public native void run();
}
