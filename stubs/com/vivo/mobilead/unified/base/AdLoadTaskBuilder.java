// Stand-in for the ad SDK's template material download task (not in the source): there is no material server here, so running it reports a failure.
package com.vivo.mobilead.unified.base;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdError;
import com.vivo.mobilead.unified.base.listener.AdLoadListener;

public class AdLoadTaskBuilder implements Runnable {
    private AdData adData;
    private long timeout;
    private AdLoadListener listener;

    public static AdLoadTaskBuilder getInstance() {
        return new AdLoadTaskBuilder();
    }

    public AdLoadTaskBuilder setAdData(AdData adData) {
        this.adData = adData;
        return this;
    }

    public AdLoadTaskBuilder setTimeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    public AdLoadTaskBuilder setListener(AdLoadListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onAdFailed2(new AdError(-1, "", null, null));
        }
    }
}
