package com.game.bridge;

import app.ads.sdk.SdkNativeBridge;

import android.support.util.tlHwJcdc;

/**
 * Callback for SdkNativeBridge results. The constructor drops its activity argument and stores
 * nothing.
 */
public class BridgeResultListenerB implements SdkNativeBridge.ResultCallback {
    static {
        tlHwJcdc.classes3Init0(446);
    }

    @Override
    public native void onResult(boolean success, String message);

    public BridgeResultListenerB(final UnityBridgeActivity activity) {
    }
}
