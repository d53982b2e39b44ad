/*
 * Runnable carrying an array of order ids and a CountDownLatch, both set once in the constructor.
 * Its run is native.
 */
package app.pay.channel;

import android.support.util.tlHwJcdc;

import java.util.concurrent.CountDownLatch;

public class LatchedArrayTask implements Runnable {
    public final CountDownLatch latch;
    public final String[] orderIds;

    // Initializes the native bindings of this class.
    static {
        tlHwJcdc.classes3Init0(462);
    }

    /**
     * The latch is shared with the creator, and any thread waiting on it proceeds only once its
     * count reaches zero.
     */
    public LatchedArrayTask(PayManager payManager, String[] orderIds, CountDownLatch latch) {
        this.orderIds = orderIds;
        this.latch = latch;
    }

    @Override
    public native void run();
}
