package com.game.bridge;

import android.support.util.tlHwJcdc;

public class BridgeStringTaskH implements Runnable {
    public final String text;

    static {
        tlHwJcdc.classes3Init0(21);
    }

    @Override
    public native void run();

    /**
     * Keeps the string only, and the activity reference is not stored.
     */
    public BridgeStringTaskH(final UnityBridgeActivity activity, final String text) {
        this.text = text;
    }
}
