// Stand-in for the ad SDK's base of interstitial info bars (not in the source): a touch-tracking relative layout.
package com.vivo.ad.widget;

import android.content.Context;

import com.vivo.mobilead.base.TouchRelativeLayout;

public class AdInterstitialView extends TouchRelativeLayout {
    public AdInterstitialView(Context context) {
        super(context);
    }
}
