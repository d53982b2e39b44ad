// Stand-in for the anti-fraud SDK's saved server id store (not in the source); keeps the id in memory.
package com.vivo.mobilead.antifraud.deviceid;

public class DeviceIdentifier {
    private static final DeviceIdentifier INSTANCE = new DeviceIdentifier();
    private String value = "";

    public static DeviceIdentifier getInstance() {
        return INSTANCE;
    }

    public synchronized void saveValue(String value) {
        this.value = value == null ? "" : value;
    }

    public synchronized String getHashedValue() {
        return value;
    }

    public String getFileValue() {
        return "";
    }

    public String getFallbackValue() {
        return "";
    }
}
