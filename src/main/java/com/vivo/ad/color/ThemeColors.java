/*
 * Turns encoded color strings into packed ARGB ints through Color.parseColor, computing three
 * public constants once during class initialization.
 */
package com.vivo.ad.color;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.graphics.Color;

public class ThemeColors {

    static {
        // Parsed once at class load; the result is not kept
        parseColor(XorDecoder.decode(new byte[]{}, 196));
    }

    /**
     * Static initializers run in source order, so the unnamed parse in the static block runs
     * before these three constants are computed.
     */
    public static final int PRIMARY_COLOR = parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 191));
    
    public static final int SECONDARY_COLOR = parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 49));
    
    public static final int TERTIARY_COLOR = parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 18));

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot read; thrown here
     * during static initialization, that makes the whole class fail to load.
     */
    public static int parseColor(String hexColor) {
        return Color.parseColor(hexColor);
    }
}
