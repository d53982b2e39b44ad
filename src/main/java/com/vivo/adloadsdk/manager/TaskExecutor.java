package com.vivo.adloadsdk.manager;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Desc ad task pool unified call entry
 */
public class TaskExecutor {
    /**
     * Runs the task on the shared pool
     */
    public static void execute2(Runnable runnable) {
        ThreadPool.getExecutor().execute(runnable);
    }

    public static class ThreadPool {
        /**
         * Base thread count: 4
         * Maximum number of threads: 4
         * Maximum allowable idle time of the thread: 15s
         */
        private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(
                4,
                4,
                15,
                TimeUnit.SECONDS,
                new LinkedBlockingDeque<Runnable>());

        public static ThreadPoolExecutor getExecutor() {
            return executor;
        }
    }
}
