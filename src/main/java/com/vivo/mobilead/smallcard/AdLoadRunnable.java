/*
 * Handles the ready result of a card load. It either drops the activity's card state or stores the
 * view and timing in the manager and starts the one-second countdown before the card is shown.
 */
package com.vivo.mobilead.smallcard;

import android.app.Activity;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.util.thread.SafeRunnable;

public class AdLoadRunnable extends SafeRunnable {
    public final CardLoadCallback callback;
    public final SmallCardView view;
    public final AdData adData;

    public AdLoadRunnable(CardLoadCallback callback, SmallCardView view, AdData adData) {
        this.callback = callback;
        this.view = view;
        this.adData = adData;
    }

    @Override
    public void safelyRun() {
        // A missing view, ad data, ad info or timing config, or a non-positive play delay or
        // duration, removes the activity's state so no countdown starts.
        if (this.view == null || this.adData == null || this.adData.getAdInfo() == null || this.adData.getAdInfo().getDetailConfig() == null || this.adData.getAdInfo().getDetailConfig().getPlayDelay() <= 0 || this.adData.getAdInfo().getDetailConfig().getPlayDuration() <= 0) {
            this.callback.activityTask.observer.manager.removeActivityState(this.callback.activityTask.activity);
            return;
        }

        SmallCardManager manager = callback.activityTask.observer.manager;
        Activity activity = callback.activityTask.activity;
        manager.applyAdSize(activity, this.view, this.adData);
        // The first tick message arrives after one second, and the manager's handler re-posts it
        // each second until the show delay is reached.
        manager.sendDelayedMessage(activity, 2, 1000L);
    }
}
