// Stand-in for the anti-fraud SDK's collected device profile (not in the source); nothing is collected.
package com.vivo.mobilead.antifraud.deviceid;

public class DeviceIdStore {
    private static final DeviceIdStore INSTANCE = new DeviceIdStore();

    public static DeviceIdStore getInstance() {
        return INSTANCE;
    }

    public String getValue() {
        return "";
    }

    public String getValue(int flags) {
        return "";
    }
}
