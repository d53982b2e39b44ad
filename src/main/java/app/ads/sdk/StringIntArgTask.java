/*
 * Holds a String and an int in final public fields, set once by the constructor, for a natively
 * implemented run method.
 */
package app.ads.sdk;

import android.support.util.tlHwJcdc;

public class StringIntArgTask implements Runnable {
    public final String first;
    public final int second;

    static {
        tlHwJcdc.classes3Init0(588);
    }

    public StringIntArgTask(String arg1, int arg2) {
        super();
        this.first = arg1;
        this.second = arg2;
    }

    @Override
    public native void run();
}
