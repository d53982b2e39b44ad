/*
 * Owns one java.util.Timer per instance, with native schedule and cancel methods and a shared
 * instance reached through getInstance.
 */
package ads.sdk.tracking;

import android.support.util.tlHwJcdc;

import java.util.Timer;

public class TimerManager {

    public static TimerManager instance;
    public Timer timer;

    static {
        tlHwJcdc.classes3Init0(697);
    }

    public TimerManager() {
        if (timer == null) {
            // Creating a Timer starts a non-daemon background thread at once, and that thread
            // stays alive until the timer is cancelled.
            timer = new Timer();
        }
    }

    public static native TimerManager getInstance();

    public native void schedule();

    public native void cancel();
}
