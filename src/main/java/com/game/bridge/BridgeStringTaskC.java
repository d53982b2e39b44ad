package com.game.bridge;

import android.support.util.tlHwJcdc;

public class BridgeStringTaskC implements Runnable {
    public final String text;

    static {
        tlHwJcdc.classes3Init0(143);
    }

    @Override
    public native void run();

    /**
     * Keeps the text for run(), and the activity argument is not retained.
     */
    public BridgeStringTaskC(final UnityBridgeActivity activity, final String text) {
        this.text = text;
    }
}
