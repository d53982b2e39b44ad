package com.game.bridge;

import app.ads.sdk.SdkNativeBridge;

import android.support.util.tlHwJcdc;

/**
 * SdkNativeBridge result callback that keeps no reference to the activity passed in.
 */
public class BridgeResultListenerA implements SdkNativeBridge.ResultCallback {
    static {
        tlHwJcdc.classes3Init0(145);
    }

    @Override
    public native void onResult(boolean success, String message);

    public BridgeResultListenerA(final UnityBridgeActivity activity) {
    }
}
