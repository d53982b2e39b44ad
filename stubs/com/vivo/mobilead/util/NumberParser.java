// Stands in for the ad SDK's lenient int parser: 0 when the text is not a number.
package com.vivo.mobilead.util;

public class NumberParser {
    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
