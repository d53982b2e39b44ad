// Stand-in for the ad SDK's privacy/permission detail activity (not in the source); starts nothing.
package com.vivo.mobilead.util.dialogactivity;

import android.content.Context;

import com.vivo.ad.model.AdData;

public class PrivacyPermissionActivity {
    public static void start(Context context, AdData adData, String adSource, int tabIndex) {
    }
}
