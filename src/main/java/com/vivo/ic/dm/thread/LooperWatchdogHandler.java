/*
 * Ends its looper thread after a quiet period. Every outgoing non-idle message pushes forward the
 * latest scheduled time and cancels any pending idle message. After each dispatch, the handler
 * arms a 10 second idle message once that latest time has passed. When the idle message is
 * handled, the thread is unregistered from ThreadManager, whose removeHandler quits the looper,
 * and the quit flag stops any further arming.
 */
package com.vivo.ic.dm.thread;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.vivo.ic.VLog;

/**
 * A {@link Handler} that quits its {@link android.os.Looper} thread once no message has been
 * scheduled for {@link #IDLE_DELAY_MS} milliseconds.
 */
public class LooperWatchdogHandler extends Handler {
    private static final boolean debug = true;

    private static final int IDLE_DELAY_MS = 10000;
    private static final int IDLE_WHAT = -27;

    private static final String TAG = null;

    private final String threadName;
    private boolean quit = false;
    private long scheduledTime = -1;

    public LooperWatchdogHandler(String threadName, Looper looper) {
        super(looper);
        this.threadName = threadName;

        log(StringDecryptorKt.decode(new byte[]{}, 249));
    }

    private void checkIdle() {
        if (quit) {
            return;
        }

        // A negative value means a later message is still queued, so the timer waits for it. For
        // example, with messages due at 1000 and 5000 ms, idle is -4000 after the first and
        // nothing is armed; after the second, idle is 0 and the idle message is set for 15000.
        long idle = SystemClock.uptimeMillis() - scheduledTime;
        log(XorDecoder.decode(new byte[]{}, 2) + idle + StringDecryptorKt.decode(new byte[]{}, 67));

        if (idle >= 0) {
            removeMessages(IDLE_WHAT);
            sendEmptyMessageDelayed(IDLE_WHAT, IDLE_DELAY_MS);
        }
    }

    private void log(String msg) {
        if (debug) {
            String logMsg = threadName + StringDecryptorKt.decode(new byte[]{}, 27) + msg;
            VLog.d(XorDecoder.decode(new byte[]{}, 229), logMsg);
        }
    }

    @Override
    public void dispatchMessage(Message msg) {
        log(StringDecryptorKt.decode(new byte[]{}, 215) + msg.what);
        super.dispatchMessage(msg);
        checkIdle();
    }

    @Override
    public void handleMessage(Message msg) {
        log(StringDecryptorKt.decode(new byte[]{}, 227) + msg.what);
        if (msg.what == IDLE_WHAT) {
            ThreadManager.getInstance().removeHandler(threadName);
            removeMessages(IDLE_WHAT);
            quit = true;
        } else {
            super.handleMessage(msg);
        }
    }

    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        log(XorDecoder.decode(new byte[]{}, 203) + msg.what);
        // Idle messages are excluded so that arming the timer neither moves scheduledTime nor
        // cancels itself.
        if (msg.what != IDLE_WHAT) {
            if (scheduledTime < uptimeMillis) {
                scheduledTime = uptimeMillis;
                removeMessages(IDLE_WHAT);
            }
        }
        return super.sendMessageAtTime(msg, uptimeMillis);
    }
}
