// Stand-in for the ad SDK's exit-float ad item (not in the source): holds its ad.
package com.vivo.mobilead.unified.exitFloat;

import com.vivo.ad.model.AdData;

public class ExitFloatItem {
    private final AdData adData;

    public ExitFloatItem(AdData adData) {
        this.adData = adData;
    }

    public AdData getAdData() {
        return adData;
    }
}
