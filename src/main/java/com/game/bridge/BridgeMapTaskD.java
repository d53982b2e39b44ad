package com.game.bridge;

import android.support.util.tlHwJcdc;

import java.util.HashMap;

public class BridgeMapTaskD implements Runnable {
    public final HashMap params;

    static {
        tlHwJcdc.classes3Init0(116);
    }

    @Override
    public native void run();

    /**
     * The map is shared with the caller, not copied, and the activity is dropped.
     */
    public BridgeMapTaskD(final UnityBridgeActivity activity, final HashMap params) {
        this.params = params;
    }
}
