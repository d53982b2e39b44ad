// Stand-in for the ad SDK's end-card image cache (not in the source): it keeps the application context and caches nothing.
package com.vivo.ad.endcard.widget;

import android.content.Context;

public class ImageCache {
    private final Context context;

    public ImageCache(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }
}
