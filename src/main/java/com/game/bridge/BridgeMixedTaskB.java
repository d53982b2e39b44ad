package com.game.bridge;

import android.support.util.tlHwJcdc;

public class BridgeMixedTaskB implements Runnable {
    public final int firstNumber;
    public final int secondNumber;
    public final int thirdNumber;
    public final String text;

    static {
        tlHwJcdc.classes3Init0(89);
    }

    @Override
    public native void run();

    /**
     * Three ints, then a string, the same types as orderPay(int, int, int, String). The ints can
     * be swapped without the compiler noticing.
     */
    public BridgeMixedTaskB(final UnityBridgeActivity activity, final int firstNumber, final int secondNumber, final int thirdNumber, final String text) {
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
        this.thirdNumber = thirdNumber;
        this.text = text;
    }
}
