/*
 * Countdown callback tied to one interstitial agent; onCount receives an int count of seconds, and
 * the agent stored at construction is its only other state.
 */
package ad.nativeexpress.ui;

import callback.CountCallback;

import android.support.util.tlHwJcdc;

public class AdIntCallback implements CountCallback {
    public final VivoInterstitialAgent agent;

    static {
        tlHwJcdc.classes3Init0(750);
    }

    public AdIntCallback(VivoInterstitialAgent agent) {
        this.agent = agent;
    }

    @Override
    public native void onCount(int seconds);
}
