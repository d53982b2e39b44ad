/*
 * No fields and a no-argument constructor; the native run method is its sole behavior.
 */
package app.ads.sdk;

import android.support.util.tlHwJcdc;

public class NoArgTaskH implements Runnable {
    static {
        tlHwJcdc.classes3Init0(466);
    }

    public NoArgTaskH() {
        super();
    }

    @Override
    public native void run();
}
