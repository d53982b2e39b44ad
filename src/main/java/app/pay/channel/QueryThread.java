/*
 * Thread holding the pay manager and one order id. Its native run executes on the new thread once
 * start is called, not on the caller's thread.
 */
package app.pay.channel;

import android.support.util.tlHwJcdc;

public class QueryThread extends Thread {
    public final PayManager payManager;
    public final String orderId;

    // Initializes the native bindings of this class.
    static {
        tlHwJcdc.classes3Init0(983);
    }

    @Override
    public native void run();

    public QueryThread(PayManager payManager, String orderId) {
        this.payManager = payManager;
        this.orderId = orderId;
    }
}
