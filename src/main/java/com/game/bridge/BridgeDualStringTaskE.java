package com.game.bridge;

import android.support.util.tlHwJcdc;

public class BridgeDualStringTaskE implements Runnable {
    public final String firstText;
    public final String secondText;

    static {
        tlHwJcdc.classes3Init0(95);
    }

    @Override
    public native void run();

    /**
     * Keeps both strings as given, and no reference to the activity remains.
     */
    public BridgeDualStringTaskE(final UnityBridgeActivity activity, final String firstText, final String secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
