// Stand-in for the ad SDK's Kuaishou bidding-param collector (not in the source): that network's SDK is absent, so it gives no params.
package com.vivo.mobilead.util;

import java.util.HashMap;
import java.util.Map;

public class ParamMapUtil {
    public static Map<String, String> parseMap(String appId) {
        return new HashMap<>();
    }
}
