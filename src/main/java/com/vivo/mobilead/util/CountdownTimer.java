package com.vivo.mobilead.util;

import android.os.Handler;
import android.os.Looper;

public class CountdownTimer {

    private final long b;
    private boolean d = false;
    private boolean e = false;
    private long a;
    private final Handler g = new Handler(Looper.getMainLooper());
    private Listener i;
    private long f;
    private long c;

    public CountdownTimer(long totalMs, long ms, Listener listener) {
        a = totalMs;
        b = ms;
        this.i = listener;
        c = totalMs;
    }

    public void start() {
        if (d || e) {
            return;
        }

        d = true;
        f = System.currentTimeMillis();
        a = c;
        g.post(h);
    }

    public void pause() {
        if (!d || e) {
            return;
        }

        d = false;
        g.removeCallbacks(h);
        long elapsed = System.currentTimeMillis() - f;
        c = Math.max(0, a - elapsed);
    }

    public boolean isStopped() {
        return e;
    }

    public void stop() {
        d = false;
        e = true;
        c = 0;
        g.removeCallbacks(h);
        i = null;
    }

    private final Runnable h = new Runnable() {
        @Override
        public void run() {
            if (!d) {
                return;
            }

            long elapsed = System.currentTimeMillis() - f;
            c = Math.max(0, a - elapsed);

            if (c <= 0) {
                if (i != null) {
                    i.onFinish();
                }
                CountdownTimer.this.stop();
            } else {
                if (i != null) {
                    i.onTick(c);
                }
                g.postDelayed(this, Math.min(CountdownTimer.this.b, c));
            }
        }
    };

    public static abstract class Listener {
        public void onTick(long remainingMs) {
        }

        public abstract void onFinish();
    }
}
