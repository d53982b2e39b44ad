package com.game.bridge;

import android.support.util.tlHwJcdc;

public class BridgeOrderTaskD implements Runnable {
    public final String firstText;
    public final int firstNumber;
    public final String secondText;
    public final String thirdText;
    public final int secondNumber;
    public final String fourthText;
    public final String fifthText;
    public final String sixthText;
    public final String seventhText;

    static {
        tlHwJcdc.classes3Init0(702);
    }

    @Override
    public native void run();

    /**
     * Same types, in order, as the nine-argument orderPay beginning with String name. Its seven
     * strings and two ints can be reordered among themselves without a compile error, so keep the
     * order. No activity reference is kept.
     */
    public BridgeOrderTaskD(final UnityBridgeActivity activity, final String firstText, final int firstNumber, final String secondText, final String thirdText, final int secondNumber, final String fourthText, final String fifthText, final String sixthText, final String seventhText) {
        this.firstText = firstText;
        this.firstNumber = firstNumber;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.secondNumber = secondNumber;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
    }
}
