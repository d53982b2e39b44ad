// Stands in for the ad SDK's plugin-host bridge factory: the SDK is bundled in the app, not loaded as a plugin.
package com.vivo.mobilead.bridge;

import android.content.ContentValues;

public class AppModule {
    private static final HostInterface BUNDLED = new HostInterface() {
        @Override
        public void touchUpdatePlugin() {
        }

        @Override
        public ContentValues getPluginInfo() {
            return new ContentValues();
        }

        @Override
        public boolean isPluginMode() {
            return false;
        }
    };

    public static HostInterface creeteHostInterface() {
        return BUNDLED;
    }
}
