package com.game.bridge;

import android.support.util.tlHwJcdc;

public class BridgeOrderTaskC implements Runnable {
    public final int firstNumber;
    public final int secondNumber;
    public final String firstText;
    public final String secondText;
    public final int thirdNumber;
    public final String thirdText;
    public final String fourthText;
    public final String fifthText;

    static {
        tlHwJcdc.classes3Init0(207);
    }

    @Override
    public native void run();

    /**
     * Same types, in order, as the eight-argument orderPay beginning with int payId. Swapped ints
     * or swapped strings still compile, so callers must keep the order. The activity is not kept.
     */
    public BridgeOrderTaskC(final UnityBridgeActivity activity, final int firstNumber, final int secondNumber, final String firstText, final String secondText, final int thirdNumber, final String thirdText, final String fourthText, final String fifthText) {
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdNumber = thirdNumber;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }
}
