package com.game.bridge;

import app.ads.sdk.SdkManager2;

import android.support.util.tlHwJcdc;

/**
 * SdkManager2 result callback that keeps no reference to the activity passed in.
 */
public class BridgeResultListenerA implements SdkManager2.ResultCallback {
    static {
        tlHwJcdc.classes3Init0(145);
    }

    @Override
    public native void onResult(boolean success, String message);

    public BridgeResultListenerA(final UnityBridgeActivity activity) {
    }
}
