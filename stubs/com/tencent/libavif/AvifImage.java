// Stand-in for the outside AVIF decoder's frame (JNI, not in the source): it holds no pixels.
package com.tencent.libavif;

import android.graphics.Bitmap;

public class AvifImage {
    public Bitmap getBitmap(boolean copy) {
        return null;
    }

    public void destroy() {
    }
}
