package com.game.bridge;

import android.support.util.tlHwJcdc;

/**
 * No state at all, and the constructor's activity argument goes unused.
 */
public class BridgeIdleTaskC implements Runnable {
    static {
        tlHwJcdc.classes3Init0(514);
    }

    @Override
    public native void run();

    public BridgeIdleTaskC(final UnityBridgeActivity activity) {
    }
}
