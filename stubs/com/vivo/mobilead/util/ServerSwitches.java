// Stands in for the ad SDK's missing feature-switch holder (util.ServerSwitches): server switches are absent, so both read off.
package com.vivo.mobilead.util;

public class ServerSwitches {
    public static boolean isAppListCollectionEnabled() {
        return false;
    }

    public static boolean v() {
        return false;
    }
}
