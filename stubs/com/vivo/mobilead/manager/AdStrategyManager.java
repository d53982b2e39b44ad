// Stand-in for the ad SDK's ad strategy lookup (not in the source).
package com.vivo.mobilead.manager;

public class AdStrategyManager {
    private static final AdStrategyManager INSTANCE = new AdStrategyManager();

    public static AdStrategyManager getInstance() {
        return INSTANCE;
    }

    public int getStrategy(String key) {
        return 0;
    }
}
