// Stand-in for the ad SDK's exposure callback (not in the source).
package com.vivo.mobilead.unified.base.listener;

public interface ExposureListener {
    void onExposure();
}
