/*
 * Keeps two ints and a String, fixed by the constructor in final public fields, for a Runnable
 * whose run method is native.
 */
package app.ads.sdk;

import android.support.util.tlHwJcdc;

public class IntIntStringArgTask implements Runnable {
    public final int first;
    public final int second;
    public final String third;

    static {
        tlHwJcdc.classes3Init0(387);
    }

    public IntIntStringArgTask(int arg1, int arg2, String arg3) {
        super();
        this.first = arg1;
        this.second = arg2;
        this.third = arg3;
    }

    @Override
    public native void run();
}
