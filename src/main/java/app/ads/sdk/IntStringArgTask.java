/*
 * Stores an int and a String in final public fields, set once by the constructor, for a natively
 * implemented run.
 */
package app.ads.sdk;

import android.support.util.tlHwJcdc;

public class IntStringArgTask implements Runnable {
    public final int first;
    public final String second;

    static {
        tlHwJcdc.classes3Init0(1022);
    }

    public IntStringArgTask(int arg1, String arg2) {
        super();
        this.first = arg1;
        this.second = arg2;
    }

    @Override
    public native void run();
}
