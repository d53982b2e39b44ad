// Stand-in for the ad SDK's SDK state holder (not in the source).
package com.vivo.mobilead.util;

public class SdkStatus {
    private static final SdkStatus INSTANCE = new SdkStatus();

    public static SdkStatus getInstance() {
        return INSTANCE;
    }

    public int getState() {
        return 0;
    }
}
