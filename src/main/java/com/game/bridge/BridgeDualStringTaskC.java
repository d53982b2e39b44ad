package com.game.bridge;

import android.support.util.tlHwJcdc;

public class BridgeDualStringTaskC implements Runnable {
    public final String firstText;
    public final String secondText;

    static {
        tlHwJcdc.classes3Init0(2);
    }

    @Override
    public native void run();

    /**
     * Holds two strings in order, and the activity passed in is not kept.
     */
    public BridgeDualStringTaskC(final UnityBridgeActivity activity, final String firstText, final String secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
