/*
 * Stateless Runnable: no fields and an empty constructor, with run implemented in native code.
 */
package app.ads.sdk;

import android.support.util.tlHwJcdc;

public class NoArgTaskA implements Runnable {
    static {
        tlHwJcdc.classes3Init0(45);
    }

    public NoArgTaskA() {
        super();
    }

    @Override
    public native void run();
}
