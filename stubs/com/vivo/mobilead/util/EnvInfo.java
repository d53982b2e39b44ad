// Stand-in for the ad SDK's environment info (not in the source): nothing known.
package com.vivo.mobilead.util;

public class EnvInfo {
    public static String getName() {
        return "";
    }

    public static int getState() {
        return 0;
    }
}
