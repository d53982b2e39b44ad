/*
 * Checks that AdBroadcastManager passes ad status messages straight to the listeners for the ad id
 * while the app is in the foreground. While ActivityTracker reports paused it holds them, and on
 * return to the foreground it replays the held status as a run of single steps. Reflection reaches
 * the manager's receiver and its inner AdListener to inject messages, and reaches
 * ActivityTracker's paused flag and foreground listener to fake going to the background and coming
 * back.
 */
package com.vivo.mobilead.util.ads;

import static org.junit.Assert.assertEquals;

import com.vivo.mobilead.lifecycle.ActivityTracker;
import com.vivo.mobilead.manager.GalbeTecHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdBroadcastManagerTest {

    /**
     * Reads a private field declared on type, which may differ from the target's runtime class, as
     * with the nested StatusReceiver.
     */
    private static Object get(Object target, Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    private static void setPaused(boolean paused) throws Exception {
        Field f = ActivityTracker.class.getDeclaredField("paused");
        f.setAccessible(true);
        f.set(ActivityTracker.getInstance(), paused);
    }

    @Test
    public void anInstallSeenInTheBackgroundIsReplayedStepByStepOnReturn() throws Exception {
        GalbeTecHelper.from().applicationInit(RuntimeEnvironment.getApplication(), null, null);
        setPaused(false); // the tracker is a singleton: an earlier test may leave the app in the background
        final List<String> heard = new ArrayList<>();
        AdBroadcastManager manager = AdBroadcastManager.getInstance();
        // The ad-other listener should hear nothing, since every message here carries ad-b.
        manager.addListener("ad-b", m -> heard.add(m.getAdId() + ":" + m.getStatus()));
        manager.addListener("ad-other", m -> heard.add("other:" + m.getStatus()));
        manager.startListening("ad-b");
        Object receiver = get(manager, AdBroadcastManager.class, "receiver");
        AdListener incoming = (AdListener) get(receiver, AdBroadcastManager.StatusReceiver.class, "listener");

        incoming.onMessage(new AdStatusMessage(1, "ad-b"));
        assertEquals(List.of("ad-b:1"), heard);

        setPaused(true);
        incoming.onMessage(new AdStatusMessage(3, "ad-b"));
        assertEquals(1, heard.size());

        setPaused(false);
        ActivityTracker.ForegroundListener back =
                (ActivityTracker.ForegroundListener) get(ActivityTracker.getInstance(), ActivityTracker.class, "listener");
        back.onForeground();
        // The held status 3 comes back as 1, 2 and 3 in order, after the 1 delivered earlier.
        assertEquals(List.of("ad-b:1", "ad-b:1", "ad-b:2", "ad-b:3"), heard);

        // A second return finds nothing held, so the replay happens only once.
        back.onForeground();
        assertEquals(4, heard.size());
        // Both ids are released because the manager is a singleton shared with later tests.
        manager.stopListening("ad-b");
        manager.stopListening("ad-other");
    }
}
