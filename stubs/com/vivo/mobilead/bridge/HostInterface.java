// Stand-in for the ad SDK's plugin host bridge (not in the source): no host plugin is present.
package com.vivo.mobilead.bridge;

import android.content.ContentValues;

public interface HostInterface {
    void touchUpdatePlugin();

    ContentValues getPluginInfo();

    boolean isPluginMode();
}
