package com.game.bridge;

import android.support.util.tlHwJcdc;

public class BridgeFiveIntTask implements Runnable {
    public final String text;
    public final int firstNumber;
    public final int secondNumber;
    public final int thirdNumber;
    public final int fourthNumber;
    public final int fifthNumber;

    static {
        tlHwJcdc.classes3Init0(24);
    }

    @Override
    public native void run();

    /**
     * One string, then five ints, the same parameter types as the six-argument openYsAd. The ints
     * can be transposed without a compile error, and the activity is not stored.
     */
    public BridgeFiveIntTask(final UnityBridgeActivity activity, final String text, final int firstNumber, final int secondNumber, final int thirdNumber, final int fourthNumber, final int fifthNumber) {
        this.text = text;
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
        this.thirdNumber = thirdNumber;
        this.fourthNumber = fourthNumber;
        this.fifthNumber = fifthNumber;
    }
}
