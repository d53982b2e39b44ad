/*
 * Single-String Runnable; the field is final and String immutable, so the value cannot change
 * after construction.
 */
package app.ads.sdk;

import android.support.util.tlHwJcdc;

public class StringArgTaskE implements Runnable {
    public final String first;

    static {
        tlHwJcdc.classes3Init0(381);
    }

    public StringArgTaskE(String arg1) {
        super();
        this.first = arg1;
    }

    @Override
    public native void run();
}
