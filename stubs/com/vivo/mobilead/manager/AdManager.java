// Stand-in for the ad SDK's app-store download service (not in the source): the service is absent.
package com.vivo.mobilead.manager;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public boolean isReady() {
        return false;
    }
}
