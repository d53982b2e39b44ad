/*
 * Checks that AdCacheFiles maps a URL and name to a cache path, reports whether a file exists
 * there and reads it back as text, returning an empty string when nothing is cached. A file the
 * test writes at the built path then becomes visible to both hasCachedFile and readCachedText.
 */
package com.vivo.mobilead.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AdCacheFilesTest {

    @Test
    public void cachedTextIsReadBackFromItsCachePath() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String url = "http://example.com/template.js";
        assertFalse(AdCacheFiles.hasCachedFile(context, url, "tpl"));
        // Nothing is cached yet, so reading returns an empty string instead of failing.
        assertEquals("", AdCacheFiles.readCachedText(context, url, "tpl"));

        File file = new File(AdCacheFiles.buildCachePath(context, url, "tpl"));
        // The cache directory may not exist yet, so its parents are created before the file is
        // written.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write("cached text".getBytes("UTF-8"));
        out.close();

        assertTrue(AdCacheFiles.hasCachedFile(context, url, "tpl"));
        assertEquals("cached text", AdCacheFiles.readCachedText(context, url, "tpl"));
    }

    @Test
    public void noPathWithoutUrlOrName() {
        Context context = RuntimeEnvironment.getApplication();
        // An empty URL or an empty name yields no path, and hasCachedFile reports false for such
        // input.
        assertEquals("", AdCacheFiles.buildCachePath(context, "", "tpl"));
        assertEquals("", AdCacheFiles.buildCachePath(context, "http://example.com/a", ""));
        assertFalse(AdCacheFiles.hasCachedFile(context, "", "tpl"));
    }
}
