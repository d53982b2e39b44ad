/*
 * Extends the tracker to pick a foreground Activity and to turn lifecycle events into manager
 * states. On resume, an Activity whose canonical class name ActivityClassMatcher accepts becomes
 * foregroundHash; any other becomes secondaryHash. getForegroundActivity prefers foregroundHash.
 * After the base bookkeeping, recordState pushes 3 when the map was empty before the event, 7 or 5
 * when the foreground stops or pauses, 4 when a matching Activity resumes, and 6 when the map
 * empties. While the manager is in state 1 it pushes nothing. restoreActivities seeds the map from
 * a snapshot and subscribes; the first state 2 then sets 3 or 4 from what is held.
 */
package com.vivo.unionsdk.activity.tracker;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.app.Activity;
import android.util.SparseArray;

import com.vivo.unionsdk.ActivityClassMatcher;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.activity.ActivityStateListener;
import com.vivo.unionsdk.activity.ActivityStateManager;

public class ForegroundActivityTracker extends ActivityTracker implements ActivityStateListener {

    /**
     * Both fields start at 0 and are not reset on destroy. Lookups simply return null once the
     * entry is removed.
     */
    private int secondaryHash;
    private int foregroundHash;

    public void restoreActivities(SparseArray<ActivityInfo> acts) {
        for (int i = 0; i < acts.size(); i++) {
            int key = acts.keyAt(i);
            LOG.d(XorDecoder.decode(new byte[]{}, 229), StringDecryptorKt.decode(new byte[]{}, 161) + key);
            // Entries already tracked keep their own info. A restored entry in state 3 becomes
            // foreground without a matcher check.
            if (activities.get(key) == null) {
                activities.put(key, acts.valueAt(i));
                if (acts.valueAt(i).mState == 3) {
                    this.foregroundHash = key;
                }
            }
        }
        ActivityStateManager.getInstance().addListener(this);
    }

    public Activity getForegroundActivity() {
        ActivityInfo info = activities.get(foregroundHash);
        LOG.d(StringDecryptorKt.decode(new byte[]{}, 194), XorDecoder.decode(new byte[]{}, 96) + foregroundHash + StringDecryptorKt.decode(new byte[]{}, 8) + info);
        if (info != null) {
            return info.mActivity;
        }
        // Fall back to the last resumed activity that did not match.
        ActivityInfo secondaryInfo = activities.get(secondaryHash);
        return secondaryInfo != null ? secondaryInfo.mActivity : null;
    }

    @Override
    public void recordState(Activity activity, int mState) {
        final int hash = activity.hashCode();

        boolean becomePausedToStopped = false;
        // Set when no activity was tracked before this change.
        boolean everResumed = false;
        boolean becomePausedToPaused = false;
        // This check runs before super.recordState adds the Activity, so it is true only for the
        // first event after the map was empty.
        if (activities.size() == 0) {
            everResumed = true;
        }

        if (mState == 3) {
            if (ActivityClassMatcher.matches(activity.getClass().getCanonicalName())) {
                LOG.d(XorDecoder.decode(new byte[]{}, 121), StringDecryptorKt.decode(new byte[]{}, 158));
                foregroundHash = hash;
            } else {
                LOG.d(StringDecryptorKt.decode(new byte[]{}, 161), XorDecoder.decode(new byte[]{}, 169));
                secondaryHash = hash;
            }
        } else {
            if (foregroundHash == hash && mState == 5) {
                LOG.d(StringDecryptorKt.decode(new byte[]{}, 181), XorDecoder.decode(new byte[]{}, 159));
                becomePausedToStopped = true;
            } else if (foregroundHash == hash && mState == 4) {
                LOG.d(StringDecryptorKt.decode(new byte[]{}, 218), StringDecryptorKt.decode(new byte[]{}, 161));
                becomePausedToPaused = true;
            }
        }
        LOG.i(XorDecoder.decode(new byte[]{}, 37), XorDecoder.decode(new byte[]{}, 11) + hash + StringDecryptorKt.decode(new byte[]{}, 173) + mState);

        // The base update runs first so that the size check below sees the map after the event.
        super.recordState(activity, mState);
        // Bookkeeping above still happens while the state is 1.
        if (ActivityStateManager.getInstance().getState() == 1) {
            return;
        }
        // Worked example: the first event after an empty map is a matching resume, giving
        // setState(3) and then setState(4). Repeated values are dropped by setState.
        if (everResumed) {
            ActivityStateManager.getInstance().setState(3);
        }
        if (becomePausedToStopped) {
            ActivityStateManager.getInstance().setState(7);
        }
        if (becomePausedToPaused) {
            ActivityStateManager.getInstance().setState(5);
        } else {
            if (mState == 3 && ActivityClassMatcher.matches(activity.getClass().getCanonicalName())) {
                ActivityStateManager.getInstance().setState(4);
            }
        }
        // For example, destroying the last tracked Activity removes it, leaves size 0 and pushes
        // 6.
        if (activities.size() == 0) {
            ActivityStateManager.getInstance().setState(6);
        }
    }

    @Override
    public void onStateChanged(int s) {
        // Acts once: the listener unsubscribes on the first 2, which is safe because setState
        // iterates a copy. It then pushes 3 if anything is tracked and 4 if the foreground entry
        // still exists.
        if (s == 2) {
            ActivityStateManager.getInstance().removeListener(this);
            if (activities.size() > 0) {
                ActivityStateManager.getInstance().setState(3);
            }
            if (activities.get(foregroundHash) != null) {
                ActivityStateManager.getInstance().setState(4);
            }
        }
    }
}
