package com.game.bridge;

import app.ads.sdk.SdkManager2;

import android.support.util.tlHwJcdc;

public class BridgeExitListener implements SdkManager2.ExitListener {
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
