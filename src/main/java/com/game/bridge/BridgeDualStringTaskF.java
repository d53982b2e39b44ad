package com.game.bridge;

import android.support.util.tlHwJcdc;

public class BridgeDualStringTaskF implements Runnable {
    public final String firstText;
    public final String secondText;

    static {
        tlHwJcdc.classes3Init0(112);
    }

    @Override
    public native void run();

    /**
     * Stores the two strings in order, and the activity parameter is dropped.
     */
    public BridgeDualStringTaskF(final UnityBridgeActivity activity, final String firstText, final String secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
