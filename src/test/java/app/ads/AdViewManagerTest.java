/*
 * Checks that AdViewManager maps a view to a RequestOwner holding its AdData and optional text. A
 * second registration replaces the entry and unregister drops it. An empty string comes back
 * whenever no text is known.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import ad.sdk.core.impl.feed.model.AdData;
import app.ads.tracking.RequestOwner;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdViewManagerTest {

    @Test
    public void registeredViewGivesItsAdTextUntilUnregistered() {
        AdViewManager manager = new AdViewManager();
        View view = new View(RuntimeEnvironment.getApplication());
        AdData ad = new AdData();

        // registerWithText stores the text with the owner, and the primary and secondary lookups
        // both return it.
        manager.registerWithText(view, ad, "{\"as\":\"a\"}");
        RequestOwner owner = manager.findTracked(view);
        assertNotNull(owner);
        assertSame(ad, owner.adData);
        assertEquals("{\"as\":\"a\"}", manager.getAdTextPrimary(view));
        assertEquals("{\"as\":\"a\"}", manager.getAdTextSecondary(view));

        manager.unregister(view);
        assertNull(manager.findTracked(view));
        // After unregister the text lookup returns an empty string, not null.
        assertEquals("", manager.getAdTextPrimary(view));
    }

    @Test
    public void missingAdOrViewStoresNothingAndTagsPickTheSource() {
        AdViewManager manager = new AdViewManager();
        View view = new View(RuntimeEnvironment.getApplication());

        // A null ad or a null view is ignored, leaving viewMap empty.
        manager.register(view, null);
        manager.register(null, new AdData());
        assertNull(manager.findTracked(view));
        assertEquals(0, manager.viewMap.size());

        // The int picks where the text comes from. With 4 the given string is returned even
        // without a view; with 3 an untracked view gives an empty string; a null string with 1
        // also gives an empty string.
        assertEquals("k", manager.getAdText(null, "k", 4));
        assertEquals("", manager.getAdText(view, "k", 3));
        assertEquals("", manager.getAdText(null, null, 1));
    }

    @Test
    public void secondRegistrationReplacesTheOwner() {
        AdViewManager manager = new AdViewManager();
        View view = new View(RuntimeEnvironment.getApplication());

        manager.registerWithText(view, new AdData(), "first");
        AdData second = new AdData();
        // A plain register on the same view replaces the owner, keeps one map entry and drops the
        // text stored by the first call.
        manager.register(view, second);

        assertEquals(1, manager.viewMap.size());
        assertSame(second, manager.findTracked(view).adData);
        assertEquals("", manager.getAdTextPrimary(view));
    }
}
