package com.game.bridge;

import android.support.util.tlHwJcdc;

/**
 * Stateless Runnable, and its activity argument is unused.
 */
public class BridgeIdleTaskK implements Runnable {
    static {
        tlHwJcdc.classes3Init0(225);
    }

    @Override
    public native void run();

    public BridgeIdleTaskK(final UnityBridgeActivity activity) {
    }
}
