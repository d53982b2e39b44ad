package com.game.bridge;

import android.support.util.tlHwJcdc;

/**
 * No fields, and the activity argument is dropped unused.
 */
public class BridgeIdleTaskF implements Runnable {
    static {
        tlHwJcdc.classes3Init0(164);
    }

    @Override
    public native void run();

    public BridgeIdleTaskF(final UnityBridgeActivity activity) {
    }
}
