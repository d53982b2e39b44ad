/*
 * Reports an ad's progress detail once a network response arrives, passing the ad's cache key and
 * source id, the creation time, the report tag and the response value as a file size; nothing is
 * reported without an ad or a tag.
 */
package com.vivo.mobilead.cache2;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.net.AdCallback;
import com.vivo.mobilead.net.response.ResponseData;
import com.vivo.mobilead.util.AdReportHelper3;

public class AdReportCallback implements AdCallback<ResponseData> {
    private final AdData adModel;
    private final String reportTag;
    private final long startTime;

    public AdReportCallback(AdData adModel, String reportTag) {
        this.adModel = adModel;
        this.reportTag = reportTag;
        // Set once at construction, so the report carries the callback's creation time rather than
        // the time the response arrived.
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public void onResponse(ResponseData responseData) {
        if ((this.adModel == null) || (this.reportTag == null)) {
            return;
        }
        String cacheKey = this.adModel.getCacheKey();
        AdData adModel = this.adModel;
        String sourceId = this.adModel.getSourceId();
        // A null response is reported with a size of 0.
        long fileSize = responseData != null ? responseData.value : 0;
        AdReportHelper3.reportAdProgressDetail(cacheKey, adModel, sourceId, this.startTime, 1, this.reportTag, fileSize);
    }
}
