// Stand-in for the ad SDK's response/URL codec (not in the source): gzip and URL encoding only; the payload cipher is absent and text passes through; tracking-URL macros (hidden names) are left as they are.
package com.vivo.mobilead.net;

import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class Decoder {
    public static byte[] decodeBytes(byte[] data) throws IOException {
        if (data == null || data.length < 2 || (data[0] & 0xff) != 0x1f || (data[1] & 0xff) != 0x8b) {
            return data;
        }
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    public static String parseCharset(Map<String, String> headers, String defaultCharset) {
        String contentType = headers == null ? null : headers.get("Content-Type");
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                String[] pair = part.trim().split("=");
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    return pair[1];
                }
            }
        }
        return defaultCharset;
    }

    public static String decodeText(String text) {
        return text;
    }

    public static String encodeValue(String value) {
        return value == null ? "" : Uri.encode(value);
    }

    public static String encodeUrl(String url) {
        return url == null ? null : Uri.encode(url, ":/?&=%#@;,+");
    }

    public static String buildReportUrl(String url, long time, int reportType, int downX, int downY, int upX, int upY,
                                        int viewWidth, int viewHeight, int screenWidth, int screenHeight,
                                        com.vivo.ad.model.ReportExtraFiller adState, int actionType, String adInfo,
                                        String videoStart, String videoPlayProgress, String playTime, String actionInfo,
                                        String errorInfo, String reportExt, String duration, Map<String, Object> bidMap) {
        return url;
    }
}
