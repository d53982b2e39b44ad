// Stand-in for the union pay/login SDK's MIIT device-id reader (com.vivo.unionsdk.open, not in the source): as on a device without the id service, reads none.
package com.vivo.unionsdk.open;

import android.content.Context;

public final class MiitIds {
    public static IdInfo getDeviceAvalidIds(Context context) {
        return null;
    }
}
