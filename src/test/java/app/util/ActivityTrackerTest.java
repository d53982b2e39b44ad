/*
 * Registers ActivityTracker on the application and moves Robolectric activities through their
 * lifecycle to check its top-activity hash and its task-state map. An activity created while an
 * earlier one is stopped becomes the top and gets state 1 under its hash code. After it is
 * destroyed, the hash is 0 again.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {
    @Test
    public void activityCreatedOverAStoppedOneIsMarkedFromBackground() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityTracker tracker = new ActivityTracker();
        app.registerActivityLifecycleCallbacks(tracker);

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).create().start().resume();
        // A first activity brought straight to resumed still leaves the hash at 0; only the
        // creation after a stop below sets it.
        assertEquals(0, tracker.getTopActivityHash());
        first.pause().stop();

        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).create();
        assertEquals(second.get().hashCode(), tracker.getTopActivityHash());
        // The map is keyed by the activity's hashCode, the same value getTopActivityHash returns.
        assertEquals(Integer.valueOf(1), tracker.getTaskStates(second.get()).get(second.get().hashCode()));

        second.start().resume().pause().stop().destroy();
        assertEquals(0, tracker.getTopActivityHash());
        app.unregisterActivityLifecycleCallbacks(tracker);
    }
}
