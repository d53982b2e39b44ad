/*
 * Carries no data; its constructor only calls super(), and run is native.
 */
package app.ads.sdk;

import android.support.util.tlHwJcdc;

public class NoArgTaskB implements Runnable {
    static {
        tlHwJcdc.classes3Init0(47);
    }

    public NoArgTaskB() {
        super();
    }

    @Override
    public native void run();
}
