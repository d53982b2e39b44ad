/*
 * Holds a NativeAdBridge and an AdParam captured at construction, so the native onClose can act on
 * both when the CloseCallback fires.
 */
package app.ad.nativead;

import ad.agent.AdParam;
import app.ad.view.CloseCallback;

import android.support.util.tlHwJcdc;

public class CloseListener implements CloseCallback {
    public final NativeAdBridge bridge;
    public final AdParam adParam;

    static {
        tlHwJcdc.classes3Init0(701);
    }

    public CloseListener(NativeAdBridge bridge, AdParam adParam) {
        this.bridge = bridge;
        this.adParam = adParam;
    }

    @Override
    public native void onClose();
}
