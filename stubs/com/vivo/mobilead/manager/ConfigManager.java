// Stand-in for the ad SDK's server-config store (not in the source): no server config arrives, so values stay at their defaults until set.
package com.vivo.mobilead.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.mobilead.model.CloseConfig;
import com.vivo.mobilead.model.ResponseModel;

import java.util.HashMap;
import java.util.Map;

public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private final Map<String, Integer> ints = new HashMap<>();
    private ResponseModel config;
    private CloseConfig closeConfig = new CloseConfig();
    private String smallCardConfig = "";
    private int smallCardInterval;
    private int reportFlags;
    private long appListCheckTime;
    private int cacheInterval;
    private long configTime = -1L;
    private int timeoutMillis;
    private boolean refreshNetwork;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public static SharedPreferences getPreferences() {
        Context context = GalbeTecHelper.from().getContext();
        return context == null ? null : context.getSharedPreferences("vivo_ad_config", Context.MODE_PRIVATE);
    }

    public synchronized int getInt(String key, int defValue) {
        Integer v = ints.get(key);
        return v == null ? defValue : v;
    }

    public synchronized void putInt(String key, int value) {
        ints.put(key, value);
    }

    public ResponseModel getConfig() { return config; }
    public void setConfig(ResponseModel config) { this.config = config; }
    public CloseConfig getCloseConfig() { return closeConfig; }
    public String getImei() { return ""; }
    public int getReportFlags() { return reportFlags; }
    public String getSmallCardConfig() { return smallCardConfig; }
    public void setSmallCardConfig(String config, int intervalSeconds) { this.smallCardConfig = config; this.smallCardInterval = intervalSeconds; }
    public int getSmallCardInterval() { return smallCardInterval; }
    public boolean isAdEnabled() { return true; }
    public boolean isCacheEnabled() { return false; }
    public boolean isCachePlayEnabled() { return false; }
    public boolean isVideoCacheEnabled() { return false; }
    public boolean needRefreshNetwork() { return refreshNetwork; }
    public void resetRefreshNetwork() { refreshNetwork = false; }
    public long getAppListCheckTime() { return appListCheckTime; }
    public void setAppListCheckTime(long time) { this.appListCheckTime = time; }
    public void setCacheInterval(int interval) { this.cacheInterval = interval; }
    public void setConfigTime(long time) { this.configTime = time; }
    public void setTimeoutMillis(int millis) { this.timeoutMillis = millis; }
}
