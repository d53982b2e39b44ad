// Stand-in for one of the anti-fraud SDK's vendor id readers (not in the source); the vendor service is absent.
package com.vivo.mobilead.antifraud.device.id;

import android.content.Context;

public class VendorDeviceIdReader6 extends DeviceIdReader {
    public VendorDeviceIdReader6(Context context) {
    }

    @Override
    public String readDeviceId() {
        return "";
    }
}
