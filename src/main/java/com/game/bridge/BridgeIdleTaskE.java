package com.game.bridge;

import android.support.util.tlHwJcdc;

/**
 * Stateless, so the activity given to the constructor is not kept.
 */
public class BridgeIdleTaskE implements Runnable {
    static {
        tlHwJcdc.classes3Init0(137);
    }

    @Override
    public native void run();

    public BridgeIdleTaskE(final UnityBridgeActivity activity) {
    }
}
