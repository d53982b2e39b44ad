/*
 * Exercises DownloadScheduler.submit against a recording ApkSource that logs the check, download
 * and ready steps as strings. Events may arrive from other threads, so each test polls the
 * source's event list until it reaches the expected count and then compares the exact order. One
 * test covers a failed check; the other covers a check that returns an update, which must reach
 * the download step and the plugin cache.
 */
package com.vivo.adloadsdk.manager.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;

import com.vivo.adloadsdk.manager.PluginManager;
import com.vivo.adloadsdk.manager.check.CheckResult;
import com.vivo.adloadsdk.manager.check.DownloadStatusListener;
import com.vivo.adloadsdk.manager.entity.AdItem;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadSchedulerTest {
    /**
     * forwardCheck fails with the offline reason and code 2 when no item was given, and otherwise
     * reports that item as checked.
     */
    private static class Source implements ApkSource {
        /**
         * A copy-on-write list, so events can be added from the scheduler's threads while the test
         * reads the list.
         */
        final List<String> events = new CopyOnWriteArrayList<>();
        final AdItem checked;

        Source(AdItem checked) {
            this.checked = checked;
        }

        @Override
        public void forwardCheck(int source, CheckResult result) {
            events.add("check " + source);
            if (checked == null) {
                result.onFailure("offline", 2);
            } else {
                result.onChecked(checked);
            }
        }

        @Override
        public File startDownload(Context context, AdItem item, DownloadStatusListener listener) {
            // Also records loadCount, so the test sees the value the scheduler had set on the item
            // by download time; returning null means no file is produced.
            events.add("download " + item.code + " loadCount " + item.loadCount);
            return null;
        }

        @Override
        public void onEntityReady(AdItem item) {
            events.add("ready " + (item == null ? null : item.code));
        }
    }

    /**
     * Polls every 10 ms for up to 200 rounds, about two seconds, and returns without failing on
     * timeout, so the next assertion shows what did arrive.
     */
    private static void awaitEvents(Source source, int count) throws InterruptedException {
        for (int i = 0; i < 200 && source.events.size() < count; i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void failedCheckReportsNothingLoaded() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Source source = new Source(null);
        final List<String> loaded = new CopyOnWriteArrayList<>();

        new DownloadScheduler(source).submit(app, (item, done) -> loaded.add(item + " " + done), 1, source);
        awaitEvents(source, 2);

        // A failed check skips the download step but still calls onEntityReady, with null.
        assertEquals("[check 1, ready null]", source.events.toString());
        // The load callback receives a null item and false.
        assertEquals("[null false]", loaded.toString());
    }

    @Test
    public void checkedUpdateIsHandedToTheSourceForDownload() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AdItem update = new AdItem();
        update.code = 21;
        update.versionCode = 4;
        Source source = new Source(update);

        new DownloadScheduler(source).submit(app, (item, done) -> { }, 0, source);
        awaitEvents(source, 3);

        // The update is handed to startDownload with loadCount 1 before onEntityReady receives it.
        assertEquals("[check 0, download 21 loadCount 1, ready 21]", source.events.toString());
        // PluginManager's shared app cache holds that same instance under its code, 21.
        assertSame(update, PluginManager.getInstance().getAppCache().get(21));
    }
}
