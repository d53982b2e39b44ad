/*
 * Fieldless Runnable built from an SdkNativeBridge argument, with run implemented natively.
 */
package app.ads.sdk;

import android.support.util.tlHwJcdc;

public class NoArgTaskF implements Runnable {
    static {
        tlHwJcdc.classes3Init0(580);
    }

    public NoArgTaskF(SdkNativeBridge arg1) {
        super();
    }

    @Override
    public native void run();
}
