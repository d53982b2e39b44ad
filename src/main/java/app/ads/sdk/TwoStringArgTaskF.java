/*
 * Holds the two Strings passed after the SdkNativeBridge argument, in order, in final public
 * fields for a native run method.
 */
package app.ads.sdk;

import android.support.util.tlHwJcdc;

public class TwoStringArgTaskF implements Runnable {
    public final String first;
    public final String second;

    static {
        tlHwJcdc.classes3Init0(246);
    }

    public TwoStringArgTaskF(SdkNativeBridge arg1, String arg2, String arg3) {
        super();
        this.first = arg2;
        this.second = arg3;
    }

    @Override
    public native void run();
}
