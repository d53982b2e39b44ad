// Stand-in for the ad SDK's guarded init callback (not in the source): passes each result on to the wrapped callback, a throwing callback is caught.
package com.vivo.mobilead.utils;

import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.unified.base.VivoAdError;

public class SafeVInitCallback implements VInitCallback {
    private final VInitCallback callback;

    public SafeVInitCallback(VInitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void failed(VivoAdError adError) {
        if (callback != null) {
            try {
                callback.failed(adError);
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public void suceess() {
        if (callback != null) {
            try {
                callback.suceess();
            } catch (Throwable ignored) {
            }
        }
    }
}
