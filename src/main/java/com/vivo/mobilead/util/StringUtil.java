/*
 * Cuts a string to at most maxLen characters, passing null, short strings and negative limits
 * through unchanged.
 */
package com.vivo.mobilead.util;

public class StringUtil {

    public static String truncate(String text, int maxLen) {
        if (text == null || maxLen < 0 || text.length() <= maxLen) {
            return text;
        }
        return text.substring(0, maxLen);
    }
}
