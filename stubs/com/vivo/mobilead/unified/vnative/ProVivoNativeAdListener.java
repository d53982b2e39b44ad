// Stand-in for the ad SDK's public native ad callback (not in the source).
package com.vivo.mobilead.unified.vnative;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface ProVivoNativeAdListener {
    void onAdFailed(VivoAdError error);
}
