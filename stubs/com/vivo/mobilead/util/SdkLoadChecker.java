// Stand-in for the ad SDK's third-party network load check (not in the source): no network SDK is present.
package com.vivo.mobilead.util;

public class SdkLoadChecker {
    public static boolean isLoaded() {
        return false;
    }
}
