// Stands in for the ad SDK's public privacy controller that media subclass to allow or forbid device data.
package com.vivo.mobilead.model;

public class VCustomController {
    public String getImei() {
        return "";
    }

    public String getOaid() {
        return "";
    }

    public VLocation getLocation() {
        return null;
    }

    public boolean isCanUseMac() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseLocation() {
        return true;
    }

    public boolean isCanUseApplist() {
        return true;
    }

    public boolean isCanUseWriteExternal() {
        return true;
    }

    public boolean isCanUseIp() {
        return true;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }

    public boolean isCanUseImsi() {
        return true;
    }

    public boolean isCanPersonalRecommend() {
        return true;
    }
}
