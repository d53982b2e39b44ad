package com.game.bridge;

import android.support.util.tlHwJcdc;

public class BridgeStringTaskF implements Runnable {
    public final String text;

    static {
        tlHwJcdc.classes3Init0(848);
    }

    @Override
    public native void run();

    /**
     * Holds one string, and the activity argument is not kept.
     */
    public BridgeStringTaskF(final UnityBridgeActivity activity, final String text) {
        this.text = text;
    }
}
