/*
 * Thread subclass carrying one order id and a raw map of extras. Its native run executes once
 * start is called.
 */
package app.pay.channel;

import android.support.util.tlHwJcdc;

import java.util.HashMap;

public class PayThread extends Thread {
    public final String orderId;
    public final HashMap extras;

    // Initializes the native bindings of this class.
    static {
        tlHwJcdc.classes3Init0(844);
    }

    @Override
    public native void run();

    /**
     * The extras map is kept by reference, so changes the caller makes to it afterwards are
     * visible to run.
     */
    public PayThread(PayManager payManager, String orderId, HashMap extras) {
        this.orderId = orderId;
        this.extras = extras;
    }
}
