// Stand-in for the ad SDK's interstitial ad controller (not in the source): holds its response listener; no ad server here.
package com.vivo.mobilead.unified.interstitial;

import com.vivo.mobilead.ad.AdController;
import com.vivo.mobilead.listener.ResponseListener;

public class InterstitialAdWrap extends AdController {
    private ResponseListener responseListener;

    public void setResponseListener(ResponseListener responseListener) {
        this.responseListener = responseListener;
    }
}
