package com.game.bridge;

import android.support.util.tlHwJcdc;

public class BridgeDualStringTaskG implements Runnable {
    public final String firstText;
    public final String secondText;

    static {
        tlHwJcdc.classes3Init0(784);
    }

    @Override
    public native void run();

    /**
     * Two strings kept in order. A swap would compile, since both are String.
     */
    public BridgeDualStringTaskG(final UnityBridgeActivity activity, final String firstText, final String secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
