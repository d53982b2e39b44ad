// Stand-in for the union pay/login SDK's channel/settings store (com.vivo.unionsdk, not in the source): keeps its values in SharedPreferences.
package com.vivo.unionsdk;

import android.content.Context;
import android.content.SharedPreferences;

public final class ChannelStore {
    private static ChannelStore instance;
    private final SharedPreferences prefs;

    private ChannelStore(Context context) {
        prefs = context.getSharedPreferences("union_channel_store", Context.MODE_PRIVATE);
    }

    public static synchronized ChannelStore getInstance(Context context) {
        if (instance == null) {
            instance = new ChannelStore(context.getApplicationContext());
        }
        return instance;
    }

    public String getChannelInfo() {
        return prefs.getString("channelInfo", null);
    }

    public void saveChannelInfo(String channelInfo) {
        prefs.edit().putString("channelInfo", channelInfo).apply();
    }

    public int getStatus() {
        return prefs.getInt("status", 0);
    }

    public void setStatus(int status) {
        prefs.edit().putInt("status", status).apply();
    }

    public long getLastSyncTime() {
        return prefs.getLong("lastSyncTime", 0L);
    }

    public void setLastSyncTime(long time) {
        prefs.edit().putLong("lastSyncTime", time).apply();
    }

    public boolean getBoolean(String key, boolean fallback) {
        return prefs.getBoolean(key, fallback);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getFlag(String key) {
        return prefs.getBoolean("flag_" + key, false);
    }

    public void setFlag(String key, boolean flag) {
        prefs.edit().putBoolean("flag_" + key, flag).apply();
    }

    public String loadUuid() {
        return prefs.getString("uuid", null);
    }

    public void saveUuid(String uuid) {
        prefs.edit().putString("uuid", uuid).apply();
    }

    public String getUnionId() {
        return prefs.getString("unionId", "");
    }
}
