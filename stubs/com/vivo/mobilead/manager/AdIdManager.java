// Stand-in for the ad SDK's ad id state lookup (not in the source).
package com.vivo.mobilead.manager;

public class AdIdManager {
    private static final AdIdManager INSTANCE = new AdIdManager();

    public static AdIdManager getInstance() {
        return INSTANCE;
    }

    public int getStatus(String key) {
        return 0;
    }

    public int getState(String key) {
        return 0;
    }
}
