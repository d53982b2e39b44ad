/*
 * Wraps a raw HashMap for a native run; final fixes the reference, not the map's entries.
 */
package app.ads.sdk;

import android.support.util.tlHwJcdc;

import java.util.HashMap;

public class MapArgTaskA implements Runnable {
    public final HashMap first;

    static {
        tlHwJcdc.classes3Init0(756);
    }

    public MapArgTaskA(HashMap arg1) {
        super();
        this.first = arg1;
    }

    @Override
    public native void run();
}
