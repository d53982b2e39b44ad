/*
 * Runnable holding one order id, a result array and a CountDownLatch, all passed in by the caller.
 * Its run is native.
 */
package app.pay.channel;

import android.support.util.tlHwJcdc;

import java.util.concurrent.CountDownLatch;

public class LatchedTask implements Runnable {
    public final CountDownLatch latch;
    public final String orderId;
    public final String[] results;

    // Initializes the native bindings of this class.
    static {
        tlHwJcdc.classes3Init0(979);
    }

    /**
     * The results array is stored by reference, not copied, so whatever is written into it is seen
     * by the caller that passed it.
     */
    public LatchedTask(PayManager payManager, String orderId, String[] results, CountDownLatch latch) {
        this.orderId = orderId;
        this.results = results;
        this.latch = latch;
    }

    @Override
    public native void run();
}
