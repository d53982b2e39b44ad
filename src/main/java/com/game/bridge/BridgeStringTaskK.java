package com.game.bridge;

import android.support.util.tlHwJcdc;

public class BridgeStringTaskK implements Runnable {
    public final String text;

    static {
        tlHwJcdc.classes3Init0(682);
    }

    @Override
    public native void run();

    /**
     * Keeps the text only, and the activity is not stored.
     */
    public BridgeStringTaskK(final UnityBridgeActivity activity, final String text) {
        this.text = text;
    }
}
