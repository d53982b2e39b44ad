/*
 * Stores a String and four ints, each fixed once by the constructor in a public final field, and
 * leaves all behavior to the native run method of this Runnable.
 */
package app.ads.sdk;

import android.support.util.tlHwJcdc;

public class StringFourIntArgTaskB implements Runnable {
    public final String first;
    public final int second;
    public final int third;
    public final int fourth;
    public final int fifth;

    static {
        tlHwJcdc.classes3Init0(17);
    }

    public StringFourIntArgTaskB(String arg1, int arg2, int arg3, int arg4, int arg5) {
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
