package com.game.bridge;

import android.support.util.tlHwJcdc;

public class BridgeIntPairTask implements Runnable {
    public final int firstNumber;
    public final int secondNumber;

    static {
        tlHwJcdc.classes3Init0(329);
    }

    @Override
    public native void run();

    /**
     * Two ints in constructor order. Swapping them compiles silently, so callers must keep the
     * order.
     */
    public BridgeIntPairTask(final UnityBridgeActivity activity, final int firstNumber, final int secondNumber) {
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
    }
}
