package com.game.bridge;

import android.support.util.tlHwJcdc;

public class BridgeOrderTaskB implements Runnable {
    public final int firstNumber;
    public final int secondNumber;
    public final String firstText;
    public final String secondText;
    public final int thirdNumber;
    public final String thirdText;
    public final String fourthText;
    public final String fifthText;
    public final String sixthText;

    static {
        tlHwJcdc.classes3Init0(443);
    }

    @Override
    public native void run();

    /**
     * Same types, in order, as the nine-argument orderPay that starts with int payId. The compiler
     * treats the three ints, and the six strings, as interchangeable, so keep the order. The
     * activity is not stored.
     */
    public BridgeOrderTaskB(final UnityBridgeActivity activity, final int firstNumber, final int secondNumber, final String firstText, final String secondText, final int thirdNumber, final String thirdText, final String fourthText, final String fifthText, final String sixthText) {
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdNumber = thirdNumber;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
    }
}
