/*
 * Forwards activity lifecycle callbacks to a SmallCardManager. It records state code 1 on create,
 * 3 on resume and 4 on pause, drops the activity's state on destroy, and starts an
 * ActivityLoadTask through AsyncExecutor when an activity is created.
 */
package com.vivo.mobilead.smallcard;

import android.app.Activity;

import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.util.thread.AsyncExecutor;

public class ActivityLifecycleObserver implements ActivityLifecycleListener {
    public final SmallCardManager manager;
    private boolean firstLaunch = true;

    public ActivityLifecycleObserver(SmallCardManager manager) {
        this.manager = manager;
    }

    @Override
    public void onActivityCreated(@Nullable Activity activity) {
        // The creation time is stored first, and shouldShowAd measures its interval from it.
        manager.setLastActivityTime(System.currentTimeMillis());
        // State 1 creates a CardState only when the activity has none yet, and no loader is
        // attached at this point.
        manager.updateActivityState(activity, 1, null);
        AsyncExecutor.execute(new ActivityLoadTask(this, activity));
    }

    @Override
    public void onActivityDestroyed(@Nullable Activity activity) {
        manager.removeActivityState(activity);
    }

    @Override
    public void onActivityPaused(@Nullable Activity activity) {
        manager.updateActivityState(activity, 4, null);
    }

    @Override
    public void onActivityResumed(@Nullable Activity activity) {
        manager.updateActivityState(activity, 3, null);
        // Resuming may show a card, but only once the tick countdown has reached the card's show
        // delay.
        manager.showCardIfReady(activity);
    }

    @Override
    public void onActivityStarted(@Nullable Activity activity) {

    }

    @Override
    public void onActivityStopped(@Nullable Activity activity) {

    }
}
