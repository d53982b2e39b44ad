// Stand-in for the ad SDK's ad loader result callback (not in the source).
package com.vivo.mobilead.unified.base.callback;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface BaseAdListener {
    void onAdReady();

    void onAdFailed(VivoAdError error);
}
