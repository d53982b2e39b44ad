/*
 * Init completion callback that carries the AdManager it belongs to; onInit takes no arguments, so
 * all of its context comes from that stored manager.
 */
package ad.nativeexpress.ui;

import app.sdk2.InitCallback2;

import android.support.util.tlHwJcdc;

public class AdInitCallback implements InitCallback2 {
    public final AdManager manager;

    static {
        tlHwJcdc.classes3Init0(429);
    }

    public AdInitCallback(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public native void onInit();
}
