package com.game.bridge;

import android.support.util.tlHwJcdc;

public class BridgeMixedTaskC implements Runnable {
    public final String text;
    public final int firstNumber;
    public final int secondNumber;
    public final int thirdNumber;

    static {
        tlHwJcdc.classes3Init0(730);
    }

    @Override
    public native void run();

    /**
     * A string, then three ints. Any reordering of the ints compiles, so callers must match the
     * field order exactly.
     */
    public BridgeMixedTaskC(final UnityBridgeActivity activity, final String text, final int firstNumber, final int secondNumber, final int thirdNumber) {
        this.text = text;
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
        this.thirdNumber = thirdNumber;
    }
}
