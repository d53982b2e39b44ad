package com.game.bridge;

import android.support.util.tlHwJcdc;

/**
 * No state is kept, and the activity argument is ignored.
 */
public class BridgeIdleTaskL implements Runnable {
    static {
        tlHwJcdc.classes3Init0(892);
    }

    @Override
    public native void run();

    public BridgeIdleTaskL(final UnityBridgeActivity activity) {
    }
}
