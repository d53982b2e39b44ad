// Stand-in for the ad SDK's public float icon ad (not in the source): there is no ad server here, so loading reports a failure.
package com.vivo.mobilead.unified.icon;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoFloatIconAdPlugin {
    private final Activity context;
    private final AdParams params;
    private final UnifiedVivoFloatIconAdListener listener;

    public UnifiedVivoFloatIconAdPlugin(Activity context, AdParams params, UnifiedVivoFloatIconAdListener listener) {
        this.context = context;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            // The failure arrives inside the loadAd call itself, while the SDK calls back only
            // after a network request.
            listener.onAdFailed(new VivoAdError(-1, ""));
        }
    }

    public void destroy() {
    }

    public void showAd(Activity activity) {
    }

    public void showAd(Activity activity, int x, int y) {
    }
}
