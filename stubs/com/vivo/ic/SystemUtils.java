// Stand-in for the ad SDK's device/system query helper (not in the source): answers as on a device that is not the maker's and gives no ids.
package com.vivo.ic;

import android.content.Context;
import android.os.Build;

public final class SystemUtils {
    public static boolean isVivoPhone() {
        return false;
    }

    public static String getProductName() {
        return Build.MODEL;
    }

    public static String getImei(Context context) {
        return "";
    }
}
