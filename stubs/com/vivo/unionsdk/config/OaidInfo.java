// Stand-in for the union pay/login SDK's OAID record (com.vivo.unionsdk.config, not in the source).
package com.vivo.unionsdk.config;

import com.vivo.unionsdk.open.IdInfo;

public class OaidInfo extends IdInfo {
    public OaidInfo(String oaid, String vaid) {
        super(oaid, vaid);
    }
}
