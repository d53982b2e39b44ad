/*
 * Checks the CacheManager singleton as a key-value store of CacheItem entries. Stored values read
 * back by key, a null item is not stored, and removal clears only the named key. An external
 * directory is registered on the shadow environment before init, and the test then expects init to
 * have produced a cache.
 */
package com.vivo.mobilead.manager2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.vivo.mobilead.cache.CacheItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {

    @Test
    public void storedValuesReadBackUntilRemoved() {
        ShadowEnvironment.addExternalDir(RuntimeEnvironment.getApplication().getCacheDir().getPath() + "/ext");
        CacheManager manager = CacheManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication(), 10, 0);
        assertNotNull(CacheManager.getCache());

        manager.putEntry("cfg", new CacheItem("{\"a\":1}"));
        // Storing a null item has no visible effect: getEntry for that key returns null
        // afterwards.
        manager.putEntry("skip", null);
        assertEquals("{\"a\":1}", manager.getString("cfg"));
        // The returned item carries the key it was stored under.
        assertEquals("cfg", manager.getEntry("cfg").key);
        assertNull(manager.getEntry("skip"));

        // Removing a key that was never stored leaves cfg readable; only removing cfg itself
        // clears it.
        manager.removeEntry("");
        assertEquals("{\"a\":1}", manager.getString("cfg"));
        manager.removeEntry("cfg");
        assertNull(manager.getString("cfg"));
    }
}
