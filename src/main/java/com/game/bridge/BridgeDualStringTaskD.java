package com.game.bridge;

import android.support.util.tlHwJcdc;

public class BridgeDualStringTaskD implements Runnable {
    public final String firstText;
    public final String secondText;

    static {
        tlHwJcdc.classes3Init0(595);
    }

    @Override
    public native void run();

    /**
     * Two strings kept in constructor order. Swapping them compiles silently, since both are
     * String.
     */
    public BridgeDualStringTaskD(final UnityBridgeActivity activity, final String firstText, final String secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
