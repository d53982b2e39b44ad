// Stands in for the ad SDK's ad request to the ad server: there is no network here, so it reports the error and returns no ads.
package com.vivo.mobilead.net;

import com.vivo.ad.model.AdData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class AdRequestTask implements Callable<List<AdData>> {
    private final NetCallback callback;

    public AdRequestTask(String sessionId, String traceId, int adType, int loadType, int adCount, int pageNum, int requestType,
                         String posId, Map<String, String> headers, Map<String, String> exData, NetCallback callback,
                         int sourceType, int priority, String mediaId, String extra, int retryCount, int fromCache) {
        this.callback = callback;
    }

    @Override
    public List<AdData> call() {
        if (callback != null) {
            callback.onError(AdHttpExecutor.ERROR_NO_NETWORK, "network unavailable");
        }
        return new ArrayList<>();
    }
}
