// Stand-in for the ad SDK's exit-float ad manager (not in the source): it would load ads from the server; here it only keeps whether an ad is known.
package com.vivo.mobilead.unified.exitFloat;

public class UnifiedVivoExitFloadAdManager {
    private static final UnifiedVivoExitFloadAdManager INSTANCE = new UnifiedVivoExitFloadAdManager();
    private boolean hasAd;

    public static UnifiedVivoExitFloadAdManager from() {
        return INSTANCE;
    }

    public void loadAd() {
    }

    public void setHasAd(boolean hasAd) {
        this.hasAd = hasAd;
    }

    public boolean hasAd() {
        return hasAd;
    }
}
