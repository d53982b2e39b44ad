/*
 * Tests ActivityLifecycleDispatcher, which forwards lifecycle events to an
 * Application.ActivityLifecycleCallbacks and reports pauses after a delay on the main looper.
 * Robolectric's main looper is advanced explicitly with idleFor, so a pending pause either fires
 * or is cancelled at a known point. The tests fix three behaviours. A repeated start is not
 * reported twice. A resume that arrives before the delay ends drops the pending pause. Destroying
 * the last activity while a pause is pending yields a pause followed by a stop.
 */
package com.vivo.mobilead.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleDispatcherTest {

    /**
     * Records callback names in arrival order; save-instance-state is deliberately not recorded,
     * so the list holds lifecycle transitions only.
     */
    private static class Recorder implements Application.ActivityLifecycleCallbacks {
        final List<String> events = new ArrayList<>();

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            events.add("created");
        }

        @Override
        public void onActivityStarted(Activity activity) {
            events.add("started");
        }

        @Override
        public void onActivityResumed(Activity activity) {
            events.add("resumed");
        }

        @Override
        public void onActivityPaused(Activity activity) {
            events.add("paused");
        }

        @Override
        public void onActivityStopped(Activity activity) {
            events.add("stopped");
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            events.add("destroyed");
        }
    }

    @Test
    public void replayedActivityIsReportedOnceAndQuickResumeCancelsThePause() {
        // setup() drives the activity to resumed before the dispatcher exists, so the dispatcher
        // learns of it only through the explicit calls below.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder recorder = new Recorder();
        ActivityLifecycleDispatcher dispatcher = new ActivityLifecycleDispatcher()
                .init(RuntimeEnvironment.getApplication(), recorder);

        // The first dispatchStarted yields both "created" and "started" for an activity the
        // dispatcher has not seen before; the second dispatchStarted adds nothing.
        dispatcher.dispatchStarted(activity);
        dispatcher.dispatchResumed(activity);
        dispatcher.dispatchStarted(activity);
        assertEquals(List.of("created", "started", "resumed"), recorder.events);

        // The pause is scheduled and then a resume comes in before the 800 ms advance; the count
        // stays at 3, so the pending pause is dropped rather than delivered late.
        dispatcher.scheduleDispatchPaused(activity);
        dispatcher.dispatchResumed(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(3, recorder.events.size());

        // With no resume in between, the delayed pause is delivered within the 800 ms advance.
        dispatcher.scheduleDispatchPaused(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(List.of("created", "started", "resumed", "paused"), recorder.events);
    }

    @Test
    public void lastActivityGoneReportsPauseThenStop() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder recorder = new Recorder();
        ActivityLifecycleDispatcher dispatcher = new ActivityLifecycleDispatcher()
                .init(RuntimeEnvironment.getApplication(), recorder);

        dispatcher.dispatchStarted(activity);
        dispatcher.dispatchResumed(activity);
        dispatcher.scheduleDispatchPaused(activity);
        // Destroying the activity while its pause is still pending produces "paused" then
        // "stopped" once the looper runs; no "destroyed" entry is expected.
        dispatcher.handleActivityDestroyed(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));

        assertEquals(List.of("created", "started", "resumed", "paused", "stopped"), recorder.events);
    }
}
