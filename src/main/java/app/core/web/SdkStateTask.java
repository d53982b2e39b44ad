/*
 * Runnable constructed from an SdkState, whose run method is native.
 */
package app.core.web;

import android.support.util.tlHwJcdc;

public class SdkStateTask implements Runnable {
    static {
        tlHwJcdc.classes3Init0(142);
    }

    public  SdkStateTask(final SdkState state) {
    }

    @Override
    public native void run();
}
