/*
 * Forwards each activity lifecycle event to a shared AppForegroundTracker and keeps its foreground
 * state in activityHash, where 0 means no foreground activity. A start or resume from 0 calls
 * dispatchStarted. Stopping the activity whose hash matches resets it to 0 and calls
 * dispatchStopped. The tracker must be set before callbacks arrive.
 */
package app.util;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public AppForegroundTracker tracker;

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        tracker.onLifecycle(StringDecryptorKt.decryptFromBase64(new byte[]{}, 128), activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        tracker.onLifecycle(XorDecoder.decode(new byte[]{}, 165), activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        tracker.onLifecycle(XorDecoder.decode(new byte[]{}, 249), activity);
        // Pause fills the hash only when it is 0 and never triggers dispatchStarted.
        if (tracker.activityHash == 0 && activity != null) {
            this.tracker.activityHash = activity.hashCode();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        tracker.onLifecycle(StringDecryptorKt.decryptFromBase64(new byte[]{}, 205), activity);
        tracker.activity = activity;
        int previousHash = tracker.activityHash;
        if (activity != null) {
            tracker.activityHash = activity.hashCode();
        }
        // A resume that follows a start finds a non-zero hash, so dispatchStarted fires once per
        // move away from 0, not on every resume.
        if (previousHash == 0) {
            tracker.dispatchStarted();
        }
        // record once whether the launching intent carried source bounds
        if (tracker.pendingHash < 0 && tracker.activity != null && tracker.activity.getIntent() != null) {
            // A pendingHash below 0 means unset. It becomes 1 if the intent has source bounds and
            // 0 otherwise, and is not rewritten here after that.
            tracker.pendingHash = tracker.activity.getIntent().getSourceBounds() == null ? 0 : 1;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.tracker.onLifecycle(XorDecoder.decode(new byte[]{}, 29), activity);
        int previousHash = tracker.activityHash;
        // A null activity keeps the previous hash, so a null start from 0 still dispatches.
        tracker.activityHash = activity != null ? activity.hashCode() : previousHash;
        if (previousHash == 0) {
            tracker.dispatchStarted();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        tracker.onLifecycle(StringDecryptorKt.decryptFromBase64(new byte[]{}, 55), activity);
        if (tracker.activity == activity) {
            tracker.activity = null;
        }
        // Only the stop of the tracked activity ends the foreground period. For example, if A
        // starts (hash A), then B starts (hash B), then A stops, nothing is dispatched.
        if (activity != null && activity.hashCode() == tracker.activityHash) {
            tracker.activityHash = 0;
            tracker.dispatchStopped();
        }
    }
}
