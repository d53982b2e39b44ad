/*
 * Keeps the String given as the constructor's second argument in a final field, for a native run.
 */
package app.ads.sdk;

import android.support.util.tlHwJcdc;

public class StringArgTaskL implements Runnable {
    public final String first;

    static {
        tlHwJcdc.classes3Init0(607);
    }

    public StringArgTaskL(SdkNativeBridge arg1, String arg2) {
        super();
        this.first = arg2;
    }

    @Override
    public native void run();
}
