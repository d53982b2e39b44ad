/*
 * Converts between a key/value map and a query string. buildQuery joins URL-encoded pairs in the
 * map's iteration order using decoded separators, then URL-encodes the whole joined string a
 * second time. parseQuery takes the part after a decoded marker, splits it into pairs and keeps
 * their order in a LinkedHashMap. It returns an empty map for empty input or input without the
 * marker, and null when a chunk fails to parse or a name repeats, so callers must check for null.
 */
package com.vivo.secboxsdk.util;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.text.TextUtils;

import com.vivo.secboxsdk.SecBoxCipherException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * Handle list of query codec.
 */
public final class QueryCodec {

    /**
     * Build query string from map.
     * @param data map data
     * @return query string
     * @throws UnsupportedEncodingException may throw UnsupportedEncodingException
     */
    public static String buildQuery(Map<String, String> data) throws UnsupportedEncodingException {
        // Keys are copied in the map's iteration order, so the output order depends on the map
        // type, for example insertion order for a LinkedHashMap.
        List<String> keys = new ArrayList<>(data.keySet());
        // lastIndex lets the loop leave off the trailing pair delimiter; for an empty map it is
        // -1, the loop does not run, and an encoded empty string is returned.
        int lastIndex = keys.size() - 1;
        StringBuilder queryBuilder = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = data.get(key);
            // Null or empty keys and values are left unencoded; a null value is appended by
            // StringBuilder as the text "null".
            if(!TextUtils.isEmpty(key)) {
                key = URLEncoder.encode(key, XorDecoder.decode(new byte[]{}, 163));
            }
            if(!TextUtils.isEmpty(value)) {
                value = URLEncoder.encode(value, StringDecryptorKt.decrypt(new byte[]{}, 95));
            }
            // The last pair gets one decoded joiner and no trailing delimiter; every earlier pair
            // gets another decoded joiner followed by the pair delimiter.
            if (i == lastIndex) {
                queryBuilder.append(key)
                        .append(XorDecoder.decode(new byte[]{}, 194)).append(value);
            } else {
                queryBuilder.append(key)
                        .append(StringDecryptorKt.decrypt(new byte[]{}, 212)).append(value)
                        .append(XorDecoder.decode(new byte[]{}, 30));
            }
        }
        // Encoding the joined text again means keys and values end up encoded twice and the
        // separators once.
        return URLEncoder.encode(queryBuilder.toString(), StringDecryptorKt.decrypt(new byte[]{}, 18));
    }

    /**
     * parse query string to map.
     * @param query query string data
     * @return data map, null if the query could not be parsed
     */
    public static Map<String, String> parseQuery(String query) {
        Map<String, String> data = new LinkedHashMap<>();
        if(TextUtils.isEmpty(query)) {
            return data;
        }
        String defaultDelim = StringDecryptorKt.decrypt(new byte[]{}, 139);
        String separator = XorDecoder.decode(new byte[]{}, 173);
        String endDelim = XorDecoder.decode(new byte[]{}, 154);
        //null query
        if (!query.contains(defaultDelim)) {
            query = null;
        } else {
            // The limit of 2 splits only at the first match of the decoded pattern and keeps the
            // rest intact.
            String[] splitArrays = query.split(XorDecoder.decode(new byte[]{}, 0), 2);
            if (splitArrays == null || 2 != splitArrays.length) {
                query = null;
            } else {
                query = splitArrays[1];
            }
        }
        if (!TextUtils.isEmpty(query)) {
            Scanner scanner = null;
            try {
                scanner = new Scanner(query);
                // Each scanner token is one chunk between pair delimiters.
                scanner.useDelimiter(endDelim);
                while (scanner.hasNext()) {
                    String[] param = scanner.next().split(separator, 2);
                    if (param.length > 2) {
                        throw new SecBoxCipherException(XorDecoder.decode(new byte[]{}, 126), -1000);
                    }
                    String name = param[0];
                    // A chunk without the separator, such as a bare name, maps to an empty string.
                    String value = (param.length == 1) ? "" : param[1];
                    // A repeated name stops parsing: the exception is caught below and the whole
                    // result becomes null.
                    if (data.containsKey(name)) {
                        throw new SecBoxCipherException(StringDecryptorKt.decrypt(new byte[]{}, 193), -1000);
                    }
                    data.put(name, value);
                }
            } catch (Exception e) {
                SecLog.errorLog(StringDecryptorKt.decrypt(new byte[]{}, 151), XorDecoder.decode(new byte[]{}, 156) + e.getMessage());
                // Pairs already parsed are discarded, so callers get null instead of a partial
                // map.
                data = null;
            } finally {
                if (scanner != null) {
                    scanner.close();
                }
            }
        }
        return data;
    }
}
