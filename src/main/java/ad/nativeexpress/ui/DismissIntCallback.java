/*
 * Second countdown callback bound to an interstitial agent. It has the same shape as
 * AdIntCallback, so the two differ only in what their onCount does with the seconds value.
 */
package ad.nativeexpress.ui;

import callback.CountCallback;

import android.support.util.tlHwJcdc;

public class DismissIntCallback implements CountCallback {
    public final VivoInterstitialAgent agent;

    static {
        tlHwJcdc.classes3Init0(236);
    }

    public DismissIntCallback(VivoInterstitialAgent agent) {
        this.agent = agent;
    }

    @Override
    public native void onCount(int seconds);
}
