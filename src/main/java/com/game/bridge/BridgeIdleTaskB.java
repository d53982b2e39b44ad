package com.game.bridge;

import android.support.util.tlHwJcdc;

/**
 * Stateless Runnable, since nothing from the constructor, activity included, is kept.
 */
public class BridgeIdleTaskB implements Runnable {
    static {
        tlHwJcdc.classes3Init0(747);
    }

    @Override
    public native void run();

    public BridgeIdleTaskB(final UnityBridgeActivity activity) {
    }
}
