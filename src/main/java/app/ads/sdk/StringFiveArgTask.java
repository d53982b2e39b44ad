/*
 * Carries a String and five ints, copied in argument order into final public fields, to a native
 * run method; being a Runnable, it can be handed to any executor, thread or handler.
 */
package app.ads.sdk;

import android.support.util.tlHwJcdc;

public class StringFiveArgTask implements Runnable {
    public final String first;
    public final int second;
    public final int third;
    public final int fourth;
    public final int fifth;
    public final int sixth;

    static {
        tlHwJcdc.classes3Init0(648);
    }

    public StringFiveArgTask(String arg1, int arg2, int arg3, int arg4, int arg5, int arg6) {
        super();
        this.first = arg1;
        this.second = arg2;
        this.third = arg3;
        this.fourth = arg4;
        this.fifth = arg5;
        this.sixth = arg6;
    }

    @Override
    public native void run();
}
