// Stand-in for the anti-fraud SDK's error report record (not in the source).
package com.vivo.mobilead.antifraud.deviceid;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportData {
    private String reportType;
    private String reportTag;
    private String reportSource;
    private String osVersion;
    private String model;
    private String appId;
    private String mediaId;
    private String hashedValue;
    private String fileValue;
    private String fallbackValue;
    private String stackTrace;

    public void setReportType(String reportType) { this.reportType = reportType; }
    public void setReportTag(String reportTag) { this.reportTag = reportTag; }
    public void setReportSource(String reportSource) { this.reportSource = reportSource; }
    public void setOsVersion(String osVersion) { this.osVersion = osVersion; }
    public void setModel(String model) { this.model = model; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setMediaId(String mediaId) { this.mediaId = mediaId; }
    public void setHashedValue(String hashedValue) { this.hashedValue = hashedValue; }
    public void setFileValue(String fileValue) { this.fileValue = fileValue; }
    public void setFallbackValue(String fallbackValue) { this.fallbackValue = fallbackValue; }
    public void setStackTrace(String stackTrace) { this.stackTrace = stackTrace; }

    public String getId() {
        return appId;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("reportType", reportType);
        json.put("reportTag", reportTag);
        json.put("reportSource", reportSource);
        json.put("osVersion", osVersion);
        json.put("model", model);
        json.put("appId", appId);
        json.put("mediaId", mediaId);
        json.put("hashedValue", hashedValue);
        json.put("fileValue", fileValue);
        json.put("fallbackValue", fallbackValue);
        json.put("stackTrace", stackTrace);
        return json;
    }
}
