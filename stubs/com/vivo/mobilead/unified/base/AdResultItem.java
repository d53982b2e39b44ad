// Stand-in for the ad SDK's load strategy item (not in the source): holds the ad type and its timeout setting.
package com.vivo.mobilead.unified.base;

public class AdResultItem {
    public int adType;
    private int timeoutConfig;
    private boolean alternateMode;

    public AdResultItem(int adType, int timeoutConfig, boolean alternateMode) {
        this.adType = adType;
        this.timeoutConfig = timeoutConfig;
        this.alternateMode = alternateMode;
    }

    public int getTimeoutConfig() {
        return timeoutConfig;
    }

    public boolean isAlternateMode() {
        return alternateMode;
    }
}
