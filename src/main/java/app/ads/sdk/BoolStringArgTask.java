/*
 * Holds a boolean and a String in final public fields, set once by the constructor, for a Runnable
 * whose run method is native.
 */
package app.ads.sdk;

import android.support.util.tlHwJcdc;

public class BoolStringArgTask implements Runnable {
    public final boolean first;
    public final String second;

    static {
        tlHwJcdc.classes3Init0(67);
    }

    public BoolStringArgTask(boolean arg1, String arg2) {
        super();
        this.first = arg1;
        this.second = arg2;
    }

    @Override
    public native void run();
}
