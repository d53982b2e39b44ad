package com.game.bridge;

import android.support.util.tlHwJcdc;

public class BridgeDualStringTaskI implements Runnable {
    public final String firstText;
    public final String secondText;

    static {
        tlHwJcdc.classes3Init0(1019);
    }

    @Override
    public native void run();

    /**
     * Both strings are stored as given and in order. A swap would still compile, and the activity
     * is dropped.
     */
    public BridgeDualStringTaskI(final UnityBridgeActivity activity, final String firstText, final String secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
