/*
 * A CountDownTimer that keeps a final reference to its CountdownView. The framework calls onTick
 * every interval with the time left, and onFinish once the full time has passed.
 */
package com.mirolin;

import android.os.CountDownTimer;
import android.support.util.tlHwJcdc;

public class TickTimer extends CountDownTimer {

    static {
        tlHwJcdc.classes3Init0(659);
    }

    public final CountdownView countdownView;

    public TickTimer(CountdownView countdownView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.countdownView = countdownView;
    }

    @Override
    public native void onTick(long millisUntilFinished);

    @Override
    public native void onFinish();
}
