// Stand-in for the ad SDK's small-card load failure step (not in the source): drops the activity's card state.
package com.vivo.mobilead.smallcard;

import com.vivo.mobilead.util.thread.SafeRunnable;

public class CardLoadFailedRunnable extends SafeRunnable {
    private final CardLoadCallback callback;

    public CardLoadFailedRunnable(CardLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void safelyRun() {
        callback.activityTask.observer.manager.removeActivityState(callback.activityTask.activity);
    }
}
