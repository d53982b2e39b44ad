// Stand-in for the ad SDK's HTTP request base (not in the source).
package com.vivo.mobilead.net;

import java.util.Map;

public abstract class BaseRequest {
    private final int method;
    private final String url;
    private final AdCallback callback;
    private boolean entityRequest;
    private boolean paramsLoaded;

    public BaseRequest(int method, String url, AdCallback callback) {
        this.method = method;
        this.url = url;
        this.callback = callback;
    }

    public abstract Object parseResponse(NetworkResponse response);

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getParams() {
        return null;
    }

    public AdCallback getCallback() {
        return callback;
    }

    public void setEntityRequest(boolean entityRequest) {
        this.entityRequest = entityRequest;
    }

    public boolean isEntityRequest() {
        return entityRequest;
    }

    public void setParamsLoaded(boolean paramsLoaded) {
        this.paramsLoaded = paramsLoaded;
    }

    public boolean isParamsLoaded() {
        return paramsLoaded;
    }
}
