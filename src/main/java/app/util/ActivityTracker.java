/*
 * Records, for each Android task, the latest lifecycle stage of every activity in it, keyed by the
 * activity's hash code, by implementing ActivityLifecycleCallbacks. Each callback writes a stage
 * number into the task's insertion-ordered map through getTaskStates, which creates that map on
 * first use: 1 created, 2 started, 3 resumed, 4 paused, 5 stopped, 6 destroyed for a configuration
 * change. onActivityCreated first inspects the task's last entry to drop a recreated instance's
 * stale record or to note a stopped predecessor. A normal destroy removes the activity's entry.
 */
package app.util;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * ActivityTracker 活动追踪
 * 按任务记录每个Activity的生命周期状态。
 */

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * tracker to another thread.
     */
    public static volatile ActivityTracker instance;

    /**
     * 按taskId保存各Activity的生命周期状态，按插入顺序排列
     */
    public SparseArray<LinkedHashMap<Integer, Integer>> taskStates = new SparseArray<>();
    /**
     * Hash of the activity created right after a stopped (stage 5) entry was last in its task; 0
     * means none is recorded.
     */
    public int topActivityHash;

    /**
     * Checks null twice, outside and inside the class lock, so only the first callers pay for
     * synchronization and a single instance is created.
     */
    public static ActivityTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                if (instance == null) {
                    instance = new ActivityTracker();
                }
            }
        }
        return instance;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // The last entry belongs to an activity recorded earlier in the same task; for a brand-new
        // task the map is empty and this is null.
        Map.Entry<Integer, Integer> lastState = getLastState(activity);
        if (lastState != null) {
            // Stage 6 means the previous instance was torn down for a configuration change, so its
            // leftover entry is removed before the new instance records stage 1.
            if (lastState.getValue() == 6) {
                getTaskStates(activity).remove(lastState.getKey());
            } else if (lastState.getValue() == 5) {
                topActivityHash = activity.hashCode();
            }
        }
        logActivityEvent(activity, StringDecryptorKt.decrypt(new byte[]{
        }, 77));
        putActivityState(activity, 1);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        logActivityEvent(activity, XorDecoder.decode(new byte[]{
        }, 81));
        putActivityState(activity, 2);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        logActivityEvent(activity, StringDecryptorKt.decrypt(new byte[]{
        }, 177));
        putActivityState(activity, 3);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        logActivityEvent(activity, StringDecryptorKt.decrypt(new byte[]{
        }, 227));
        putActivityState(activity, 4);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        logActivityEvent(activity, StringDecryptorKt.decrypt(new byte[]{
        }, 222));
        putActivityState(activity, 5);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // During a configuration change the entry is kept as stage 6 so the recreated instance can
        // find and remove it in onActivityCreated.
        if (activity.isChangingConfigurations()) {
            putActivityState(activity, 6);
        } else {
            getTaskStates(activity).remove(activity.hashCode());
        }
        // Clears the recorded top hash when that activity goes away, so a stale hash is not
        // reported.
        if (activity.hashCode() == topActivityHash) {
            topActivityHash = 0;
        }
        logActivityEvent(activity, XorDecoder.decode(new byte[]{
        }, 147));
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        // DO NOTHING
    }

    public final void logActivityEvent(Activity activity, String event) {}

    public final void putActivityState(Activity activity, int state) {
        // Updating an existing hash keeps its original position in the LinkedHashMap; two
        // activities with equal hashes in one task would share one entry.
        getTaskStates(activity).put(activity.hashCode(), state);
    }

    /**
     * Lazily creates and stores the map for the activity's task id, so callers never receive null.
     */
    public final LinkedHashMap<Integer, Integer> getTaskStates(Activity activity) {
        LinkedHashMap<Integer, Integer> statesMap = taskStates.get(activity.getTaskId());
        if (statesMap == null) {
            statesMap = new LinkedHashMap<>();
            taskStates.put(activity.getTaskId(), statesMap);
        }
        return statesMap;
    }

    /**
     * Walks the whole map to reach its final entry, which is the most recently first-inserted
     * activity, not the most recently updated one; returns null when the task has no entries.
     */
    public final Map.Entry<Integer, Integer> getLastState(Activity activity) {
        Map.Entry<Integer, Integer> lastEntry = null;
        for (Map.Entry<Integer, Integer> o : getTaskStates(activity).entrySet()) {
            lastEntry = o;
        }
        return lastEntry;
    }

    public int getTopActivityHash() {
        return topActivityHash;
    }
}
