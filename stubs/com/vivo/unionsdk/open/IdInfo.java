// Stand-in for the union pay/login SDK's device id record (com.vivo.unionsdk.open, not in the source).
package com.vivo.unionsdk.open;

public class IdInfo {
    private final String oaid;
    private final String vaid;

    public IdInfo(String oaid, String vaid) {
        this.oaid = oaid;
        this.vaid = vaid;
    }

    public String getOaid() {
        return oaid;
    }

    public String getVaid() {
        return vaid;
    }
}
