package com.game.bridge;

import android.support.util.tlHwJcdc;

public class BridgeMixedTaskD implements Runnable {
    public final String firstText;
    public final int number;
    public final String secondText;

    static {
        tlHwJcdc.classes3Init0(941);
    }

    @Override
    public native void run();

    /**
     * Same types as orderPay(String, int, String). The two strings can swap without a compile
     * error.
     */
    public BridgeMixedTaskD(final UnityBridgeActivity activity, final String firstText, final int number, final String secondText) {
        this.firstText = firstText;
        this.number = number;
        this.secondText = secondText;
    }
}
