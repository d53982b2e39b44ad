// Stand-in for the ad SDK's material helper (not in the source): the landing page AdData holds.
package com.vivo.mobilead.util;

import com.vivo.ad.model.AdData;

public class AdMaterialUtil {
    public static String getLandingPage(AdData adData) {
        return adData == null ? null : adData.getLandingPage();
    }
}
