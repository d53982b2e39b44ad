/*
 * Runs a pausable countdown on the main thread by reposting one Runnable through a main-looper
 * Handler. Each tick recomputes the time left from the wall clock, not from a tick count, so late
 * ticks do not make the timer drift. start records a start time, pause freezes the remainder and
 * cancels the pending tick, and stop is final: it clears the listener, and the stopped flag makes
 * every later start or pause return at once.
 */
package com.vivo.mobilead.util;

import android.os.Handler;
import android.os.Looper;

public class CountdownTimer {

    private final long intervalMs;
    private boolean running = false;
    private boolean stopped = false;
    private long remainingAtStart;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Listener listener;
    private long startTime;
    private long remainingMs;

    public CountdownTimer(long totalMs, long intervalMs, Listener listener) {
        remainingAtStart = totalMs;
        this.intervalMs = intervalMs;
        this.listener = listener;
        remainingMs = totalMs;
    }

    public void start() {
        if (running || stopped) {
            return;
        }

        running = true;
        startTime = System.currentTimeMillis();
        // Resuming measures from the time left when paused: e.g. 5000 ms total, paused after 2000
        // ms, restarts from 3000 ms.
        remainingAtStart = remainingMs;
        handler.post(tick);
    }

    public void pause() {
        if (!running || stopped) {
            return;
        }

        running = false;
        handler.removeCallbacks(tick);
        long elapsed = System.currentTimeMillis() - startTime;
        remainingMs = Math.max(0, remainingAtStart - elapsed);
    }

    public boolean isStopped() {
        return stopped;
    }

    public void stop() {
        running = false;
        stopped = true;
        remainingMs = 0;
        handler.removeCallbacks(tick);
        listener = null;
    }

    /**
     * One shared Runnable instance, so removeCallbacks(tick) cancels whatever start or the tick
     * itself posted.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Skips a tick that runs after pause or stop has cleared running.
            if (!running) {
                return;
            }

            long elapsed = System.currentTimeMillis() - startTime;
            remainingMs = Math.max(0, remainingAtStart - elapsed);

            if (remainingMs <= 0) {
                if (listener != null) {
                    listener.onFinish();
                }
                // The listener gets onFinish before stop clears it, so onFinish is called at most
                // once.
                CountdownTimer.this.stop();
            } else {
                if (listener != null) {
                    listener.onTick(remainingMs);
                }
                // The delay is capped at the time left: with a 1000 ms interval and 300 ms
                // remaining, the next tick fires after 300 ms, finds 0 left and finishes.
                handler.postDelayed(this, Math.min(CountdownTimer.this.intervalMs, remainingMs));
            }
        }
    };

    /**
     * onTick has an empty default, so subclasses override it only if they want progress; onFinish
     * must be implemented.
     */
    public static abstract class Listener {
        public void onTick(long remainingMs) {
        }

        public abstract void onFinish();
    }
}
