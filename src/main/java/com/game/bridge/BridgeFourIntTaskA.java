package com.game.bridge;

import android.support.util.tlHwJcdc;

public class BridgeFourIntTaskA implements Runnable {
    public final String text;
    public final int firstNumber;
    public final int secondNumber;
    public final int thirdNumber;
    public final int fourthNumber;

    static {
        tlHwJcdc.classes3Init0(934);
    }

    @Override
    public native void run();

    /**
     * A string, then four ints, matching the five-argument openAd and openYsAd. The ints can be
     * transposed without a compile error.
     */
    public BridgeFourIntTaskA(final UnityBridgeActivity activity, final String text, final int firstNumber, final int secondNumber, final int thirdNumber, final int fourthNumber) {
        this.text = text;
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
        this.thirdNumber = thirdNumber;
        this.fourthNumber = fourthNumber;
    }
}
