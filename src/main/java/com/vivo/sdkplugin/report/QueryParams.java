/*
 * Carries an enabled flag and an extra string, plus fields inherited from ReportInfo that
 * ReportInfo.fromParams fills and toParams writes back. fromMap builds an instance from a string
 * map, and toMap turns it back into one, with enabled encoded as "1" or "0". Several getters
 * return the same inherited token, packageName or vendor under different names. hasValue treats a
 * non-empty token as the sign of a usable object.
 */
package com.vivo.sdkplugin.report;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

public class QueryParams extends ReportInfo {

    /**
     * Defaults to false, and fromMap changes it only when the map's flag entry is non-empty, so a
     * missing flag leaves it false.
     */
    public boolean enabled = false;

    private String extra;
    private String userName;
    private String accountId;
    private String accountType;
    private String appId;
    private String appVersion;
    private String origin;

    /**
     * 从queryParams构建对象。
     * @param params 解析成功的params对象
     * @return 该类的对象或者为null
     */
    public static QueryParams fromMap(Map<String, String> params) {
        // A null or empty map logs an error and yields null rather than an empty object, so
        // callers must check the result.
        if(params == null || params.size() <= 0) {
            LOG.e(XorDecoder.decode(new byte[]{},17), XorDecoder.decode(new byte[]{},217));
            return null;
        }

        QueryParams queryParams = new QueryParams();
        String eStr = params.get(StringDecryptorKt.decryptFromBase64(new byte[]{},98));
        if(!TextUtils.isEmpty(eStr)) {
            // Only the exact string "1" enables; values such as "true" or "2" give false.
            queryParams.setEnabled(String.valueOf(1).equals(eStr));
        }

        String extra = params.get(StringDecryptorKt.decryptFromBase64(new byte[]{},232));
        if(!TextUtils.isEmpty(extra)) {
            queryParams.setExtra(extra);
        }

        // The inherited fields are filled from the same map after the local ones.
        ReportInfo.fromParams(params, queryParams);
        return queryParams;
    }

    /**
     * 判断QueryParams对象是否有效
     * @return 内容有效否
     */
    public boolean hasValue() {
        // token is inherited from ReportInfo, and both null and "" count as no value.
        return !TextUtils.isEmpty(this.token);
    }

    public void setEnabled(boolean isEnabled) {
        this.enabled = isEnabled;
    }

    public Map<String, String> toMap() {
        Map<String, String> params = new HashMap<>();

        // The flag is always written, even when false, while extra is written only when non-empty;
        // for example, enabled=false gives "0".
        String enable = String.valueOf(this.enabled ? 1 : 0);
        params.put(XorDecoder.decode(new byte[]{},12), enable);

        if(!TextUtils.isEmpty(extra)) {
            params.put(StringDecryptorKt.decryptFromBase64(new byte[]{},103), extra);
        }

        // Adds the inherited fields into the same map after the local entries.
        toParams(params);

        return params;
    }

    public String getEffectiveValue() {
        // Falls back to packageName when token is null or empty, and packageName may itself be
        // null.
        if(!TextUtils.isEmpty(token)) {
            return token;
        }

        return packageName;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getOpenId() {
        return packageName;
    }

    /**
     * The open id is stored in the inherited packageName field, so setting it also changes
     * getOpenId, getUsername and the fallback in getEffectiveValue.
     */
    public void setOpenId(String openId) {
        this.packageName = openId;
    }

    public String getUid() {
        return userName;
    }

    public String getUserName() {
        return userName;
    }

    public String getUsername() {
        return packageName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAuthToken() {
        return token;
    }

    public String getBackupToken() {
        return token;
    }

    public String getSessionToken() {
        return token;
    }

    public String getParentId() {
        return token;
    }

    public String getDefaultValue() {
        return vendor;
    }

    /**
     * True exactly when token is non-empty, the same test as hasValue.
     */
    public boolean isSubAccount() {
        return hasValue();
    }

    public String getVendor() {
        return vendor;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    @Override
    public String toString() {
        // With LOG.DEBUG set, the text shows packageName, token, errorCode, enabled and adId;
        // otherwise the inherited toString is used.
        if(LOG.DEBUG) {
            return StringDecryptorKt.decryptFromBase64(new byte[]{},145) +packageName
                    + StringDecryptorKt.decryptFromBase64(new byte[]{},55) +token
                    + XorDecoder.decode(new byte[]{},179) +errorCode
                    + XorDecoder.decode(new byte[]{},67) +enabled
                    + StringDecryptorKt.decryptFromBase64(new byte[]{},46) +adId
                    + StringDecryptorKt.decryptFromBase64(new byte[]{},66);
        }

        return super.toString();
    }
}
