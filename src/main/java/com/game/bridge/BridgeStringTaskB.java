package com.game.bridge;

import android.support.util.tlHwJcdc;

public class BridgeStringTaskB implements Runnable {
    public final String text;

    static {
        tlHwJcdc.classes3Init0(127);
    }

    @Override
    public native void run();

    /**
     * Only the string survives construction, and the activity reference is discarded.
     */
    public BridgeStringTaskB(final UnityBridgeActivity activity, final String text) {
        this.text = text;
    }
}
