// Stand-in for the ad SDK's mini-program host check (not in the source): the other app is not queried, it answers as absent.
package com.vivo.mobilead.manager;

import android.content.Context;

public class WxAppManager {
    private static WxAppManager instance;

    public static synchronized WxAppManager getInstance(Context context) {
        if (instance == null) {
            instance = new WxAppManager();
        }
        return instance;
    }

    public boolean isInstalled(String appId) {
        return false;
    }
}
