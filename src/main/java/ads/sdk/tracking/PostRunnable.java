/*
 * Runnable that stores a TaskScheduler and a string key when it is built, so the native run can
 * later act for that key on whatever thread runs it.
 */
package ads.sdk.tracking;

import android.support.util.tlHwJcdc;

public class PostRunnable implements Runnable {

    public final TaskScheduler scheduler;
    public final String key;

    static {
        tlHwJcdc.classes3Init0(284);
    }

    public PostRunnable(TaskScheduler scheduler, String key) {
        this.scheduler = scheduler;
        this.key = key;
    }

    @Override
    public native void run();
}
