package com.game.bridge;

import android.support.util.tlHwJcdc;

/**
 * No fields, and the activity argument is never stored.
 */
public class BridgeIdleTaskJ implements Runnable {
    static {
        tlHwJcdc.classes3Init0(529);
    }

    @Override
    public native void run();

    public BridgeIdleTaskJ(final UnityBridgeActivity activity) {
    }
}
