/*
 * Stores one int in a final public field for a Runnable whose run method is implemented natively.
 */
package app.ads.sdk;

import android.support.util.tlHwJcdc;

public class IntArgTask implements Runnable {
    public final int first;

    static {
        tlHwJcdc.classes3Init0(987);
    }

    public IntArgTask(int arg1) {
        super();
        this.first = arg1;
    }

    @Override
    public native void run();
}
