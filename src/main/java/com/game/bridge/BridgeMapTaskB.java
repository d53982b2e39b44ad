package com.game.bridge;

import android.support.util.tlHwJcdc;

import java.util.HashMap;

public class BridgeMapTaskB implements Runnable {
    public final HashMap params;

    static {
        tlHwJcdc.classes3Init0(160);
    }

    @Override
    public native void run();

    /**
     * Keeps the caller's map by reference, so edits after construction are visible.
     */
    public BridgeMapTaskB(final UnityBridgeActivity activity, final HashMap params) {
        this.params = params;
    }
}
