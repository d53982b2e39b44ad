package com.game.bridge;

import android.support.util.tlHwJcdc;

/**
 * No state, so the constructor ignores the activity passed in.
 */
public class BridgeIdleTaskH implements Runnable {
    static {
        tlHwJcdc.classes3Init0(217);
    }

    @Override
    public native void run();

    public BridgeIdleTaskH(final UnityBridgeActivity activity) {
    }
}
