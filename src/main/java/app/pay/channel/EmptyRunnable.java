package app.pay.channel;

import android.support.util.tlHwJcdc;

public class EmptyRunnable implements Runnable {
    // Initializes the native bindings of this class.
    static {
        tlHwJcdc.classes3Init0(40);
    }

    @Override
    public native void run();

    /**
     * The manager argument is accepted but not kept, and the class has no fields.
     */
    public EmptyRunnable(PayManager payManager) {
    }
}
