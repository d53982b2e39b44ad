/*
 * Records the lifecycle phase of each Activity, keyed by its hashCode, through application-level
 * lifecycle callbacks. The codes are 1 created, 2 started, 3 resumed, 4 paused, 5 stopped and 6
 * destroyed; saving instance state is ignored. recordState adds an entry on the first event,
 * updates it on later events and removes it on destroy. The map therefore holds only activities
 * seen since registration, or restored, that are not yet destroyed. The callbacks dispatch through
 * recordState, so a subclass override sees every event.
 */
package com.vivo.unionsdk.activity.tracker;

import app.crypto.text.StringDecryptorKt;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.utils.LOG;

public class ActivityTracker {

    /**
     * Public and shared with subclasses. Two activities with equal hash codes would share one
     * entry.
     */
    public SparseArray<ActivityInfo> activities = new SparseArray<>();
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            recordState(activity, 1);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            recordState(activity, 2);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            recordState(activity, 3);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            recordState(activity, 4);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            recordState(activity, 5);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            recordState(activity, 6);
        }
    };

    /**
     * Throws ClassCastException if the application context is not an Application. Unregister with
     * the same instance to detach the same callbacks.
     */
    public void register(Context context) {
        Context app = context.getApplicationContext();
        ((Application) app).registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public void unregister(Context context) {
        Context app = context.getApplicationContext();
        ((Application) app).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public void recordState(Activity activity, int mState) {
        final int hash = activity.hashCode();
        LOG.d(StringDecryptorKt.decode(new byte[]{}, 129), StringDecryptorKt.decode(new byte[]{}, 167) + hash + StringDecryptorKt.decode(new byte[]{}, 162) + mState);
        // Worked example: created puts (hash, 1), resumed changes that entry to 3, and destroyed
        // removes it.
        if (mState == 6) {
            activities.remove(hash);
        } else {
            // Existing entries are changed in place, so ActivityInfo objects handed in by
            // restoreActivities are changed too.
            if (activities.get(hash) != null) {
                activities.get(hash).mState = mState;
            } else {
                activities.put(hash, new ActivityInfo(activity, mState));
            }
        }
    }

    /**
     * Returns the live map rather than a copy.
     */
    public SparseArray<ActivityInfo> getActivities() {
        return activities;
    }
}
