/*
 * Fieldless Runnable; its run method is declared native and has no Java body.
 */
package app.ads.sdk;

import android.support.util.tlHwJcdc;

public class NoArgTaskN implements Runnable {
    static {
        tlHwJcdc.classes3Init0(362);
    }

    public NoArgTaskN() {
        super();
    }

    @Override
    public native void run();
}
