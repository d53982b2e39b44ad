// Stand-in for the ad SDK's splash ad controller (not in the source): holds its response listener; no ad server here.
package com.vivo.mobilead.unified.splash;

import com.vivo.mobilead.ad.AdController;
import com.vivo.mobilead.listener.ResponseListener;

public class SplashAdWrap extends AdController {
    private ResponseListener responseListener;

    public void setResponseListener(ResponseListener responseListener) {
        this.responseListener = responseListener;
    }
}
