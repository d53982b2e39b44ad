// Stand-in for the union pay/login SDK's server endpoints and texts (com.vivo.unionsdk, not in the source): the servers are absent, so no address is known.
package com.vivo.unionsdk;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class ApiConfig {
    public static final String ACCOUNT_KEY = "";
    public static final String CONFIG_URL = "";
    public static final String QUERY_ORDER_URL = "";
    public static final String COMPLETE_ORDER_URL = "";
    public static String reportUrl = "";
    public static String orderCookie = "";

    public static String encodeValue(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    public static String getString(String key) {
        return "";
    }

    public static String getMessage(String key) {
        return "";
    }
}
