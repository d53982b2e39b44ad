// Stand-in for the ad SDK's view tag hook for third-party network views (not in the source): applies nothing.
package com.vivo.mobilead.util;

public class ViewTagApplier {
    public static void apply(String tag) {
    }
}
