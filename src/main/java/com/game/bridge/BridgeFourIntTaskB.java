package com.game.bridge;

import android.support.util.tlHwJcdc;

public class BridgeFourIntTaskB implements Runnable {
    public final String text;
    public final int firstNumber;
    public final int secondNumber;
    public final int thirdNumber;
    public final int fourthNumber;

    static {
        tlHwJcdc.classes3Init0(66);
    }

    @Override
    public native void run();

    /**
     * Same shape as BridgeFourIntTaskA: one string, then four ints whose order the compiler cannot
     * check. The activity is not retained.
     */
    public BridgeFourIntTaskB(final UnityBridgeActivity activity, final String text, final int firstNumber, final int secondNumber, final int thirdNumber, final int fourthNumber) {
        this.text = text;
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
        this.thirdNumber = thirdNumber;
        this.fourthNumber = fourthNumber;
    }
}
