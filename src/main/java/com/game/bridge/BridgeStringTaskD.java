package com.game.bridge;

import android.support.util.tlHwJcdc;

public class BridgeStringTaskD implements Runnable {
    public final String text;

    static {
        tlHwJcdc.classes3Init0(438);
    }

    @Override
    public native void run();

    /**
     * The string is stored, and the activity reference is dropped at construction.
     */
    public BridgeStringTaskD(final UnityBridgeActivity activity, final String text) {
        this.text = text;
    }
}
