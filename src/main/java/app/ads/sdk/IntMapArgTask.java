/*
 * Pairs an int with a raw HashMap for a native run method; final fixes only the map reference, not
 * its entries.
 */
package app.ads.sdk;

import android.support.util.tlHwJcdc;

import java.util.HashMap;

public class IntMapArgTask implements Runnable {
    public final int first;
    public final HashMap second;

    static {
        tlHwJcdc.classes3Init0(258);
    }

    public IntMapArgTask(int arg1, HashMap arg2) {
        super();
        this.first = arg1;
        this.second = arg2;
    }

    @Override
    public native void run();
}
