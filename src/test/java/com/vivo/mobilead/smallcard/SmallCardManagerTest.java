/*
 * Exercises SmallCardManager.shouldShowAd against the shared small-card config and the activity
 * state fed through ActivityLifecycleObserver. Nothing is offered without config. With a 30
 * interval and a recent activity time, only the activity recorded by updateActivityState is still
 * offered the card, and only until it is destroyed.
 */
package com.vivo.mobilead.smallcard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.vivo.mobilead.manager.ConfigManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmallCardManagerTest {

    @After
    public void clearConfig() {
        // ConfigManager is a shared singleton, so the config is cleared after each test to keep
        // later tests from seeing "card" and an interval of 30.
        ConfigManager.getInstance().setSmallCardConfig(null, 0);
    }

    @Test
    public void cardIsOfferedOncePerIntervalExceptToTheActivityThatHoldsIt() {
        SmallCardManager manager = new SmallCardManager();
        ActivityLifecycleObserver observer = new ActivityLifecycleObserver(manager);
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        // No small-card config is set yet, so even the first activity is refused.
        assertFalse(manager.shouldShowAd(first));

        ConfigManager.getInstance().setSmallCardConfig("card", 30);
        assertTrue(manager.shouldShowAd(first));
        manager.setLastActivityTime(System.currentTimeMillis());
        manager.updateActivityState(first, 1, null);

        assertTrue(manager.shouldShowAd(first));
        // The last activity time was just set and the interval is 30, so an activity other than
        // the recorded one is refused.
        assertFalse(manager.shouldShowAd(second));
        observer.onActivityPaused(first);
        // Pausing keeps the activity recorded; only destroying it ends the exception.
        assertTrue(manager.shouldShowAd(first));
        observer.onActivityDestroyed(first);
        assertFalse(manager.shouldShowAd(first));

        ConfigManager.getInstance().setSmallCardConfig("card", 0);
        // An interval of 0 removes the wait, so the second activity is offered the card again.
        assertTrue(manager.shouldShowAd(second));
    }
}
