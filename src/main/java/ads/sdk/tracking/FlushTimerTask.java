/*
 * Timer task with a native run, which executes on the java.util.Timer thread each time the task
 * fires.
 */
package ads.sdk.tracking;

import android.support.util.tlHwJcdc;

import java.util.TimerTask;

public class FlushTimerTask extends TimerTask {

    static {
        tlHwJcdc.classes3Init0(530);
    }

    public FlushTimerTask(TimerManager manager) {
    }

    @Override
    public native void run();
}
