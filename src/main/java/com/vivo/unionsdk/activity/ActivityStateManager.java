/*
 * Keeps one process-wide numeric state and passes each change to registered listeners. setState
 * ignores a repeat of the current value; otherwise it stores the value and calls every listener on
 * the caller's thread. addListener registers a listener at most once, then replays on the UI
 * thread the chain of states from 1 up to the current one. The manager also owns a
 * ForegroundActivityTracker. initTracker must set that tracker up before getCurrentActivity can
 * return a tracked Activity.
 */
package com.vivo.unionsdk.activity;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;
import com.vivo.unionsdk.activity.tracker.ForegroundActivityTracker;

import java.util.ArrayList;
import java.util.List;

public class ActivityStateManager {

    /**
     * Starts at 1. While the state is 1, ForegroundActivityTracker.recordState pushes no states
     * here.
     */
    private int state = 1;

    private List<ActivityStateListener> listeners;
    private ForegroundActivityTracker tracker;

    /**
     * The holder class is initialised on first use, so INSTANCE is built lazily and only once
     * under JVM class-initialisation rules.
     */
    public static class InstanceHolder {
        private static final ActivityStateManager INSTANCE = new ActivityStateManager();

        public static ActivityStateManager getInstance() {
            return InstanceHolder.INSTANCE;
        }
    }

    public static ActivityStateManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public int getState() {
        return state;
    }

    public void removeListener(final ActivityStateListener listener) {
        listeners.remove(listener);
    }

    private ActivityStateManager() {
        listeners = new ArrayList<>();
        tracker = new ForegroundActivityTracker();
    }

    // Replays the states leading up to the current one to a newly added listener.
    private void replayStates(final ActivityStateListener listener) {
        // Captured now so the replay reflects the state at registration, even if setState runs
        // before the UI task does.
        final int previousState = state;
        ThreadUtils.runOnUiThread(new SafetyTask() {
            @Override
            public void doTask() {
                // Worked example: state 4 replays 1, 2, 3, 4. States 3 and 5 replay 1, 2, 3.
                // States 2 and 6 replay 1, 2. Any other value, such as 7, replays only 1.
                listener.onStateChanged(1);
                if (previousState == 2 || previousState == 6) {
                    listener.onStateChanged(2);
                }
                if (previousState == 3 || previousState == 5) {
                    listener.onStateChanged(2);
                    listener.onStateChanged(3);
                }
                if (previousState == 4) {
                    listener.onStateChanged(2);
                    listener.onStateChanged(3);
                    listener.onStateChanged(4);
                }
            }
        });
    }

    /**
     * The tracker casts the application context to Application. restoreActivities also subscribes
     * the tracker to this manager, which triggers a replay.
     */
    public void initTracker(Context context, SparseArray<ActivityInfo> activities) {
        tracker.register(context);
        tracker.restoreActivities(activities);
    }

    public Activity getCurrentActivity() {
        return tracker.getForegroundActivity();
    }

    /**
     * A listener that is already present is not added again, but it still gets a fresh replay.
     */
    public void addListener(ActivityStateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        replayStates(listener);
    }

    public void setState(final int s) {
        if (state == s) {
            LOG.d(StringDecryptorKt.decode(new byte[]{}, 145), XorDecoder.decode(new byte[]{}, 111) + s);
            return;
        }
        state = s;
        LOG.d(StringDecryptorKt.decode(new byte[]{}, 33), XorDecoder.decode(new byte[]{}, 201) + s);
        // Iterating a copy lets a listener remove itself during the callback, as
        // ForegroundActivityTracker does on state 2, without a ConcurrentModificationException.
        List<ActivityStateListener> ls = new ArrayList<>(listeners);
        for (ActivityStateListener l : ls) {
            l.onStateChanged(s);
        }
    }
}
