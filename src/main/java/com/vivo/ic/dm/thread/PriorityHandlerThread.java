/*
 * Creates a looper thread whose Android process priority is passed to HandlerThread and applied
 * when the thread starts. The priority is either given directly or picked from
 * PriorityThread.priorityEnabled as read at construction.
 */
package com.vivo.ic.dm.thread;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.os.HandlerThread;
import android.os.Process;

import com.vivo.ic.VLog;

public class PriorityHandlerThread extends HandlerThread {

    private static final String TAG = null;

    public PriorityHandlerThread(String name) {
        // background priority (10) while PriorityThread.priorityEnabled is set
        super(name, shouldRaisePriority(name) ? 10 : Process.THREAD_PRIORITY_DEFAULT);
    }

    public PriorityHandlerThread(String name, int priority) {
        super(name, priority);
    }

    private static boolean shouldRaisePriority(String name) {
        // Read once per construction, so changing the flag later does not affect existing threads.
        boolean priority = PriorityThread.priorityEnabled;
        VLog.d(XorDecoder.decode(new byte[]{}, 134), StringDecryptorKt.decode(new byte[]{}, 61) + priority + StringDecryptorKt.decode(new byte[]{}, 15) + name);
        return priority;
    }
}
