// Stand-in for one of the anti-fraud SDK's vendor id readers (not in the source); the vendor service is absent.
package com.vivo.mobilead.antifraud.device.id;

import android.content.Context;

public class VendorDeviceIdReader8 extends DeviceIdReader {
    public VendorDeviceIdReader8(Context context) {
    }

    @Override
    public String readDeviceId() {
        return "";
    }
}
