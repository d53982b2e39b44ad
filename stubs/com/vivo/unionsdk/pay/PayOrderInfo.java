// Stand-in for the union pay/login SDK's pay account record (com.vivo.unionsdk.pay, not in the source).
package com.vivo.unionsdk.pay;

public class PayOrderInfo {
    private final String openId;
    private final String uid;
    private final String authToken;

    public PayOrderInfo(String openId, String uid, String authToken) {
        this.openId = openId;
        this.uid = uid;
        this.authToken = authToken;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUid() {
        return uid;
    }

    public String getAuthToken() {
        return authToken;
    }
}
