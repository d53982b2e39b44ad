/*
 * Holds a String followed by four ints in final public fields, assigned in argument order by the
 * constructor, for a Runnable whose run is native and has no Java body.
 */
package app.ads.sdk;

import android.support.util.tlHwJcdc;

public class StringFourIntArgTask implements Runnable {
    public final String first;
    public final int second;
    public final int third;
    public final int fourth;
    public final int fifth;

    static {
        tlHwJcdc.classes3Init0(907);
    }

    public StringFourIntArgTask(String arg1, int arg2, int arg3, int arg4, int arg5) {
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
