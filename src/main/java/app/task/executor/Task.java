package app.task.executor;

import android.support.util.tlHwJcdc;

/**
 * Subclasses supply doWork; run, setState and getState are native and implemented outside Java.
 */
public abstract class Task implements Runnable {
    public int state = 0;
    public TaskListener listener;

    static {
        tlHwJcdc.classes3Init0(247);
    }

    public abstract void doWork();

    public native void setState(int state);

    public native int getState();

    @Override
    public native void run();
}
