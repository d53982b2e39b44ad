// Stand-in for the ad SDK's bitmap load callback (not in the source).
package com.vivo.mobilead.unified.base.listener;

import android.graphics.Bitmap;

public interface BitmapLoadListener {
    void onBitmapLoaded(String url, Bitmap bitmap);
}
