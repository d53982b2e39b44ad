/*
 * Copies eight constructor arguments, in order, into final public fields: two ints, two Strings,
 * an int and three Strings. Ints and Strings are immutable and the fields final, so the values are
 * fixed once built, and the native run method is the only behavior.
 */
package app.ads.sdk;

import android.support.util.tlHwJcdc;

public class EightArgTaskB implements Runnable {
    public final int first;
    public final int second;
    public final String third;
    public final String fourth;
    public final int fifth;
    public final String sixth;
    public final String seventh;
    public final String eighth;

    static {
        tlHwJcdc.classes3Init0(836);
    }

    public EightArgTaskB(int arg1, int arg2, String arg3, String arg4, int arg5, String arg6, String arg7, String arg8) {
        super();
        this.first = arg1;
        this.second = arg2;
        this.third = arg3;
        this.fourth = arg4;
        this.fifth = arg5;
        this.sixth = arg6;
        this.seventh = arg7;
        this.eighth = arg8;
    }

    @Override
    public native void run();
}
