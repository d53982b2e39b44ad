package app.task.executor;

import android.support.util.tlHwJcdc;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {
    public ExecutorService fixedPool = null;
    public ExecutorService cachedPool = null;
    public ExecutorService singlePool = null;

    static {
        tlHwJcdc.classes3Init0(968);
    }

    /**
     * Each construction creates three new pools, so extra instances add threads beyond Holder's.
     */
    public ThreadPoolManager() {
        // At most two tasks run here at once; further submissions wait in the pool's unbounded
        // queue.
        this.fixedPool = Executors.newFixedThreadPool(2);
        this.cachedPool = Executors.newCachedThreadPool();
        // Runs submissions one at a time, in submission order.
        this.singlePool = Executors.newSingleThreadExecutor();
    }

    public static native ThreadPoolManager getInstance();

    public native void execute(Runnable runnable);

    public native void executeDelayed(Runnable runnable, long delayMs);

    public native void submitWithPriority(Task task, int priority);

    public native void cancel(Task task);

    /**
     * INSTANCE is created when Holder is first initialized, not when ThreadPoolManager loads.
     */
    public static final class Holder {
        public static final ThreadPoolManager INSTANCE = new ThreadPoolManager();

        public static ThreadPoolManager getInstance() {
            return INSTANCE;
        }
    }
}
