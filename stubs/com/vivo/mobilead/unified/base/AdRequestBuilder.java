// Stand-in for the ad SDK's ad request task (not in the source): holds the request; there is no ad server here, so running it reports a failure.
package com.vivo.mobilead.unified.base;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdError;
import com.vivo.mobilead.unified.base.listener.AdsLoadListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdRequestBuilder implements Runnable {
    private String requestId;
    private int adType;
    private int slotType;
    private int subType;
    private String positionId;
    private String packageName;
    private long timeout;
    private String sourceAppend;
    private int width;
    private String networkType;
    private boolean flag;
    private int floorPrice;
    private String wxAppId;
    private boolean wxInstalled;
    private int screenWidth;
    private Map<String, String> extraParams;
    private int requestCount;
    private int adCount;
    private AdData adData;
    private List<String> urls;
    private boolean needReport;
    private AdsLoadListener listener;

    public static AdRequestBuilder getInstance() {
        return new AdRequestBuilder();
    }

    public static AdRequestBuilder create() {
        return new AdRequestBuilder();
    }

    public AdRequestBuilder setRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    public AdRequestBuilder setAdType(int adType) {
        this.adType = adType;
        return this;
    }

    public AdRequestBuilder setSlotType(int slotType) {
        this.slotType = slotType;
        return this;
    }

    public AdRequestBuilder setSubType(int subType) {
        this.subType = subType;
        return this;
    }

    public AdRequestBuilder setPositionId(String positionId) {
        this.positionId = positionId;
        return this;
    }

    public AdRequestBuilder setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public AdRequestBuilder setTimeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    public AdRequestBuilder setSourceAppend(String sourceAppend) {
        this.sourceAppend = sourceAppend;
        return this;
    }

    public AdRequestBuilder setWidth(int width) {
        this.width = width;
        return this;
    }

    public AdRequestBuilder setNetworkType(String networkType) {
        this.networkType = networkType;
        return this;
    }

    public AdRequestBuilder setFlag(boolean flag) {
        this.flag = flag;
        return this;
    }

    public AdRequestBuilder setFloorPrice(int floorPrice) {
        this.floorPrice = floorPrice;
        return this;
    }

    public AdRequestBuilder setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
        return this;
    }

    public AdRequestBuilder setWxInstalled(boolean wxInstalled) {
        this.wxInstalled = wxInstalled;
        return this;
    }

    public AdRequestBuilder setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
        return this;
    }

    public AdRequestBuilder setExtraParams(Map<String, String> extraParams) {
        this.extraParams = extraParams;
        return this;
    }

    public AdRequestBuilder setRequestCount(int requestCount) {
        this.requestCount = requestCount;
        return this;
    }

    public AdRequestBuilder setAdCount(int adCount) {
        this.adCount = adCount;
        return this;
    }

    public AdRequestBuilder setAdData(AdData adData) {
        this.adData = adData;
        return this;
    }

    public AdData getAdData() {
        return adData;
    }

    public AdRequestBuilder setUrls(List<String> urls) {
        this.urls = urls;
        return this;
    }

    public List<String> getUrls() {
        return urls;
    }

    public AdRequestBuilder setNeedReport(boolean needReport) {
        this.needReport = needReport;
        return this;
    }

    public AdRequestBuilder setListener(AdsLoadListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onAdFailed(new AdError(-1, "", requestId, null, null));
        }
    }
}
