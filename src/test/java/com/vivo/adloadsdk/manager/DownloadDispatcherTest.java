/*
 * Pins how DownloadDispatcher, built with a null argument, decides what resolveEntity returns from
 * an item's versionCode. Version 3 returns the same item, 2 and 9 return null, and 5 builds a new
 * item from the item's config. The second test shows startDownload reporting error 1 when the item
 * has nothing to fetch. It also shows startDownload returning the stored file path without any
 * error once loadCount is set.
 */
package com.vivo.adloadsdk.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.vivo.adloadsdk.manager.check.DownloadStatusListener;
import com.vivo.adloadsdk.manager.entity.AdConfig;
import com.vivo.adloadsdk.manager.entity.AdItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadDispatcherTest {
    /**
     * Every item shares code 7, so only versionCode differs between cases.
     */
    private static AdItem item(int versionCode) {
        AdItem item = new AdItem();
        item.code = 7;
        item.versionCode = versionCode;
        return item;
    }

    @Test
    public void checkResultVersionDecidesWhichEntryIsUsed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DownloadDispatcher dispatcher = new DownloadDispatcher(null);

        AdItem update = item(3);
        // Only 3 gives back the same instance; 2 and 9 on either side both give null, so the rule
        // is not a single threshold.
        assertSame(update, dispatcher.resolveEntity(app, update));
        assertNull(dispatcher.resolveEntity(app, item(2)));
        assertNull(dispatcher.resolveEntity(app, item(9)));

        // Version 5 takes the config path: the new item's code is priority 11, its downloadUrl is
        // the config url, and it keeps checksum "sum" and versionCode 5.
        AdItem fallback = item(5);
        fallback.checksum = "sum";
        fallback.config = new AdConfig(new JSONObject());
        fallback.config.priority = 11;
        fallback.config.url = "plugin.apk";
        AdItem fromConfig = dispatcher.resolveEntity(app, fallback);
        assertEquals(11, fromConfig.code);
        assertEquals("plugin.apk", fromConfig.downloadUrl);
        assertEquals("sum", fromConfig.checksum);
        assertEquals(5, fromConfig.versionCode);
    }

    @Test
    public void downloadWithoutASourceFailsAndAFinishedOneReturnsItsFile() {
        Application app = RuntimeEnvironment.getApplication();
        DownloadDispatcher dispatcher = new DownloadDispatcher(null);
        final List<String> errors = new ArrayList<>();
        DownloadStatusListener listener = new DownloadStatusListener() {
            @Override
            public void onDownloadStart(long total, long offset) {
            }

            @Override
            public void onPaused() {
            }

            @Override
            public void onProgressUpdate(int progress) {
            }

            @Override
            public void onDownloaded(AdItem info) {
            }

            @Override
            public void onError(int code, String message) {
                errors.add("error " + code);
            }
        };

        // This item has neither a downloadUrl nor a fileName, so the result is null and onError
        // fires once with code 1.
        assertNull(dispatcher.startDownload(app, item(3), listener));
        assertEquals("[error 1]", errors.toString());

        AdItem done = item(3);
        // With loadCount 2 and a fileName, startDownload returns that path even though the file is
        // never created; errors stays at one entry, so no new error fires.
        done.loadCount = 2;
        done.fileName = new File(app.getFilesDir(), "done.apk").getPath();
        assertEquals(done.fileName, dispatcher.startDownload(app, done, listener).getPath());
        assertEquals(1, errors.size());
    }
}
