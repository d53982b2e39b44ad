package com.game.bridge;

import android.support.util.tlHwJcdc;

public class BridgeStringIntTaskA implements Runnable {
    public final String text;
    public final int number;

    static {
        tlHwJcdc.classes3Init0(895);
    }

    @Override
    public native void run();

    /**
     * Text first, then the number. The activity argument is accepted but never stored.
     */
    public BridgeStringIntTaskA(final UnityBridgeActivity activity, final String text, final int number) {
        this.text = text;
        this.number = number;
    }
}
