// Stands in for the ad SDK's single HTTP GET task: there is no network here, so it fails and returns the error code.
package com.vivo.mobilead.net;

import com.vivo.ad.model.AdError;

import java.util.concurrent.Callable;

public class HttpRequest implements Callable<Integer> {
    private final String userAgent;
    private final String url;
    private final RequestCallback callback;

    public HttpRequest(String userAgent, String url, RequestCallback callback) {
        this.userAgent = userAgent;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public Integer call() {
        if (callback != null) {
            callback.onFailure(new AdError(AdHttpExecutor.ERROR_NO_NETWORK, "network unavailable", null, null));
        }
        return AdHttpExecutor.ERROR_NO_NETWORK;
    }
}
