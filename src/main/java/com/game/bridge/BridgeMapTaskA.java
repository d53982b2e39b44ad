package com.game.bridge;

import android.support.util.tlHwJcdc;

import java.util.HashMap;

public class BridgeMapTaskA implements Runnable {
    public final HashMap params;

    static {
        tlHwJcdc.classes3Init0(38);
    }

    @Override
    public native void run();

    /**
     * Keeps the caller's map itself, not a copy, so later edits reach run().
     */
    public BridgeMapTaskA(final UnityBridgeActivity activity, final HashMap params) {
        this.params = params;
    }
}
