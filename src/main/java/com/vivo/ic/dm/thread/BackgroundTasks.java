/*
 * Runs work on one background looper thread that is started during class initialization, so the
 * static methods need no setup. Work goes either through delayed posts, which run inline when the
 * caller is already on that thread and there is no delay, or through message ids, where a new post
 * replaces the pending one with the same id.
 */
package com.vivo.ic.dm.thread;

import app.crypto.text.StringDecryptorKt;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

/**
 * Runs tasks on a single shared background handler thread.
 */
public class BackgroundTasks {
    private static HandlerThread thread;
    private static Handler handler;

    public static void postMessage(int msgId, Runnable runnable) {
        // Leaves at most one pending message per id; posting id 3 twice in quick succession runs
        // only the second runnable.
        handler.removeMessages(msgId);
        Message msg = Message.obtain(handler, runnable);
        msg.what = msgId;
        msg.sendToTarget();
    }

    public static void removeCallbacks(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    static {
        thread = new PriorityHandlerThread(StringDecryptorKt.decode(new byte[]{}, 7));
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static void postWithPriority(Runnable bgRunnable, int priority) {
        postDelayedWithPriority(bgRunnable, 0, priority);
    }

    public static void postDelayedWithPriority(Runnable bgRunnable, long delayMs,
                                               int priority) {
        // Changes the shared thread's Java priority for all later work, not just this task;
        // Thread.setPriority rejects values outside 1 to 10.
        thread.setPriority(priority);
        // already on the background thread with no delay: run inline
        if (delayMs <= 0 && thread.getThreadId() == Process.myTid()) {
            bgRunnable.run();
        } else {
            handler.postDelayed(bgRunnable, delayMs);
        }
    }

    /**
     * Posts the specified runnable to the background thread.
     */
    public static void postBackground(Runnable bgRunnable) {
        postDelayedWithPriority(bgRunnable, 0, 5);
    }

    public static interface ResultCallback {
        void onResult(Object result);
    }
}
