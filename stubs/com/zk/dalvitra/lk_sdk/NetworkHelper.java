// Stand-in for the bundled ad-creative SDK's network helper (not in the source): the device query answers as absent.
package com.zk.dalvitra.lk_sdk;

import android.content.Context;

public class NetworkHelper {
    public static boolean isWifiConnected(Context context) {
        return false;
    }
}
