// Stand-in for the ad SDK's "go to ad" dialog activity (not in the source); starts nothing.
package com.vivo.mobilead.util.dialogactivity;

import android.content.Context;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;

public class GoToAdActivity {
    public static void start(Context context, AdData adData, String url, String broadcastType, AdWidgetClickListener clickListener) {
    }
}
