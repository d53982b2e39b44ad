package com.game.bridge;

import android.support.util.tlHwJcdc;

public class BridgeIntStringTaskA implements Runnable {
    public final int number;
    public final String text;

    static {
        tlHwJcdc.classes3Init0(662);
    }

    @Override
    public native void run();

    /**
     * Number first, then text, the reverse of BridgeStringIntTaskA. The activity is not kept.
     */
    public BridgeIntStringTaskA(final UnityBridgeActivity activity, final int number, final String text) {
        this.number = number;
        this.text = text;
    }
}
