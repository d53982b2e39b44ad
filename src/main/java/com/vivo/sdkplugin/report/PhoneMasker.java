/*
 * Masks part of a string before it is shown or reported. StringChecks decides which of three forms
 * applies: a marked format that is split into two parts, a plain format whose middle characters
 * are replaced, or any other string, which is cut around a mask according to its length.
 */
package com.vivo.sdkplugin.report;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.text.TextUtils;

import com.vivo.sdkplugin.report.check.StringChecks;

public class PhoneMasker {

    /**
     * 脱敏
     */
    public static String mask(String src) {
        // Null or empty input gives an empty string; other input is returned unchanged when no
        // branch below rewrites it.
        String dest = "";
        if (!TextUtils.isEmpty(src)) {
            dest = src;
            if (StringChecks.matchesMarkedFormat(src)) {
                String[] items = src.split(StringDecryptorKt.decryptFromBase64(new byte[]{}, 193));
                // Keeps the first len-3 characters of the first part, capped at 4, plus its last
                // character. Example: a first part of 9 characters keeps 4 plus the last one; 5
                // characters keep 2; 3 or fewer leave the input unchanged.
                int len = items[0].length();

                if (len > 3) {
                    len -= 3;
                    int maxLen = 4;
                    if (len > maxLen) {
                        len = maxLen;
                    }

                    // The second part is appended unmasked after a decoded separator.
                    dest = items[0].substring(0, len) + StringDecryptorKt.decryptFromBase64(new byte[]{}, 25) + items[0].substring(items[0].length() - 1) + StringDecryptorKt.decryptFromBase64(new byte[]{}, 161) + items[1];
                }
            } else if (StringChecks.matchesPlainFormat(src)) {
                // Keeps indexes 0 to 2 and everything from index 7, replacing indexes 3 to 6; an
                // 11-character input keeps 3 leading and 4 trailing characters. substring(7) needs
                // at least 7 characters.
                dest = src.substring(0, 3) + StringDecryptorKt.decryptFromBase64(new byte[]{}, 56) + src.substring(7);
            } else {
                // Same length rule as the marked branch, applied to the whole string; 3 characters
                // keep first and last, 2 keep only the first, 1 is returned unchanged.
                int len = src.length();

                if (len > 3) {
                    len -= 3;
                    int maxLen = 4;
                    if (len > maxLen) {
                        len = maxLen;
                    }

                    dest = src.substring(0, len) + XorDecoder.decode(new byte[]{
                            5, 47
                    },47) + src.substring(src.length() - 1);
                } else if (len == 3) {
                    dest = src.substring(0, 1) + XorDecoder.decode(new byte[]{
                            -11
                    },223) + src.substring(src.length() - 1);
                } else if (len == 2) {
                    dest = src.substring(0, 1) + StringDecryptorKt.decryptFromBase64(new byte[]{}, 97);
                }
            }
        }
        return dest;
    }
}
