package app.task.executor;

import android.support.util.tlHwJcdc;

public class DelayedTask extends Task {
    public final Runnable runnable;
    public final long delay;

    static {
        tlHwJcdc.classes3Init0(617);
    }

    /**
     * outer is not stored; only delay and runnable are kept.
     */
    public DelayedTask(ThreadPoolManager outer, long delay, Runnable runnable) {
        this.delay = delay;
        this.runnable = runnable;
    }

    @Override
    public native void doWork();
}
