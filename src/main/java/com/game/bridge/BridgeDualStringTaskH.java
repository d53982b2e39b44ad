package com.game.bridge;

import android.support.util.tlHwJcdc;

public class BridgeDualStringTaskH implements Runnable {
    public final String firstText;
    public final String secondText;

    static {
        tlHwJcdc.classes3Init0(169);
    }

    @Override
    public native void run();

    /**
     * Stores both strings in constructor order, and the activity is not retained.
     */
    public BridgeDualStringTaskH(final UnityBridgeActivity activity, final String firstText, final String secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
