// Stand-in for the union pay/login SDK's signed-agreement pay request (com.vivo.unionsdk.open, not in the source).
package com.vivo.unionsdk.open;

import android.text.TextUtils;
import java.util.HashMap;
import java.util.Map;

public class SignPayInfo {
    private String uid;
    private String cpAgreementNo;

    public SignPayInfo(String uid, String cpAgreementNo) {
        this.uid = uid;
        this.cpAgreementNo = cpAgreementNo;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCpAgreementNo() {
        return cpAgreementNo;
    }

    public boolean check() {
        return !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(cpAgreementNo);
    }

    public Map<String, String> toMapParams() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("cpAgreementNo", cpAgreementNo);
        return params;
    }
}
