// Stand-in for the ad SDK's vendor OAID service binder (not in the source); no vendor service is present.
package com.vivo.mobilead.deviceid.oaid;

import android.content.Context;

public class OaidLoader {
    public static void load(Context context, OaidCallback callback) {
        if (callback != null) {
            callback.onError(new Exception("oaid service unavailable"));
        }
    }
}
