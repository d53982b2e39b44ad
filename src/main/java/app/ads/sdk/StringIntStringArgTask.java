/*
 * Stores a String, an int and a second String in final public fields, fixed at construction, for a
 * Runnable with a native run.
 */
package app.ads.sdk;

import android.support.util.tlHwJcdc;

public class StringIntStringArgTask implements Runnable {
    public final String first;
    public final int second;
    public final String third;

    static {
        tlHwJcdc.classes3Init0(475);
    }

    public StringIntStringArgTask(String arg1, int arg2, String arg3) {
        super();
        this.first = arg1;
        this.second = arg2;
        this.third = arg3;
    }

    @Override
    public native void run();
}
