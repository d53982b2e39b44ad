// Stand-in for the union pay/login SDK's device-id reader (com.vivo.unionsdk.utils, not in the source): as on a device that gives no ids.
package com.vivo.unionsdk.utils;

import android.content.Context;
import android.os.Build;
import com.vivo.unionsdk.open.IdInfo;

public final class Device {
    public static String getProductName() {
        return Build.MODEL;
    }

    public static String getImei(Context context) {
        return "";
    }

    public static IdInfo getDeviceAvalidIds(Context context) {
        return null;
    }
}
