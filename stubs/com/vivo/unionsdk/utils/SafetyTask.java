// Stand-in for the union pay/login SDK's guarded task (com.vivo.unionsdk.utils, not in the source): runs doTask and keeps its throwable from the thread.
package com.vivo.unionsdk.utils;

public abstract class SafetyTask implements Runnable {
    public abstract void doTask();

    @Override
    public final void run() {
        try {
            doTask();
        } catch (Throwable t) {
            LOG.e("SafetyTask", "task failed", t);
        }
    }
}
