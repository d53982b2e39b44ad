// Stand-in for the ad SDK's third-party network ready check (not in the source): no network SDK is present.
package com.vivo.mobilead.util;

public class SdkReadyChecker {
    public static boolean isReady() {
        return false;
    }
}
