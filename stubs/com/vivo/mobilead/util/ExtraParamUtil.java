// Stand-in for the ad SDK's Pangle bidding-param collector (not in the source): that network's SDK is absent, so it gives no params.
package com.vivo.mobilead.util;

import java.util.HashMap;
import java.util.Map;

public class ExtraParamUtil {
    public static Map<String, String> parseParams(String appId, int adType) {
        return new HashMap<>();
    }
}
