package com.game.bridge;

import android.support.util.tlHwJcdc;

public class BridgeStringTaskJ implements Runnable {
    public final String text;

    static {
        tlHwJcdc.classes3Init0(578);
    }

    @Override
    public native void run();

    /**
     * Only the string is kept, and the activity argument is dropped.
     */
    public BridgeStringTaskJ(final UnityBridgeActivity activity, final String text) {
        this.text = text;
    }
}
