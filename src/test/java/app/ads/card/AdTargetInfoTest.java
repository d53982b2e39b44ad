/*
 * Exercises AdTargetInfo's cache handling in a temporary folder. A file named after the URL's tail
 * is parsed only when overwrite is set and its content passes the digest check. Files that fail
 * the check or hold unreadable text are deleted. A subclass overriding onContentParsed captures
 * the results.
 */
package app.ads.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.util.BackgroundExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdTargetInfoTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final List<String> parsed = new ArrayList<>();

    /**
     * Records each parse as the "k" value plus the fromCache flag, so tests can assert both.
     */
    private AdTargetInfo info(File dir, String url, boolean overwrite) {
        return new AdTargetInfo(dir, url, overwrite) {
            @Override
            public void onContentParsed(JSONObject object, boolean fromCache) {
                parsed.add(object.optString("k") + " " + fromCache);
            }
        };
    }

    private static File write(File dir, String name, String text) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    /**
     * Submits an empty task and waits for it; if the executor runs tasks in submission order,
     * every load queued earlier has finished.
     */
    private static void drain() throws Exception {
        BackgroundExecutor.EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
            }
        }).get();
    }

    @Test
    public void cacheNamedByItsDigestIsDeliveredOnlyWithOverwriteAndStaleCacheIsDropped() throws Exception {
        File dir = folder.getRoot();
        // The digest's algorithm name is a hidden string, so the digest falls back to the text itself:
        // a cache counts as valid when its text equals its name (the URL's last 32 characters).
        String json = "{\"k\":\"abcdefghijklmnopqrstuvwx\"}";
        // The text must be exactly 32 characters so that the file name equals the text.
        assertEquals(32, json.length());
        String url = "https://cdn.example.invalid/cards/" + json;
        File cache = write(dir, json, json);

        // Without overwrite, the valid cache is neither parsed nor deleted.
        info(dir, url, false).loadFromCache();
        drain();
        assertTrue(parsed.isEmpty());
        assertTrue(cache.exists());

        info(dir, url, true).loadFromCache();
        drain();
        // With overwrite, the cached object is parsed and flagged as coming from the cache.
        assertEquals("abcdefghijklmnopqrstuvwx true", parsed.get(0));

        String staleUrl = "https://cdn.example.invalid/cards/0123456789abcdef0123456789abcdef";
        File stale = write(dir, "0123456789abcdef0123456789abcdef", "{\"k\":\"old\"}");
        // A file whose content differs from its name fails the check and is deleted, and no parse
        // is recorded.
        info(dir, staleUrl, true).loadFromCache();
        drain();
        assertFalse(stale.exists());
        assertEquals(1, parsed.size());
    }

    @Test
    public void emptyOrBrokenTextDeletesTheFileAndShortUrlsLoadNothing() throws Exception {
        File dir = folder.getRoot();
        AdTargetInfo info = info(dir, "https://short.invalid/x", true);
        File empty = write(dir, "a", "");
        File broken = write(dir, "b", "{not json");

        // Empty text and text that fails JSON parsing both cause the file to be deleted.
        info.parseContent(empty, "", false);
        info.parseContent(broken, "{not json", false);
        assertFalse(empty.exists());
        assertFalse(broken.exists());

        // The URL is shorter than 32 characters, so no cache file is chosen and nothing is parsed.
        info.loadFromCache();
        assertEquals(null, info.cacheFile);
        assertTrue(parsed.isEmpty());
    }
}
