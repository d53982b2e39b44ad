/*
 * Wraps Thread so that, when the shared flag is on, each thread lowers itself to background
 * scheduling priority at the start of run, before executing its Runnable; the constructors only
 * forward to the matching Thread ones.
 */
package com.vivo.ic.dm.thread;

import app.crypto.text.StringDecryptorKt;

import android.os.Process;

import com.vivo.ic.VLog;

/**
 * A thread subclass that sets its priority to {@link Process#THREAD_PRIORITY_BACKGROUND}
 * when {@link #priorityEnabled} is set.
 */
public class PriorityThread extends Thread {
    /**
     * Checked in run, so it applies to threads that start after it is set, including ones
     * constructed earlier.
     */
    public static boolean priorityEnabled = false;
    private static final String TAG = StringDecryptorKt.decode(new byte[]{}, 179);
    public PriorityThread() {
    }

    public PriorityThread(Runnable r) {
        super(r);
    }

    public PriorityThread(Runnable r, String threadName) {
        super(r, threadName);
    }

    public PriorityThread(String name) {
        super(name);
    }

    public PriorityThread(ThreadGroup group, Runnable r) {
        super(group, r);
    }

    public PriorityThread(ThreadGroup group, Runnable r, String threadName) {
        super(group, r, threadName);
    }

    public PriorityThread(ThreadGroup group, Runnable r, String threadName,
                          long stackSize) {
        super(group, r, threadName, stackSize);
    }

    public PriorityThread(ThreadGroup group, String name) {
        super(group, name);
    }

    @Override
    public void run() {
        if (priorityEnabled) {
            // A failed priority change is only logged, and the task still runs at its inherited
            // priority.
            try {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            } catch (Exception e) {
                VLog.i(StringDecryptorKt.decode(new byte[]{}, 92), StringDecryptorKt.decode(new byte[]{}, 43) + e.getMessage());
            }
        }
        super.run();
    }
}
