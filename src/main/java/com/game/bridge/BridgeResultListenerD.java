package com.game.bridge;

import app.ads.sdk.SdkNativeBridge;

import android.support.util.tlHwJcdc;

/**
 * Result callback with no fields, and the constructor discards the activity.
 */
public class BridgeResultListenerD implements SdkNativeBridge.ResultCallback {
    static {
        tlHwJcdc.classes3Init0(322);
    }

    @Override
    public native void onResult(boolean success, String message);

    public BridgeResultListenerD(final UnityBridgeActivity activity) {
    }
}
