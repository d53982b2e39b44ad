package com.game.bridge;

import android.support.util.tlHwJcdc;

/**
 * No fields, so the activity argument is ignored and run() has no state.
 */
public class BridgeIdleTask implements Runnable {
    static {
        tlHwJcdc.classes3Init0(320);
    }

    @Override
    public native void run();

    public BridgeIdleTask(final UnityBridgeActivity activity) {
    }
}
