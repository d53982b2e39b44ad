// Stand-in for the ad SDK's system id-service reader (not in the source); the system service is absent.
package com.vivo.mobilead.provider;

import android.content.Context;

public class DeviceInfoUtil {
    public static String getOaid(Context context) {
        return "";
    }

    public static String getVaid(Context context) {
        return "";
    }

    public static String getStatusValue(Context context) {
        return "";
    }
}
