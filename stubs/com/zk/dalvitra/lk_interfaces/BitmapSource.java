// Stand-in for the bundled ad-creative SDK's bitmap interface (not in the source).
package com.zk.dalvitra.lk_interfaces;

import android.graphics.Bitmap;

public interface BitmapSource {
    int getWidth();

    int getHeight();

    Bitmap getBitmap();
}
