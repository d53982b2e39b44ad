package com.game.bridge;

import android.support.util.tlHwJcdc;

public class BridgeMixedTaskE implements Runnable {
    public final int firstNumber;
    public final int secondNumber;
    public final String text;

    static {
        tlHwJcdc.classes3Init0(707);
    }

    @Override
    public native void run();

    /**
     * Two ints, then a string, the types of orderPay(int, int, String). Swapping the ints compiles
     * unnoticed.
     */
    public BridgeMixedTaskE(final UnityBridgeActivity activity, final int firstNumber, final int secondNumber, final String text) {
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
        this.text = text;
    }
}
