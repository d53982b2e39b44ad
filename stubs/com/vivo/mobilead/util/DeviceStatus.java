// Stand-in for the ad SDK's device status holder (not in the source).
package com.vivo.mobilead.util;

public class DeviceStatus {
    private static final DeviceStatus INSTANCE = new DeviceStatus();

    public static DeviceStatus getInstance() {
        return INSTANCE;
    }

    public int getStatus() {
        return 0;
    }
}
