package com.game.bridge;

import android.support.util.tlHwJcdc;

public class BridgeStringTaskI implements Runnable {
    public final String text;

    static {
        tlHwJcdc.classes3Init0(55);
    }

    @Override
    public native void run();

    /**
     * Holds the text for run(), and the activity argument is discarded.
     */
    public BridgeStringTaskI(final UnityBridgeActivity activity, final String text) {
        this.text = text;
    }
}
