// Stand-in for the bundled ad-creative SDK's engine wrapper (not in the source): holds the bitmap-load listener it is given.
package com.zk.dalvitra.lk_sdkwrapper;

import com.zk.dalvitra.lk_interfaces.BitmapSource;

public class EngineWrapper {
    public interface BitmapLoadListener {
        void onBitmapLoaded(BitmapSource bitmap);
    }

    public BitmapLoadListener bitmapLoadListener;

    public BitmapLoadListener getBitmapLoadListener() {
        return bitmapLoadListener;
    }

    public void setBitmapLoadListener(BitmapLoadListener listener) {
        this.bitmapLoadListener = listener;
    }
}
