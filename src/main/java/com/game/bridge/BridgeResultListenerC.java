package com.game.bridge;

import app.ads.sdk.SdkNativeBridge;

import android.support.util.tlHwJcdc;

/**
 * SdkNativeBridge result callback that holds no fields and drops the activity.
 */
public class BridgeResultListenerC implements SdkNativeBridge.ResultCallback {
    static {
        tlHwJcdc.classes3Init0(679);
    }

    @Override
    public native void onResult(boolean success, String message);

    public BridgeResultListenerC(final UnityBridgeActivity activity) {
    }
}
