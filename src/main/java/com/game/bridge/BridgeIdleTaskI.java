package com.game.bridge;

import android.support.util.tlHwJcdc;

/**
 * Stateless, so nothing passed to the constructor is stored.
 */
public class BridgeIdleTaskI implements Runnable {
    static {
        tlHwJcdc.classes3Init0(676);
    }

    @Override
    public native void run();

    public BridgeIdleTaskI(final UnityBridgeActivity activity) {
    }
}
