// Stand-in for the ad-plugin SDK's plugin application (com.vivo.adloadsdk.activity, not in the source).
package com.vivo.adloadsdk.activity;

import android.app.Application;

public class PluginApplication extends Application {
}
