// Stand-in for the ad SDK's plugin bridge callbacks (not in the source).
package com.vivo.mobilead.bridge;

public interface PluginInterface {
    interface OnPluginUpdateListener {
        void onSuccess(String pluginInfo);

        void onFailure(int code, String message);
    }
}
