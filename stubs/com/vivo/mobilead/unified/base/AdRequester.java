// Stand-in for the ad SDK's ad request to its server (not in the source): there is no server here, so a request fails.
package com.vivo.mobilead.unified.base;

import android.content.Context;

import com.vivo.ad.model.AdError;
import com.vivo.mobilead.unified.base.listener.AdsLoadListener;

import java.util.HashMap;

public class AdRequester {
    private final Context context;
    private final AdParams params;
    private final int adType;
    private String requestToken;

    public AdRequester(Context context, AdParams params, int adType) {
        this.context = context;
        this.params = params;
        this.adType = adType;
    }

    public void setRequestToken(String requestToken) {
        this.requestToken = requestToken;
    }

    public void setParams(int launchMode, int serverMode, int bitrate, boolean miniEnabled, HashMap<String, String> cacheParams) {
    }

    public void request(AdsLoadListener listener) {
        if (listener != null) {
            listener.onAdFailed(new AdError(-1, "", requestToken, null, null));
        }
    }
}
