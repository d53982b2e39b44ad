/*
 * Click handler that binds an interstitial agent, one ad parameter set and a boolean flag at
 * construction, so a view click can act on that specific ad through that agent.
 */
package ad.nativeexpress.ui;

import ad.agent.AdParam;

import android.support.util.tlHwJcdc;
import android.view.View;

public class AdClickListener implements View.OnClickListener {
    public final VivoInterstitialAgent agent;
    public final AdParam adParam;
    /**
     * Fixed per listener, so the same agent and ad can have two listeners that differ only in this
     * value.
     */
    public final boolean flag;

    static {
        tlHwJcdc.classes3Init0(255);
    }

    public AdClickListener(VivoInterstitialAgent agent, AdParam adParam, boolean flag) {
        this.agent = agent;
        this.adParam = adParam;
        this.flag = flag;
    }

    @Override
    public native void onClick(View v);
}
