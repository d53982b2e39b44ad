// Stand-in for the ad SDK's public agreement text view (not in the source).
package com.vivo.ad.nativead;

import android.content.Context;

public class ComplianceAgreementView extends FixedText {
    public ComplianceAgreementView(Context context) {
        super(context);
    }
}
