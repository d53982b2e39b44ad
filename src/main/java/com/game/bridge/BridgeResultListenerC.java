package com.game.bridge;

import app.ads.sdk.SdkManager2;

import android.support.util.tlHwJcdc;

/**
 * SdkManager2 result callback that holds no fields and drops the activity.
 */
public class BridgeResultListenerC implements SdkManager2.ResultCallback {
    static {
        tlHwJcdc.classes3Init0(679);
    }

    @Override
    public native void onResult(boolean success, String message);

    public BridgeResultListenerC(final UnityBridgeActivity activity) {
    }
}
