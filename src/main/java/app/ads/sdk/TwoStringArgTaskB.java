/*
 * Captures a pair of Strings at construction; both fields are final and Strings immutable, so the
 * values cannot change, and run is native.
 */
package app.ads.sdk;

import android.support.util.tlHwJcdc;

public class TwoStringArgTaskB implements Runnable {
    public final String first;
    public final String second;

    static {
        tlHwJcdc.classes3Init0(272);
    }

    public TwoStringArgTaskB(String arg1, String arg2) {
        super();
        this.first = arg1;
        this.second = arg2;
    }

    @Override
    public native void run();
}
