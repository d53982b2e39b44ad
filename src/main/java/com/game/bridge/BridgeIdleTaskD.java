package com.game.bridge;

import android.support.util.tlHwJcdc;

/**
 * Stateless Runnable whose constructor keeps nothing from its argument.
 */
public class BridgeIdleTaskD implements Runnable {
    static {
        tlHwJcdc.classes3Init0(347);
    }

    @Override
    public native void run();

    public BridgeIdleTaskD(final UnityBridgeActivity activity) {
    }
}
