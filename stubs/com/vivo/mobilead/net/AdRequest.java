// Stands in for the ad SDK's request that downloads a text file into the ad cache.
package com.vivo.mobilead.net;

import android.content.Context;

public class AdRequest extends BaseRequest {
    private final Context context;
    private final String text;

    public AdRequest(Context context, String url, String text, AdCallback callback) {
        super(0, url, callback);
        this.context = context;
        this.text = text;
    }

    @Override
    public Object parseResponse(NetworkResponse response) {
        return response == null ? null : response.data;
    }
}
