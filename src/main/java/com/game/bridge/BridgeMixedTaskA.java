package com.game.bridge;

import android.support.util.tlHwJcdc;

public class BridgeMixedTaskA implements Runnable {
    public final String firstText;
    public final int firstNumber;
    public final int secondNumber;
    public final String secondText;

    static {
        tlHwJcdc.classes3Init0(39);
    }

    @Override
    public native void run();

    /**
     * The order is text, int, int, text. Swapping the two ints, or the two strings, compiles
     * silently, so callers must keep this order.
     */
    public BridgeMixedTaskA(final UnityBridgeActivity activity, final String firstText, final int firstNumber, final int secondNumber, final String secondText) {
        this.firstText = firstText;
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
        this.secondText = secondText;
    }
}
