/*
 * Uses the ResourceCache singleton, initialised on the application before each test, to check that
 * putImage stores a stream under a URL. hasImage, readBytes and getEntrySize must then report that
 * entry. For URLs never stored, the size is -1, the bytes are null and hasImage is false, and the
 * same holds for an empty URL. filterNotCached keeps only uncached URLs and returns null for an
 * empty list.
 */
package com.vivo.mobilead.cache2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceCacheTest {
    private ResourceCache cache;

    @Before
    public void setUp() {
        cache = ResourceCache.getInstance();
        // The same singleton is initialised again before every test; each test uses its own URLs
        // so its results do not depend on earlier tests.
        cache.initCaches(RuntimeEnvironment.getApplication());
    }

    @Test
    public void storedMaterialReadsBackByUrl() {
        byte[] data = "material-bytes".getBytes();
        String url = "https://cdn.example/ad/1.png";
        // Asserted absent first, so the true result later can only come from this put.
        assertFalse(cache.hasImage(url));

        assertTrue(cache.putImage(url, new ByteArrayInputStream(data)));

        assertTrue(cache.hasImage(url));
        assertArrayEquals(data, cache.readBytes(url));
        assertEquals(data.length, cache.getEntrySize(url));
    }

    @Test
    public void missingUrlsAreReportedAsNotCached() {
        String cached = "https://cdn.example/ad/cached.png";
        cache.putImage(cached, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        String missing = "https://cdn.example/ad/missing.png";

        // Only the uncached URL comes back.
        assertEquals(Arrays.asList(missing), cache.filterNotCached(new ArrayList<>(Arrays.asList(cached, missing))));
        assertEquals(-1, cache.getEntrySize(missing));
        assertNull(cache.readBytes(missing));
        assertFalse(cache.hasImage(""));
        // An empty input gives null, not an empty list, so callers must check for null.
        assertNull(cache.filterNotCached(new ArrayList<String>()));
    }
}
