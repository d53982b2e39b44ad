// Stands in for the ad SDK's thread helper (worker pool and main-thread posting).
package com.vivo.mobilead.util;

import com.vivo.mobilead.util.thread.AsyncExecutor;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public class ThreadUtil {
    public static void execute(Runnable r) {
        AsyncExecutor.execute(r);
    }

    public static void executeSecondary(Runnable r) {
        AsyncExecutor.execute(r);
    }

    public static void post3(Runnable r) {
        AsyncExecutor.execute(r);
    }

    public static void postToWorker(Runnable r) {
        AsyncExecutor.execute(r);
    }

    public static <T> Future<T> submit(Callable<T> c) {
        return AsyncExecutor.submit(c);
    }

    public static void postToMain(Runnable r) {
        AsyncExecutor.post(r);
    }

    public static void runOrPostDelayed(Runnable r, long delayMillis) {
        if (delayMillis <= 0) {
            r.run();
        } else {
            AsyncExecutor.postDelayed(r, delayMillis);
        }
    }

    public static void removeCallbacks(Runnable r) {
        AsyncExecutor.removeCallbacks(r);
    }
}
