// Stand-in for the ad SDK's H5 page script interface (not in the source): tells the page the preload type it was given.
package com.vivo.mobilead.unified.base.ad.view;

import android.webkit.JavascriptInterface;

public class AdModel {
    private int preloadType;

    public void setPreloadType(int preloadType) {
        this.preloadType = preloadType;
    }

    @JavascriptInterface
    public int getPreloadType() {
        return preloadType;
    }
}
