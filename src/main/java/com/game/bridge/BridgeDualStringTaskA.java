package com.game.bridge;

import android.support.util.tlHwJcdc;

public class BridgeDualStringTaskA implements Runnable {
    public final String firstText;
    public final String secondText;

    static {
        tlHwJcdc.classes3Init0(781);
    }

    @Override
    public native void run();

    /**
     * Keeps both strings in constructor order. Swapping them would still compile, since both are
     * String.
     */
    public BridgeDualStringTaskA(final UnityBridgeActivity activity, final String firstText, final String secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
