/*
 * CountDownTimer subclass linked to one CountdownAdView. The constructor forwards the total
 * duration and tick interval in milliseconds, and the native onTick and onFinish run only after
 * start() is called.
 */
package ad.view.widget;

import android.os.CountDownTimer;
import android.support.util.tlHwJcdc;

public class CountdownTickTimer extends CountDownTimer {

    public final CountdownAdView countdownAdView;

    static {
        tlHwJcdc.classes3Init0(256);
    }

    public CountdownTickTimer(CountdownAdView countdownAdView, long durationMs, long intervalMs) {
        super(durationMs, intervalMs);
        this.countdownAdView = countdownAdView;
    }

    @Override
    public native void onTick(long remainingMillis);

    @Override
    public native void onFinish();
}
