// Stand-in for the ad SDK's URL helper (not in the source).
package com.vivo.mobilead.net;

import android.net.Uri;

import java.util.Map;

public class UrlUtils {
    public static void addCommonParams(Map<String, String> params) {
    }

    public static String buildUrl(String baseUrl, Map<String, String> params) {
        if (baseUrl == null) {
            return null;
        }
        Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.appendQueryParameter(e.getKey(), e.getValue());
            }
        }
        return builder.build().toString();
    }
}
