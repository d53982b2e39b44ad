/*
 * A mutable record of one report event: its link, placement, timing, retry and error state, plus
 * many ad identifiers set after construction. The short constructor stamps the current time and
 * fills default mode, error and expiry values, while the long one takes all of them from the
 * caller. The static applyParams builds a report link from a parameter map through ReportManager.
 * parseChannelCode derives a short code from the stored link and caches it in channelCode, which
 * toString later prints alongside the other core fields.
 */
package com.vivo.mobilead.cache;

import app.net.bridge.NativeLogger;
import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.text.TextUtils;

import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.util.VADLog;

import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 上报数据存储类。
 */
public class ReportInfo {
    private String sourceUrl; // 上报链接。
    private String channelCode; // 广告渠道。
    private String action; // 数据触发行为。
    private String appName; // 应用名。
    private String packageName; // 包名。
    private String placementId; // 广告位id。
    private String extra;
    private com.vivo.mobilead.model.click.AdClickType adModel; // 广告的点击动作类型。
    private String sessionId; // 广告唯一id。
    private int position; // 广告位置。
    private int loadState; // 广告加载状态。
    private long createTime; // 创建时间。
    private String message; // 上报内容。
    /**
     * Starts at zero for every new record; only setRetryCount changes it.
     */
    private int retryCount = 0; // 重试次数。
    private int mode; // 上报数据形式。
    /**
     * Read only through isEnabled; no method in this class assigns it, so it stays true.
     */
    private boolean enabled = true;
    private int errorCode; // 错误码。
    private long expireTime; // 过期时间。
    /**
     * Zero until setId is called; no constructor assigns it.
     */
    private long id;
    private int favorite;
    private int audit;
    private int clickArea;
    private int backgroundShow;
    private String timeId;
    private String positionId;
    private String requestId;
    private String orderId;
    private String requestToken;
    private String showTimeOrSource;
    private String cacheKey;
    private String source;
    private String adId;
    private String uuid;
    private String posId;
    private String token;
    private String tag;
    private int reportType;

    /**
     * createTime is taken from System.currentTimeMillis at construction. A fresh report gets mode
     * 1, errorCode 0 and an expireTime of -1.
     */
    public ReportInfo(String sourceUrl, String placementId) {
        this.sourceUrl = sourceUrl;
        this.placementId = placementId;
        createTime = System.currentTimeMillis();
        mode = 1;
        errorCode = 0;
        expireTime = -1;
    }

    /**
     * Copies every timing and state value exactly as passed, without any range checks, so
     * createTime and expireTime keep whatever the caller supplies.
     */
    public ReportInfo(String sourceUrl, String placementId, long createTime, int mode, int errorCode, long expireTime) {
        this.sourceUrl = sourceUrl;
        this.placementId = placementId;
        this.createTime = createTime;
        this.mode = mode;
        this.errorCode = errorCode;
        this.expireTime = expireTime;
    }

    /**
     * 上报链接拼接存储的参数中。
     */
    public static String applyParams(String link, Map<String, String> params) {
        // A null map returns the link unchanged, and in that case nothing is logged.
        if (params == null) {
            return link;
        }

        String url = link;
        Set<String> keySet = params.keySet();
        // Values are added one at a time, each appendEncodedParam result feeding the next call, in
        // the map's key iteration order. Null or empty values are skipped. For example, {a="1",
        // b=""} appends only a.
        for (String key : keySet) {
            String value = params.get(key);
            if (!TextUtils.isEmpty(value)) {
                url = ReportManager.appendEncodedParam(url, key, value);
            }
        }
        // The log shows the whole map, including entries skipped above for empty values, followed
        // by the finished link.
        JSONObject jsonObject = new JSONObject(params);
        NativeLogger.log(XorDecoder.decode(new byte[]{}, 42), jsonObject.toString());
        NativeLogger.log(StringDecryptorKt.decryptFromBase64(new byte[]{}, 163), url);
        return url;
    }

    public com.vivo.mobilead.model.click.AdClickType getAdModel() {
        return adModel;
    }

    public void setAdModel(com.vivo.mobilead.model.click.AdClickType adModel) {
        this.adModel = adModel;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getMode() {
        return mode;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    /**
     * Null and empty both come back as "", so callers never receive null from here.
     */
    public String getMessage() {
        return TextUtils.isEmpty(message) ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * 解析上报的渠道码。
     */
    public String parseChannelCode() {
        // Parsing happens only when the link is non-empty and contains the marker text. Otherwise
        // the method returns whatever channelCode already holds, which is null if no earlier call
        // succeeded.
        if (!TextUtils.isEmpty(sourceUrl) &&
                sourceUrl.contains(XorDecoder.decode(
                        new byte[]{},
                        205))) {
            // 固定字符串index
            StringBuilder sb = new StringBuilder();
            // The code starts six characters past where the searched text begins. This search uses
            // a different decoder call from the check above, and if its text is absent, indexOf
            // yields -1, so reading starts at character 5.
            int index = sourceUrl.indexOf(StringDecryptorKt.decryptFromBase64(
                    new byte[]{}, 23)) + 6;
            // At most three characters are taken. For example, index 10 in a 20-character link
            // gives substring(10, 13).
            int end = index + 3;
            // 处理越界问题
            if (end > (sourceUrl.length() - 1)) {
                sb.append(sourceUrl.substring(index));
            } else {
                sb.append(sourceUrl.substring(index, end));
            }
            // The cached value is reused by later calls that skip parsing and by toString.
            channelCode = sb.toString();

            VADLog.d(StringDecryptorKt.decryptFromBase64(
                    new byte[]{}, 230),
                    XorDecoder.decode(new byte[]{}, 113)
                            + channelCode);
        }

        return channelCode;
    }

    public int getLoadState() {
        return loadState;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    @Override
    public String toString() {
        // Prints the raw message field, which may be null, unlike getMessage. channelCode shows
        // null until parseChannelCode has succeeded. Identifier fields such as requestId and token
        // are not included.
        return XorDecoder.decode(new byte[]{}, 80) + expireTime + XorDecoder.decode(new byte[]{}, 163) + sourceUrl + XorDecoder.decode(new byte[]{}, 113) + createTime + XorDecoder.decode(new byte[]{}, 170) + mode + StringDecryptorKt.decryptFromBase64(new byte[]{}, 51) + errorCode + XorDecoder.decode(new byte[]{}, 91) + placementId + StringDecryptorKt.decryptFromBase64(new byte[]{}, 54) + appName + StringDecryptorKt.decryptFromBase64(new byte[]{}, 37) + packageName + StringDecryptorKt.decryptFromBase64(new byte[]{}, 167) + sessionId + StringDecryptorKt.decryptFromBase64(new byte[]{}, 146) + position + XorDecoder.decode(new byte[]{}, 146) + retryCount + XorDecoder.decode(new byte[]{}, 212) + channelCode + StringDecryptorKt.decryptFromBase64(new byte[]{}, 134) + message + StringDecryptorKt.decryptFromBase64(new byte[]{}, 113);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getFavorite() {
        return favorite;
    }

    public int getAudit() {
        return audit;
    }

    public void setClickArea(int clickArea) {
        this.clickArea = clickArea;
    }

    public void setBackgroundShow(int backgroundShow) {
        this.backgroundShow = backgroundShow;
    }

    public String getTimeId() {
        return timeId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setRequestToken(String requestToken) {
        this.requestToken = requestToken;
    }

    public void setShowTimeOrSource(String showTimeOrSource) {
        this.showTimeOrSource = showTimeOrSource;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }
}
