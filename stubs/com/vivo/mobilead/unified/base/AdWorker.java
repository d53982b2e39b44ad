// Stand-in for the ad SDK's base ad wrapper (not in the source): holds what its loader sets; there is no ad network here, so loading reports a failure.
package com.vivo.mobilead.unified.base;

import android.content.Context;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.listener.ResponseListener;
import com.vivo.mobilead.unified.base.callback.BaseAdListener;

import java.util.List;

public class AdWorker {
    protected final Context context;
    protected final AdParams adParams;
    protected String token;
    protected String positionId;
    protected String requestToken;
    protected long startTime;
    protected boolean useCache = true;
    protected ResponseListener responseListener;
    protected BaseAdListener listener;
    protected AdCollector collector;

    public AdWorker(Context context, AdParams adParams) {
        this.context = context;
        this.adParams = adParams;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setRequestToken(String requestToken) {
        this.requestToken = requestToken;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public void setResponseListener(ResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    public void setListener(BaseAdListener listener) {
        this.listener = listener;
    }

    public void setCollector(AdCollector collector) {
        this.collector = collector;
    }

    public void setCachedCollector(CachedAdCollector collector) {
        this.collector = collector;
    }

    public void load() {
        if (listener != null) {
            listener.onAdFailed(new VivoAdError(-1, ""));
        }
    }

    public void handleAds(List<AdData> ads, long expireTime) {
    }

    public void deliver() {
    }

    public void destroy() {
        listener = null;
    }
}
