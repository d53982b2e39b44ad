/*
 * Runnable that pairs an interstitial agent with one AdParam and fixes both at construction, so
 * handling that specific ad can be deferred and run later.
 */
package ad.nativeexpress.ui;

import ad.agent.AdParam;

import android.support.util.tlHwJcdc;

public class ShowAdTask implements Runnable {
    public final VivoInterstitialAgent agent;
    public final AdParam adParam;

    static {
        tlHwJcdc.classes3Init0(346);
    }

    public ShowAdTask(VivoInterstitialAgent agent, AdParam adParam) {
        this.agent = agent;
        this.adParam = adParam;
    }

    @Override
    public native void run();
}
