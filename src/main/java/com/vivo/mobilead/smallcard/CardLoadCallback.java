/*
 * Routes a card loader's result back to its ActivityLoadTask, posting failure and ready handling
 * as runnables through AsyncExecutor.post instead of running them inline.
 */
package com.vivo.mobilead.smallcard;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.util.thread.AsyncExecutor;

public class CardLoadCallback implements SmallCardCallback {
    public final ActivityLoadTask activityTask;

    public CardLoadCallback(ActivityLoadTask activityTask) {
        this.activityTask = activityTask;
    }

    @Override
    public void onFailed() {
        AsyncExecutor.post(new CardLoadFailedRunnable(this));
    }

    @Override
    public void onReady(SmallCardView view, AdData adData) {
        AsyncExecutor.post(new AdLoadRunnable(this, view, adData));
    }
}
