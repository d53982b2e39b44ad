package ad.agent;

import app.task.executor.Task;

import android.support.util.tlHwJcdc;

public class AdHelperTask extends Task {
    public final String slot;

    static {
        tlHwJcdc.classes3Init0(553);
    }

    public AdHelperTask(AdHelper helper, String slot) {
        this.slot = slot;
    }

    @Override
    public native void doWork();
}
