// Stands in for the ad SDK's shared worker pool.
package com.vivo.mobilead.util.thread;

import java.util.concurrent.Future;

public class WorkerThreadPool {
    private static final WorkerThreadPool INSTANCE = new WorkerThreadPool();

    public static WorkerThreadPool getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable r) {
        AsyncExecutor.execute(r);
    }

    public Future<?> submit(Runnable r) {
        return AsyncExecutor.submit(r);
    }
}
