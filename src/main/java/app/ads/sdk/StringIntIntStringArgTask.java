/*
 * Captures a String, two ints and another String, copied in argument order into final public
 * fields, for a Runnable whose run method is implemented in native code.
 */
package app.ads.sdk;

import android.support.util.tlHwJcdc;

public class StringIntIntStringArgTask implements Runnable {
    public final String first;
    public final int second;
    public final int third;
    public final String fourth;

    static {
        tlHwJcdc.classes3Init0(666);
    }

    public StringIntIntStringArgTask(String arg1, int arg2, int arg3, String arg4) {
        super();
        this.first = arg1;
        this.second = arg2;
        this.third = arg3;
        this.fourth = arg4;
    }

    @Override
    public native void run();
}
