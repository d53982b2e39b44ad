// Stand-in for the union pay/login SDK's thread helpers (com.vivo.unionsdk.utils, not in the source): a main-thread handler and a worker pool.
package com.vivo.unionsdk.utils;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class ThreadUtils {
    public static final ThreadFactory sThreadFactory = Executors.defaultThreadFactory();
    private static final Handler UI = new Handler(Looper.getMainLooper());
    private static final ExecutorService WORKER = Executors.newCachedThreadPool(sThreadFactory);

    public static void runOnUiThread(Runnable task) {
        UI.post(task);
    }

    public static void runOnUiThread(long delay, Runnable task) {
        UI.postDelayed(task, delay);
    }

    public static void removeFromUiThread(Runnable task) {
        UI.removeCallbacks(task);
    }

    public static void runOnWorkerThread(Runnable task) {
        WORKER.execute(task);
    }
}
