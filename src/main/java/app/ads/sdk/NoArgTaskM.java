/*
 * Stateless Runnable; with no fields, its instances are interchangeable, and run is native.
 */
package app.ads.sdk;

import android.support.util.tlHwJcdc;

public class NoArgTaskM implements Runnable {
    static {
        tlHwJcdc.classes3Init0(805);
    }

    public NoArgTaskM() {
        super();
    }

    @Override
    public native void run();
}
