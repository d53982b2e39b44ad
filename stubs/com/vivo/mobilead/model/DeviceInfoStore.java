// Stands in for the ad SDK's cache of device values read once.
package com.vivo.mobilead.model;

public class DeviceInfoStore {
    private String systemSetting;
    private String carrier;
    private String imei;
    private String location;
    private String deviceId;
    private String simOperator;
    private String trackingId;
    private int screenStatus = -1;
    private String additionalId;
    private String userAgent;

    public String getSystemSetting() { return systemSetting; }
    public void setSystemSetting(String v) { systemSetting = v; }
    public String getCarrier() { return carrier; }
    public void setCarrier(String v) { carrier = v; }
    public String getImei() { return imei; }
    public void setImei(String v) { imei = v; }
    public String getLocation() { return location; }
    public void setLocation(String v) { location = v; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String v) { deviceId = v; }
    public String getSimOperator() { return simOperator; }
    public void setSimOperator(String v) { simOperator = v; }
    public String getTrackingId() { return trackingId; }
    public void setTrackingId(String v) { trackingId = v; }
    public int getScreenStatus() { return screenStatus; }
    public void setScreenStatus(int v) { screenStatus = v; }
    public String getAdditionalId() { return additionalId; }
    public void setAdditionalId(String v) { additionalId = v; }
    public String getUserAgent() { return userAgent; }
    public void setUserAgent(String v) { userAgent = v; }
}
