// Stand-in for the ad SDK's vendor OAID reader (not in the source); the vendor service is absent.
package com.vivo.mobilead.deviceid.vendor;

import android.content.Context;

public class AdModel {
    public static String getOaid(Context context) {
        return "";
    }
}
