/*
 * View click handler that carries a controller, an AdParam and a reward flag, all fixed at
 * construction. The native onClick receives the clicked view.
 */
package ad.nativeexpress.ui;

import ad.agent.AdParam;

import android.support.util.tlHwJcdc;
import android.view.View;

public class RewardClickListener implements View.OnClickListener {

    public final RewardAdController controller;

    public final AdParam adParam;

    /**
     * This flag is fixed per listener, so using the other value needs a new listener.
     */
    public final boolean rewarded;

    static {
        // native initialisation of this class
        tlHwJcdc.classes3Init0(999);
    }

    public RewardClickListener(RewardAdController controller, AdParam adParam, boolean rewarded) {
        this.controller = controller;
        this.adParam = adParam;
        this.rewarded = rewarded;
    }

    @Override
    public native void onClick(View v);
}
