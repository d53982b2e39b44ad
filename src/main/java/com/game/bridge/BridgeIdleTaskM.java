package com.game.bridge;

import android.support.util.tlHwJcdc;

/**
 * Stateless, so the activity passed to the constructor is not kept.
 */
public class BridgeIdleTaskM implements Runnable {
    static {
        tlHwJcdc.classes3Init0(521);
    }

    @Override
    public native void run();

    public BridgeIdleTaskM(final UnityBridgeActivity activity) {
    }
}
