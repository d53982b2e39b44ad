/*
 * Packages a bridge, ad parameters, host and view into a Runnable, so the native run can use them
 * later on whichever thread executes it. All four fields are final and set only in the
 * constructor.
 */
package app.ad.nativead;

import ad.agent.AdHost;
import ad.agent.AdParam;
import app.ad.view.NativeAdView;

import android.support.util.tlHwJcdc;

public class ShowRunnable implements Runnable {
    public final NativeAdBridge bridge;
    public final AdParam adParam;
    public final AdHost host;
    public final NativeAdView view;

    static {
        tlHwJcdc.classes3Init0(853);
    }

    public ShowRunnable(NativeAdBridge bridge, AdParam adParam, AdHost host, NativeAdView view) {
        this.bridge = bridge;
        this.adParam = adParam;
        this.host = host;
        this.view = view;
    }

    @Override
    public native void run();
}
