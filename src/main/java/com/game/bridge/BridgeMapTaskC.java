package com.game.bridge;

import android.support.util.tlHwJcdc;

import java.util.HashMap;

public class BridgeMapTaskC implements Runnable {
    public final int number;
    public final HashMap params;

    static {
        tlHwJcdc.classes3Init0(774);
    }

    @Override
    public native void run();

    /**
     * Keeps the int and the caller's map itself, so edits to that map after construction reach
     * run().
     */
    public BridgeMapTaskC(final UnityBridgeActivity activity, final int number, final HashMap params) {
        this.number = number;
        this.params = params;
    }
}
