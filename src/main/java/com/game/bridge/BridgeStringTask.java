package com.game.bridge;

import android.support.util.tlHwJcdc;

/**
 * Holds one string for run(), and the activity argument is never stored.
 */
public class BridgeStringTask implements Runnable {
    public final String text;

    static {
        tlHwJcdc.classes3Init0(1017);
    }

    @Override
    public native void run();

    public BridgeStringTask(final UnityBridgeActivity activity, final String text) {
        this.text = text;
    }
}
