/*
 * Carries a String and three ints, copied in order by the constructor into final public fields, to
 * a native run method; any executor or thread can take it as a Runnable.
 */
package app.ads.sdk;

import android.support.util.tlHwJcdc;

public class StringThreeIntArgTask implements Runnable {
    public final String first;
    public final int second;
    public final int third;
    public final int fourth;

    static {
        tlHwJcdc.classes3Init0(314);
    }

    public StringThreeIntArgTask(String arg1, int arg2, int arg3, int arg4) {
        super();
        this.first = arg1;
        this.second = arg2;
        this.third = arg3;
        this.fourth = arg4;
    }

    @Override
    public native void run();
}
