// Stand-in for the ad SDK's ad policy lookup (not in the source).
package com.vivo.mobilead.manager;

import com.vivo.ad.model.AdData;

public class AdPolicyManager {
    private static final AdPolicyManager INSTANCE = new AdPolicyManager();

    public static AdPolicyManager getInstance() {
        return INSTANCE;
    }

    public boolean isPreloadRequired(AdData adData) {
        return false;
    }

    public int getScore(String key) {
        return 0;
    }

    public int getPolicy(String key) {
        return 0;
    }

    public int getStatus(String key) {
        return 0;
    }

    public int lookup(String key) {
        return 0;
    }
}
