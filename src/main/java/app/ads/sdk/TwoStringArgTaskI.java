/*
 * Two-String task whose constructor stores its arguments in order and whose run is implemented in
 * native code, not Java.
 */
package app.ads.sdk;

import android.support.util.tlHwJcdc;

public class TwoStringArgTaskI implements Runnable {
    public final String first;
    public final String second;

    static {
        tlHwJcdc.classes3Init0(890);
    }

    public TwoStringArgTaskI(String arg1, String arg2) {
        super();
        this.first = arg1;
        this.second = arg2;
    }

    @Override
    public native void run();
}
