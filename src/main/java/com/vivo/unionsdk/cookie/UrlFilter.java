package com.vivo.unionsdk.cookie;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;

public final class UrlFilter {

    private static final HashMap<Character, String> CHAR_REPLACEMENTS;
    static {
        CHAR_REPLACEMENTS = new HashMap<>();
        CHAR_REPLACEMENTS.put('|', XorDecoder.decode(new byte[]{}, 215));
        CHAR_REPLACEMENTS.put('>', StringDecryptorKt.decryptFromBase64(new byte[]{}, 67));
        CHAR_REPLACEMENTS.put('<', XorDecoder.decode(new byte[]{}, 244));
        CHAR_REPLACEMENTS.put('%', StringDecryptorKt.decryptFromBase64(new byte[]{}, 226));
        CHAR_REPLACEMENTS.put('{', StringDecryptorKt.decryptFromBase64(new byte[]{}, 244));
        CHAR_REPLACEMENTS.put('}', XorDecoder.decode(new byte[]{}, 135));
        CHAR_REPLACEMENTS.put('^', StringDecryptorKt.decryptFromBase64(new byte[]{}, 126));
        CHAR_REPLACEMENTS.put('`', StringDecryptorKt.decryptFromBase64(new byte[]{}, 3));
        CHAR_REPLACEMENTS.put(' ', StringDecryptorKt.decryptFromBase64(new byte[]{}, 200));
        CHAR_REPLACEMENTS.put('\"', XorDecoder.decode(new byte[]{}, 192));
    }

    public static boolean hostMatchesList(String url, ArrayList<String> allowedHosts) throws URISyntaxException {
        if(!url.startsWith(XorDecoder.decode(new byte[]{}, 201))) {
            return false;
        }

        // Replace the mapped characters before parsing
        String expanded = expandEscapes(url);

        URI uri = new URI(expanded);
        String host = uri.getHost();
        if(TextUtils.isEmpty(host)) {
            return false;
        }

        String matchHost = StringDecryptorKt.decryptFromBase64(new byte[]{}, 105) + host;

        for (String allowedHost : allowedHosts) {
            String pattern = allowedHost;
            if(!pattern.startsWith(StringDecryptorKt.decryptFromBase64(new byte[]{}, 230))) {
                pattern = StringDecryptorKt.decryptFromBase64(new byte[]{}, 178) + pattern;
            }

            if(matchHost.endsWith(pattern) && pattern.length() >= 2) {
                return true;
            }
        }
        return false;
    }

    private static String expandEscapes(String input) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (CHAR_REPLACEMENTS.containsKey(c)) {
                sb.append(CHAR_REPLACEMENTS.get(c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static boolean isAllowedUrl(String url) {
        if(TextUtils.isEmpty(url)) {
            return false;
        }
        if(!url.startsWith(XorDecoder.decode(new byte[]{}, 183)) && !url.startsWith(StringDecryptorKt.decryptFromBase64(new byte[]{}, 48))) {
            return false;
        }

        ArrayList<String> allowedHosts = new ArrayList<>();
        allowedHosts.add(StringDecryptorKt.decryptFromBase64(new byte[]{}, 34));
        allowedHosts.add(StringDecryptorKt.decryptFromBase64(new byte[]{}, 246));

        try {
            return hostMatchesList(url, allowedHosts);
        } catch (Exception e) {
            LOG.e(XorDecoder.decode(new byte[]{}, 24), StringDecryptorKt.decryptFromBase64(new byte[]{}, 115), e);
        }
        return false;
    }
}
