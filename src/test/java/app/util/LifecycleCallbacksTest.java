/*
 * Checks that LifecycleCallbacks, once registered with the Application and given an
 * AppForegroundTracker, sets the tracker's foreground flag from a Robolectric activity's lifecycle
 * and notifies the tracker's listeners. CountingListener counts how often each hook is asked and
 * tells the tracker whether to drop it. This lets the test show that a listener removed after its
 * start notice gets no stop, while a kept listener gets both.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LifecycleCallbacksTest {
    /**
     * Each hook counts the call and then gives its removal answer; the stop hook never asks for
     * removal, so only removeOnStart decides whether a listener is dropped.
     */
    static class CountingListener implements AppForegroundTracker.Listener {
        final boolean removeOnStart;
        int starts;
        int stops;

        CountingListener(boolean removeOnStart) {
            this.removeOnStart = removeOnStart;
        }

        @Override
        public boolean shouldRemoveOnStart() {
            starts++;
            return removeOnStart;
        }

        @Override
        public boolean shouldRemoveOnStop() {
            stops++;
            return false;
        }
    }

    @Test
    public void foregroundChangesReachListenersOnce() {
        Application app = RuntimeEnvironment.getApplication();
        AppForegroundTracker tracker = new AppForegroundTracker();
        LifecycleCallbacks callbacks = new LifecycleCallbacks();
        // Assigned before registration so the callbacks already point at this tracker when the
        // activity starts.
        callbacks.tracker = tracker;
        app.registerActivityLifecycleCallbacks(callbacks);
        CountingListener once = new CountingListener(true);
        CountingListener kept = new CountingListener(false);
        tracker.addListener(once);
        tracker.addListener(kept);

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create().start().resume();
        assertTrue(tracker.isAppForeground());
        assertEquals(1, once.starts);
        assertEquals(1, kept.starts);
        // Only kept remains: once answered true on start and was removed, which is why it later
        // sees no stop.
        assertEquals(1, tracker.listeners.size());

        controller.pause().stop();
        assertFalse(tracker.isAppForeground());
        assertEquals(0, once.stops);
        assertEquals(1, kept.stops);
        // Unregisters so these callbacks do not stay on the shared application after the test.
        app.unregisterActivityLifecycleCallbacks(callbacks);
    }
}
