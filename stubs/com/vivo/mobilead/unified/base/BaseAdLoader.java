// Stand-in for the ad SDK's base ad loader (not in the source): holds what the loaders read; no server config, so no event records.
package com.vivo.mobilead.unified.base;

import android.content.Context;

import com.vivo.ad.model.EventRecord;
import com.vivo.mobilead.unified.base.callback.BaseAdListener;

import java.util.HashMap;

public abstract class BaseAdLoader {
    protected Context context;
    protected AdParams params;
    protected BaseAdListener listener;
    protected HashMap<Integer, EventRecord> eventRecords = new HashMap<>();
    protected HashMap<Integer, String> reportParams = new HashMap<>();
    protected String requestToken;
    protected String token;
    protected int source;

    public BaseAdLoader(Context context, AdParams params, BaseAdListener listener) {
        this.context = context;
        this.params = params;
        this.listener = listener;
    }

    public abstract void loadAds(AdResultItem adResultItem);
}
