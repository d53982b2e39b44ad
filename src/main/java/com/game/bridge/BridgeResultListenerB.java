package com.game.bridge;

import app.ads.sdk.SdkManager2;

import android.support.util.tlHwJcdc;

/**
 * Callback for SdkManager2 results. The constructor drops its activity argument and stores
 * nothing.
 */
public class BridgeResultListenerB implements SdkManager2.ResultCallback {
    static {
        tlHwJcdc.classes3Init0(446);
    }

    @Override
    public native void onResult(boolean success, String message);

    public BridgeResultListenerB(final UnityBridgeActivity activity) {
    }
}
