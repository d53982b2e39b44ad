// Stand-in for the ad SDK's public small-card listener (not in the source).
package com.vivo.mobilead.small;

public interface VivoNativeSmallCardListener {
    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdClose();
}
