// Stand-in for the ad SDK's plain URL fetch request (not in the source).
package com.vivo.mobilead.net;

public class UrlRequest extends BaseRequest {
    public UrlRequest(String url, AdCallback callback) {
        super(0, url, callback);
    }

    @Override
    public Object parseResponse(NetworkResponse response) {
        return response == null ? null : response.data;
    }
}
