/*
 * Runnable that keeps the pay manager it was built with and runs native code.
 */
package app.pay.channel;

import android.support.util.tlHwJcdc;

public class MainRunnable implements Runnable {
    public final PayManager payManager;

    // Initializes the native bindings of this class.
    static {
        tlHwJcdc.classes3Init0(99);
    }

    @Override
    public native void run();

    public MainRunnable(PayManager payManager) {
        this.payManager = payManager;
    }
}
