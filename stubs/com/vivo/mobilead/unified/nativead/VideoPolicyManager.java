// Stand-in for the ad SDK's video autoplay policy holder (not in the source).
package com.vivo.mobilead.unified.nativead;

public class VideoPolicyManager {
    private static final VideoPolicyManager INSTANCE = new VideoPolicyManager();
    private int videoPolicy;

    public static VideoPolicyManager getInstance() {
        return INSTANCE;
    }

    public void setVideoPolicy(int videoPolicy) {
        this.videoPolicy = videoPolicy;
    }

    public boolean isAutoPlay() {
        return videoPolicy == 1;
    }
}
