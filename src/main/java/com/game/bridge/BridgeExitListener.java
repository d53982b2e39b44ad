package com.game.bridge;

import app.ads.sdk.SdkNativeBridge;

import android.support.util.tlHwJcdc;

public class BridgeExitListener implements SdkNativeBridge.ExitListener {
    public final UnityBridgeActivity activity;

    static {
        tlHwJcdc.classes3Init0(794);
    }

    @Override
    public native void exit();

    /**
     * Keeps the activity, so it stays reachable as long as this listener is.
     */
    public BridgeExitListener(final UnityBridgeActivity activity) {
        this.activity = activity;
    }
}
