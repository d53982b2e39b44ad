package com.game.bridge;

import android.support.util.tlHwJcdc;

public class BridgeIntTaskA implements Runnable {
    public final int number;

    static {
        tlHwJcdc.classes3Init0(507);
    }

    @Override
    public native void run();

    /**
     * Stores the int value, and the activity argument is not retained.
     */
    public BridgeIntTaskA(final UnityBridgeActivity activity, final int number) {
        this.number = number;
    }
}
