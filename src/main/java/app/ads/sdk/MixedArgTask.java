/*
 * Captures an int, a String, a long, another int and a raw HashMap for a native run method; every
 * field is final, though the map's entries can still change through other references to it.
 */
package app.ads.sdk;

import android.support.util.tlHwJcdc;

import java.util.HashMap;

public class MixedArgTask implements Runnable {
    public final int first;
    public final String second;
    public final long third;
    public final int fourth;
    public final HashMap fifth;

    static {
        tlHwJcdc.classes3Init0(690);
    }

    public MixedArgTask(int arg1, String arg2, long arg3, int arg4, HashMap arg5) {
        super();
        this.first = arg1;
        this.second = arg2;
        this.third = arg3;
        this.fourth = arg4;
        this.fifth = arg5;
    }

    @Override
    public native void run();
}
