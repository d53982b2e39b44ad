/*
 * Runnable that bundles a splash controller, a position id, an AdParam and an AdHost. The native
 * run method can then use them later, possibly on another thread or after a delay.
 */
package ad.nativeexpress.ui;

import ad.agent.AdHost;
import ad.agent.AdParam;

import android.support.util.tlHwJcdc;

public class SplashFetchTask implements Runnable {

    public final SplashAdController adController;

    public final String posId;

    public final AdParam adParam;

    /**
     * All four fields are final and set only in the constructor, so the task's inputs cannot
     * change between scheduling and running.
     */
    public final AdHost host;

    static {
        // native initialisation of this class
        tlHwJcdc.classes3Init0(872);
    }

    public SplashFetchTask(SplashAdController adController, String posId, AdParam adParam, AdHost host) {
        this.adController = adController;
        this.posId = posId;
        this.adParam = adParam;
        this.host = host;
    }

    @Override
    public native void run();
}
