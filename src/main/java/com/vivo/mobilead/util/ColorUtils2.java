/*
 * Parses color strings and splits or rebuilds packed ARGB ints, so that applyAlpha can replace
 * only the top byte of a color.
 */
package com.vivo.mobilead.util;

import android.graphics.Color;

public class ColorUtils2 {
    public static int parseColorSafe(String color) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            // -1 is 0xFFFFFFFF, the same int that opaque white parses to.
            return -1;
        }
    }

    public static int getBlue(int color) {
        return color & 0xff;
    }

    public static int getRed(int color) {
        return (color >> 16) & 0xff;
    }

    public static int getGreen(int color) {
        return (color >> 8) & 0xff;
    }

    public static int toArgb(int alpha, int red, int green, int blue) {
        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }

    public static int applyAlpha(int color, int alpha) {
        // An alpha outside 0..255 returns the input unchanged. For example, applyAlpha(0xFFFF0000,
        // 128) gives 0x80FF0000, while applyAlpha(0xFFFF0000, 300) gives 0xFFFF0000.
        if (alpha < 0 || alpha > 255) {
            return color;
        }
        return toArgb(alpha, getRed(color), getGreen(color), getBlue(color));
    }
}
