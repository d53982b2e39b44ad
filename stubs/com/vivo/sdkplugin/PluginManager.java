// Stand-in for the pay/login SDK plugin's manager (com.vivo.sdkplugin, not in the source): anti-addiction is a server check, absent here, so it does nothing.
package com.vivo.sdkplugin;

import android.content.Context;

public final class PluginManager {
    private static final PluginManager INSTANCE = new PluginManager();

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    public void handleAntiAddiction(Context context, String price, boolean isCharge) {
    }
}
