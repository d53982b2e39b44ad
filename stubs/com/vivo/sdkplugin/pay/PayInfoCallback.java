// Stand-in for the pay/login SDK plugin's pay-info callback (com.vivo.sdkplugin.pay, not in the source).
package com.vivo.sdkplugin.pay;

import com.vivo.unionsdk.open.VivoPayInfo;

public interface PayInfoCallback {
    void onPayInfo(VivoPayInfo payInfo);
}
