/*
 * Schedules keyed work on an Android Handler. It tracks elapsed time, a sequence counter, an
 * interval and a running flag that starts true. The static getHandler and dispatch let other
 * classes reach the handler and pass a key to the final native handle.
 */
package ads.sdk.tracking;

import android.os.Handler;
import android.support.util.tlHwJcdc;

public class TaskScheduler {

    public static TaskScheduler instance;
    public long elapsed;
    public long sequence;
    /**
     * new Handler() binds to the Looper of the thread that builds the scheduler, so that thread
     * must have a Looper, or construction throws.
     */
    public Handler handler = new Handler();
    public long interval = 0L;
    public boolean running = true;
    public final long[] pendingIds = {};
    public final String[] pendingKeys = {};

    static {
        tlHwJcdc.classes3Init0(161);
    }

    public static Handler getHandler(TaskScheduler scheduler) {
        return scheduler.handler;
    }

    /**
     * Static bridge so classes that hold only a scheduler reference can call its final handle.
     */
    public static void dispatch(TaskScheduler scheduler, String key) {
        scheduler.handle(key);
    }

    public static native TaskScheduler getInstance();

    public native void start();

    public final native long nextSequence();

    public final native void clear();

    public native void reset();

    public final native void handle(String key);

    public native void flush();
}
