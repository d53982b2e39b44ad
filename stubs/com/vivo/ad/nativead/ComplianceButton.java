// Stand-in for the ad SDK's public compliance button view (not in the source).
package com.vivo.ad.nativead;

import android.content.Context;
import android.view.View;

public class ComplianceButton extends View {
    public ComplianceButton(Context context) {
        super(context);
    }
}
