/*
 * Walks Robolectric activities through their lifecycle and checks what the ActivityTracker
 * singleton reports at each step: the top activity's simple name, the current activity, the paused
 * flag, the names it holds, and the foreground, background and app-background callbacks. The
 * tracker is shared across tests, so the finally block removes both listeners to stop them
 * recording events in later tests.
 */
package com.vivo.mobilead.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {

    /**
     * A second Activity class, so the tracker's names for the two activities differ.
     */
    public static class SecondActivity extends Activity {
    }

    private final List<String> events = new ArrayList<>();

    /**
     * Records only onAppBackground; the per-activity callbacks are left empty.
     */
    private final LifecycleListener observer = new LifecycleListener() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onAppBackground() {
            events.add("app-background");
        }
    };

    @Test
    public void tracksTheActivityStackForegroundAndBackground() {
        ActivityTracker tracker = ActivityTracker.getInstance();
        tracker.init(RuntimeEnvironment.getApplication());
        tracker.addListener(observer);
        tracker.setListener(new ActivityTracker.ForegroundListener() {
            @Override
            public void onForeground() {
                events.add("fg");
            }

            @Override
            public void onBackground() {
                events.add("bg");
            }
        });
        try {
            ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
            assertEquals("Activity", tracker.getTopActivityName());
            assertSame(first.get(), tracker.getCurrentActivity());
            assertFalse(tracker.isPaused());

            // Creating the second activity makes it the top name before it is started or resumed.
            ActivityController<SecondActivity> second = Robolectric.buildActivity(SecondActivity.class).create();
            assertEquals("SecondActivity", tracker.getTopActivityName());
            first.pause();
            // Pausing the first activity while the second exists does not count as paused.
            assertFalse(tracker.isPaused());
            second.start().resume();
            first.stop();
            // Two fg events so far, and stopping the first activity while the second runs adds no
            // bg.
            assertEquals(List.of("fg", "fg"), events);

            second.pause().stop();
            assertTrue(tracker.isPaused());
            // When the last visible activity stops, bg comes before the observer's app-background.
            assertEquals(List.of("fg", "fg", "bg", "app-background"), events);

            second.destroy();
            // Creating and destroying a throwaway activity leaves the first activity as the top
            // name again.
            Robolectric.buildActivity(Activity.class).create().destroy();
            assertEquals("Activity", tracker.getTopActivityName());
            first.destroy();
            // Once every activity is destroyed, the tracker holds no names.
            assertTrue(tracker.getActivityNames().isEmpty());
        } finally {
            tracker.removeListener(observer);
            tracker.setListener(null);
        }
    }
}
