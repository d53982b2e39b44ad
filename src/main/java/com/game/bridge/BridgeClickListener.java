package com.game.bridge;

import android.support.util.tlHwJcdc;
import android.view.View;

public class BridgeClickListener implements View.OnClickListener {
    public final UnityBridgeActivity activity;

    static {
        tlHwJcdc.classes3Init0(693);
    }

    @Override
    public native void onClick(final View view);

    /**
     * Holds a strong reference, so the activity stays reachable as long as this listener does.
     */
    public BridgeClickListener(final UnityBridgeActivity activity) {
        this.activity = activity;
    }
}
