// Stand-in for the ad SDK's report extras helper (not in the source); adds no params.
package com.vivo.mobilead.util;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.model.AdClickInfo;

import java.util.Map;

public class ThrowableUtil2 {
    public static void fillReportExtras(AdData adData, AdClickInfo clickInfo, Map<String, String> params) {
    }
}
