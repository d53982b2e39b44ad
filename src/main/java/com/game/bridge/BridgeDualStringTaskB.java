package com.game.bridge;

import android.support.util.tlHwJcdc;

public class BridgeDualStringTaskB implements Runnable {
    public final String firstText;
    public final String secondText;

    static {
        tlHwJcdc.classes3Init0(13);
    }

    @Override
    public native void run();

    /**
     * Stores the two strings as given, and the activity parameter is not kept anywhere.
     */
    public BridgeDualStringTaskB(final UnityBridgeActivity activity, final String firstText, final String secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
