// Stand-in for the ad SDK's ad validity check (not in the source).
package com.vivo.mobilead.util;

import com.vivo.ad.model.AdData;

public class AdValidUtil {
    public static boolean isAdValid(AdData adData) {
        return adData != null && adData.getAppConfig() != null;
    }
}
