/*
 * Stores three ints and then a String in public final fields, fixed once by the constructor, for a
 * Runnable whose only behavior is its native run method.
 */
package app.ads.sdk;

import android.support.util.tlHwJcdc;

public class IntIntIntStringTaskB implements Runnable {
    public final int first;
    public final int second;
    public final int third;
    public final String fourth;

    static {
        tlHwJcdc.classes3Init0(33);
    }

    public IntIntIntStringTaskB(int arg1, int arg2, int arg3, String arg4) {
        super();
        this.first = arg1;
        this.second = arg2;
        this.third = arg3;
        this.fourth = arg4;
    }

    @Override
    public native void run();
}
