/*
 * Runs a countdown on the main thread that can be paused, resumed, restarted and cancelled,
 * calling onTick each interval and onFinish once the deadline passes. start stores a deadline on
 * the elapsedRealtime clock and posts message 1; each handled message works out the time left,
 * calls onTick and posts itself again for the next interval. pause saves the remaining time and
 * drops the pending message, and resume calls start with that remainder. State changes and the
 * handler body all lock the timer instance. SimpleCountDownTimer forwards both callbacks to an
 * optional TimerListener.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public abstract class PausableCountDownTimer {

    /**
     * Full duration, reused by restart and getElapsedMillis.
     */
    public final long missionTimeMillis;
    /**
     * Time left, captured by pause and handed back to start by resume; it is not updated while
     * running.
     */
    public long remainingMillis;
    /**
     * Deadline on the elapsedRealtime clock, which keeps counting through deep sleep and ignores
     * wall-clock changes.
     */
    public long stopTimeMillis;
    public final long countDownInterval;
    public boolean cancelled = false;

    public boolean paused = false;

    public long getMissionTimeMillis() {
        return missionTimeMillis;
    }


    public void setRemainingMillis(long remainingMillis) {
        this.remainingMillis = remainingMillis;
    }

    public interface TimerListener {
        void onFinish();
        void onTick(long timeLeftMillis);
    }

    public static class SimpleCountDownTimer extends PausableCountDownTimer {

        // 监听器
        public TimerListener listener;

        public SimpleCountDownTimer(long millis, long interval) {
            super(millis, interval);
        }

        public void setListener(TimerListener listener) {
            this.listener = listener;
        }

        @Override
        public void onFinish() {
            // 触发结束回调
            if (listener != null) {
                listener.onFinish();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // 触发倒计时回调
            if (listener != null) {
                listener.onTick(millisUntilFinished);
            }
        }
    }

    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            synchronized (PausableCountDownTimer.this) {
                // A message already queued does nothing after cancel or pause.
                if (!cancelled && !paused) {
                    final long millisLeft = stopTimeMillis - SystemClock.elapsedRealtime();
                    // Once the deadline has passed, onFinish runs and no message is posted again,
                    // which ends the chain.
                    if (millisLeft <= 0) {
                        onFinish();
                    } else {
                        final long lastTickStart = SystemClock.elapsedRealtime();
                        PausableCountDownTimer.this.onTick(millisLeft);
                        final long delay = lastTickStart + countDownInterval
                                - SystemClock.elapsedRealtime();
                        // A negative delay means onTick overran the interval; adding whole
                        // intervals skips the missed ticks and keeps the schedule on the interval
                        // grid, e.g. interval 1000 with a 1300 ms onTick gives -300, which becomes
                        // 700.
                        long actual_delay = delay;
                        while (actual_delay < 0) {
                            actual_delay += countDownInterval;
                        }
                        sendMessageDelayed(obtainMessage(1), actual_delay);
                    }
                }
            }
        }
    };

    public PausableCountDownTimer(long millisInFuture, long countDownInterval) {
        missionTimeMillis = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public final void pause() {
        synchronized (this) {
            if (!cancelled && !paused) {
                paused = true;
                remainingMillis = stopTimeMillis - SystemClock.elapsedRealtime();
                handler.removeMessages(1);
            }
        }
    }

    public final void resume() {
        synchronized (this) {
            if (!cancelled && paused) {
                paused = false;
                // start sets a fresh deadline from now, so time spent paused does not count.
                start(remainingMillis);
            }
        }
    }

    public final void cancel() {
        synchronized (this) {
            cancelled = true;
            handler.removeMessages(MSG);
        }
    }

    public final void restart() {
        synchronized (this) {
            start(missionTimeMillis);
        }
    }

    public final long getElapsedMillis() {
        synchronized (this) {
            // Example: duration 10000 paused with 4000 left gives 6000; after the deadline the
            // full duration is returned.
            final long millisLeft = paused ? remainingMillis : stopTimeMillis - SystemClock.elapsedRealtime();
            if (millisLeft > 0) {
                return missionTimeMillis - millisLeft;
            } else {
                return missionTimeMillis;
            }
        }
    }

    public final PausableCountDownTimer start(long randMillis) {
        synchronized (this) {
            cancelled = false;
            paused = false;
            // A non-positive duration calls onFinish at once, synchronously on the caller's
            // thread.
            if (randMillis <= 0) {
                onFinish();
                return this;
            }
            stopTimeMillis = SystemClock.elapsedRealtime() + randMillis;
            // Removing any queued message first keeps a single tick chain when start is called
            // while the timer is running.
            handler.removeMessages(MSG);
            handler.sendMessage(handler.obtainMessage(MSG));
            return this;
        }
    }

    public abstract void onFinish();

    public abstract void onTick(long millisUntilFinished);

    private static final int MSG = 1;

    public long getRemainingMillis() {
        return remainingMillis;
    }
}
