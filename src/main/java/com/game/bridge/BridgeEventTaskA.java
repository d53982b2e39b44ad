package com.game.bridge;

import android.support.util.tlHwJcdc;

import java.util.HashMap;

public class BridgeEventTaskA implements Runnable {
    public final int firstNumber;
    public final String text;
    public final long longNumber;
    public final int secondNumber;
    public final HashMap params;

    static {
        tlHwJcdc.classes3Init0(594);
    }

    @Override
    public native void run();

    /**
     * Same parameter types, in order, as notifyNotification. The map is kept by reference, so
     * later changes by the caller are seen.
     */
    public BridgeEventTaskA(final UnityBridgeActivity activity, final int firstNumber, final String text, final long longNumber, final int secondNumber, final HashMap params) {
        this.firstNumber = firstNumber;
        this.text = text;
        this.longNumber = longNumber;
        this.secondNumber = secondNumber;
        this.params = params;
    }
}
