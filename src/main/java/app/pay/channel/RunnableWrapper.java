/*
 * Runnable that holds another Runnable given at construction, stored by reference, and runs native
 * code in its own run.
 */
package app.pay.channel;

import android.support.util.tlHwJcdc;

public class RunnableWrapper implements Runnable {
    public final Runnable task;

    // Initializes the native bindings of this class.
    static {
        tlHwJcdc.classes3Init0(755);
    }

    @Override
    public native void run();

    public RunnableWrapper(PayManager payManager, Runnable runnable) {
        this.task = runnable;
    }
}
