// Stand-in for the ad SDK's public native-ad button view (not in the source).
package com.vivo.ad.nativead;

import android.content.Context;

public class NativeAdButton extends ComplianceButton {
    public NativeAdButton(Context context) {
        super(context);
    }
}
