package com.game.bridge;

import android.support.util.tlHwJcdc;

/**
 * Stateless Runnable, and its activity argument is not retained.
 */
public class BridgeIdleTaskG implements Runnable {
    static {
        tlHwJcdc.classes3Init0(241);
    }

    @Override
    public native void run();

    public BridgeIdleTaskG(final UnityBridgeActivity activity) {
    }
}
