// Stand-in for the ad SDK's material download request (not in the source).
package com.vivo.mobilead.net;

public class MaterialRequest extends BaseRequest {
    public MaterialRequest(String url, AdCallback<MaterialResponse> callback) {
        super(0, url, callback);
    }

    @Override
    public Object parseResponse(NetworkResponse response) {
        MaterialResponse result = new MaterialResponse();
        result.size = response == null || response.data == null ? 0 : response.data.length;
        return result;
    }

    public static class MaterialResponse {
        public long size;
    }
}
