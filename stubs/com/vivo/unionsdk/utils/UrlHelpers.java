// Stand-in for the union pay/login SDK's URL helpers (com.vivo.unionsdk.utils, not in the source): appends and reads query parameters; signs nothing.
package com.vivo.unionsdk.utils;

import android.content.Context;
import android.net.Uri;
import java.util.HashMap;
import java.util.Map;

public final class UrlHelpers {
    public static String appendParams(String url, Map<String, String> params) {
        if (url == null) {
            url = "";
        }
        if (params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }

    public static void appendAccountGeneralParams(Context context, Map<String, String> params) {
    }

    public static String getPureUrl(String url) {
        if (url == null) {
            return null;
        }
        int index = url.indexOf('?');
        return index < 0 ? url : url.substring(0, index);
    }

    public static Map<String, String> getUriQueryMap(String url) {
        Map<String, String> map = new HashMap<>();
        if (url == null) {
            return map;
        }
        Uri uri = Uri.parse(url);
        for (String name : uri.getQueryParameterNames()) {
            map.put(name, uri.getQueryParameter(name));
        }
        return map;
    }

    public static String[] getSignParamForPostRequest(Map<String, String> params) {
        return new String[0];
    }
}
