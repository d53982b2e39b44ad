// Stand-in for the ad SDK's report duration helper (not in the source); adds no params.
package com.vivo.mobilead.util;

import com.vivo.ad.model.AdData;

import java.util.Map;

public class AdDurationUtil {
    public static void addDurationParams(AdData adData, Map<String, String> params) {
    }

    public static void fillParams(AdData adData, Map<String, String> params) {
    }

    public static void appendParams(AdData adData, Map<String, String> params) {
    }

    public static String getDurationText(AdData adData) {
        return "";
    }
}
