// Stand-in for the ad SDK's plugin bridge callbacks (not in the source).
package com.vivo.mobilead.bridge;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public interface PluginInterface {
    interface OnPluginUpdateListener {
        void onSuccess(String pluginInfo);

        void onFailure(int code, String message);
    }

    File downloadPlugin(Context context, String url, String path, String md5, PluginDownloadListener listener);

    void queryNetWorkUpdate(int fromWhere, int type, OnPluginUpdateListener listener);

    void reportPlugin(String key, HashMap<String, String> params);

    void reportPlugin(Map<String, String> params);
}
