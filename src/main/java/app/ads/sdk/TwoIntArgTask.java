/*
 * Holds two ints, fixed in final public fields by the constructor in argument order, for a
 * Runnable with a native run.
 */
package app.ads.sdk;

import android.support.util.tlHwJcdc;

public class TwoIntArgTask implements Runnable {
    public final int first;
    public final int second;

    static {
        tlHwJcdc.classes3Init0(1026);
    }

    public TwoIntArgTask(int arg1, int arg2) {
        super();
        this.first = arg1;
        this.second = arg2;
    }

    @Override
    public native void run();
}
