// Stand-in for the ad SDK's rotation event callback (not in the source).
package com.vivo.mobilead.unified.base.floatview;

public interface AdEventListener {
    void onAdShown(int showCount, String adId, String title);

    void onAdReleased(int position);

    void onRotationEnd(int showCount, boolean visible);

    void onEvent(String scene, String tag);
}
