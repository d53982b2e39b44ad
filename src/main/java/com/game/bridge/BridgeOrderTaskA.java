package com.game.bridge;

import android.support.util.tlHwJcdc;

public class BridgeOrderTaskA implements Runnable {
    public final String firstText;
    public final int firstNumber;
    public final String secondText;
    public final String thirdText;
    public final int secondNumber;
    public final String fourthText;
    public final String fifthText;
    public final String sixthText;

    static {
        tlHwJcdc.classes3Init0(328);
    }

    @Override
    public native void run();

    /**
     * Same parameter types, in order, as orderPay(String, int, String, String, int, String,
     * String, String). Adjacent strings, or the two ints, can swap without a compile error. The
     * activity is dropped.
     */
    public BridgeOrderTaskA(final UnityBridgeActivity activity, final String firstText, final int firstNumber, final String secondText, final String thirdText, final int secondNumber, final String fourthText, final String fifthText, final String sixthText) {
        this.firstText = firstText;
        this.firstNumber = firstNumber;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.secondNumber = secondNumber;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
    }
}
