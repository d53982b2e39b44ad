// Stand-in for the ad SDK's click report extras filler (not in the source); adds no params.
package com.vivo.mobilead.util;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.model.AdClickInfo;

import java.util.Map;

public class ReportExtraFiller {
    public static void fill(AdData adData, AdClickInfo clickInfo, Map<String, String> params) {
    }
}
