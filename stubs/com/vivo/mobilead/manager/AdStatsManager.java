// Stand-in for the ad SDK's ad stats lookup (not in the source).
package com.vivo.mobilead.manager;

public class AdStatsManager {
    private static final AdStatsManager INSTANCE = new AdStatsManager();

    public static AdStatsManager getInstance() {
        return INSTANCE;
    }

    public int getStats(String key) {
        return 0;
    }
}
