/*
 * Shows that ActivityStateManager takes over activities an ActivityTracker saw before initTracker
 * was called, and then tracks new ones itself. getCurrentActivity keeps returning the first
 * activity while it lives, even after a second one resumes. It moves on only when that activity is
 * destroyed.
 */
package com.vivo.unionsdk.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;

import com.vivo.unionsdk.activity.tracker.ActivityTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityStateManagerTest {
    @Test
    public void activityResumedBeforeTheClientLoadedStaysForegroundUntilDestroyed() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityTracker early = new ActivityTracker();
        // The tracker is registered only around the first activity's start, so
        // ActivityStateManager learns of that activity solely through getActivities.
        early.register(app);
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).create().start().resume();
        early.unregister(app);

        ActivityStateManager.getInstance().initTracker(app, early.getActivities());
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).create().start().resume();
        // Resuming the second activity does not replace the handed-over one as current.
        assertSame(first.get(), ActivityStateManager.getInstance().getCurrentActivity());

        first.pause().stop().destroy();
        assertSame(second.get(), ActivityStateManager.getInstance().getCurrentActivity());

        second.pause().stop().destroy();
        // With both destroyed, nothing is current and null is returned.
        assertNull(ActivityStateManager.getInstance().getCurrentActivity());
    }
}
