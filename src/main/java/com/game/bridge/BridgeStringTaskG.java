package com.game.bridge;

import android.support.util.tlHwJcdc;

public class BridgeStringTaskG implements Runnable {
    public final String text;

    static {
        tlHwJcdc.classes3Init0(509);
    }

    @Override
    public native void run();

    /**
     * Only the text is stored, and the activity is discarded.
     */
    public BridgeStringTaskG(final UnityBridgeActivity activity, final String text) {
        this.text = text;
    }
}
