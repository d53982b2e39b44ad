// Stand-in for the ad SDK's per-activity small-card load step (not in the source): builds the card loader for the activity and asks the manager to show it.
package com.vivo.mobilead.smallcard;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.util.thread.SafeRunnable;

public class ActivityLoadTask extends SafeRunnable {
    public final ActivityLifecycleObserver observer;
    public final Activity activity;

    public ActivityLoadTask(ActivityLifecycleObserver observer, Activity activity) {
        this.observer = observer;
        this.activity = activity;
    }

    @Override
    public void safelyRun() {
        SmallCardManager manager = observer.manager;
        SmallCardLoader loader = new SmallCardLoader(activity, new AdParams.Builder(manager.getPosId()).build(),
                manager.getListener(), new CardLoadCallback(this));
        manager.updateActivityState(activity, 1, loader);
        manager.sendDelayedMessage(activity, 0, 0L);
    }
}
