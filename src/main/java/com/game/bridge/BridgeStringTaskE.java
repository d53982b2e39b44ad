package com.game.bridge;

import android.support.util.tlHwJcdc;

public class BridgeStringTaskE implements Runnable {
    public final String text;

    static {
        tlHwJcdc.classes3Init0(259);
    }

    @Override
    public native void run();

    /**
     * Keeps only the text, and the activity argument is not stored.
     */
    public BridgeStringTaskE(final UnityBridgeActivity activity, final String text) {
        this.text = text;
    }
}
