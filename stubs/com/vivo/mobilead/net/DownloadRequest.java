// Stands in for the ad SDK's file download request.
package com.vivo.mobilead.net;

public class DownloadRequest extends BaseRequest {
    public DownloadRequest(String url, AdCallback callback) {
        super(0, url, callback);
    }

    @Override
    public Object parseResponse(NetworkResponse response) {
        Result result = new Result();
        result.success = response != null && response.data != null;
        return result;
    }

    public static class Result {
        public boolean success;
    }
}
