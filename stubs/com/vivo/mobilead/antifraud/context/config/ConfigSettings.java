// Stand-in for the anti-fraud SDK's config refresh settings (not in the source).
package com.vivo.mobilead.antifraud.context.config;

public class ConfigSettings {
    private static final ConfigSettings INSTANCE = new ConfigSettings();
    private int cacheExpiration = -1;
    private int updateFrequency = -1;

    public static ConfigSettings getInstance() {
        return INSTANCE;
    }

    public void update(int cacheExpiration, int updateFrequency) {
        this.cacheExpiration = cacheExpiration;
        this.updateFrequency = updateFrequency;
    }

    public int getCacheExpiration() {
        return cacheExpiration;
    }

    public int getUpdateFrequency() {
        return updateFrequency;
    }
}
