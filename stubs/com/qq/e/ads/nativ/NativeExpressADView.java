// Stand-in for the GDT ad SDK express view (outside SDK, not in the source).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {
    private NativeExpressMediaListener mediaListener;
    private int bidECPM;

    public NativeExpressADView(Context context) {
        super(context);
    }

    public void setBidECPM(int ecpm) {
        this.bidECPM = ecpm;
    }

    /**
     * Renders nothing and fires no callback, unlike the real view.
     */
    public void render() {
    }

    public void destroy() {
    }

    public void preloadVideo() {
    }

    public void setMediaListener(NativeExpressMediaListener listener) {
        this.mediaListener = listener;
    }
}
