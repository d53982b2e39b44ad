/*
 * Copies nine constructor arguments, in order, into final public fields of a Runnable with a
 * native run: two ints, two Strings, an int, then four Strings. Ints and Strings are immutable and
 * the fields final, so nothing the task carries changes after construction.
 */
package app.ads.sdk;

import android.support.util.tlHwJcdc;

public class NineArgTaskB implements Runnable {
    public final int first;
    public final int second;
    public final String third;
    public final String fourth;
    public final int fifth;
    public final String sixth;
    public final String seventh;
    public final String eighth;
    public final String ninth;

    static {
        tlHwJcdc.classes3Init0(371);
    }

    public NineArgTaskB(int arg1, int arg2, String arg3, String arg4, int arg5, String arg6, String arg7, String arg8, String arg9) {
        super();
        this.first = arg1;
        this.second = arg2;
        this.third = arg3;
        this.fourth = arg4;
        this.fifth = arg5;
        this.sixth = arg6;
        this.seventh = arg7;
        this.eighth = arg8;
        this.ninth = arg9;
    }

    @Override
    public native void run();
}
