// Stand-in for the ad SDK's number helper (not in the source): compares doubles within a small tolerance.
package com.vivo.mobilead.util;

public final class NumberUtil {
    public static boolean isEqual(double a, double b) {
        return Double.compare(a, b) == 0 || Math.abs(a - b) < 1e-6;
    }
}
