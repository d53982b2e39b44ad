/*
 * Checks that PluginUpdater forwards update checks and downloads to a PluginInterface and turns
 * its replies into CheckResult and DownloadStatusListener calls. FakePlugin records the arguments
 * and keeps the listeners it is given, so a test can answer later the way the plugin would.
 * Results collects what the updater reports back. Without a plugin, a check fails at once with
 * code -1 and a download returns null. With a plugin, a check already waiting for a reply is not
 * sent again until that reply arrives.
 */
package com.galbetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.vivo.adloadsdk.manager.check.CheckResult;
import com.vivo.adloadsdk.manager.check.DownloadStatusListener;
import com.vivo.adloadsdk.manager.entity.AdItem;
import com.vivo.mobilead.bridge.PluginDownloadListener;
import com.vivo.mobilead.bridge.PluginInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PluginUpdaterTest {

    /**
     * Every method only records and returns; nothing replies until a test calls the saved
     * listener.
     */
    static class FakePlugin implements PluginInterface {
        int queries;
        int fromWhere = -1;
        OnPluginUpdateListener updateListener;
        List<String> downloadArgs = new ArrayList<>();
        PluginDownloadListener downloadListener;

        @Override
        public File downloadPlugin(Context context, String url, String path, String md5, PluginDownloadListener listener) {
            downloadArgs.add(url);
            downloadArgs.add(path);
            downloadArgs.add(md5);
            downloadListener = listener;
            // Returning null means the outcome in the plugin case arrives only through the saved
            // listener.
            return null;
        }

        @Override
        public void queryNetWorkUpdate(int fromWhere, int type, OnPluginUpdateListener listener) {
            queries++;
            this.fromWhere = fromWhere;
            updateListener = listener;
        }

        @Override
        public void reportPlugin(String key, HashMap<String, String> params) {
        }

        @Override
        public void reportPlugin(Map<String, String> params) {
        }
    }

    /**
     * Failures from both interfaces go into one list as code:message, so a test can compare a
     * single string.
     */
    static class Results implements CheckResult, DownloadStatusListener {
        List<AdItem> checked = new ArrayList<>();
        List<String> failures = new ArrayList<>();
        List<AdItem> downloaded = new ArrayList<>();

        @Override
        public void onChecked(AdItem item) {
            checked.add(item);
        }

        @Override
        public void onFailure(String message, int code) {
            failures.add(code + ":" + message);
        }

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
        public void onDownloaded(AdItem item) {
            downloaded.add(item);
        }

        @Override
        public void onError(int code, String message) {
            failures.add(code + ":" + message);
        }
    }

    @Test
    public void checkWithoutPluginFailsAndCanBeRepeated() {
        PluginUpdater updater = new PluginUpdater(RuntimeEnvironment.getApplication());
        Results results = new Results();

        updater.forwardCheck(0, results);
        updater.forwardCheck(0, results);

        assertEquals(2, results.failures.size());
        // The message part is empty, leaving only the code before the colon.
        assertEquals("-1:", results.failures.get(0));
    }

    @Test
    public void checkAsksThePluginOnceAndHandsBackItsReply() {
        PluginUpdater updater = new PluginUpdater(RuntimeEnvironment.getApplication());
        FakePlugin plugin = new FakePlugin();
        updater.pluginInterface = plugin;
        Results results = new Results();

        // The second call arrives while the first reply is still pending and is not forwarded,
        // hence a single query.
        updater.forwardCheck(3, results);
        updater.forwardCheck(3, results);
        assertEquals(1, plugin.queries);
        assertEquals(3, plugin.fromWhere);

        plugin.updateListener.onSuccess("{}");
        assertEquals(1, results.checked.size());
        // A successful reply records a time on the updater, and the checked item carries the same
        // time.
        assertEquals(results.checked.get(0).getLastUpdateTime(), updater.getLastUpdateTime());

        updater.forwardCheck(1, results);
        // An empty reply body produces no onChecked call, so the count stays at one.
        plugin.updateListener.onSuccess("");
        assertEquals(1, results.checked.size());

        updater.forwardCheck(1, results);
        plugin.updateListener.onFailure(500, "down");
        // Each check sent after a reply reaches the plugin again, giving three queries in all.
        assertEquals(3, plugin.queries);
        assertEquals("500:down", results.failures.get(0));
    }

    @Test
    public void downloadGoesThroughThePluginWithTheItemsUrlAndPath() {
        PluginUpdater updater = new PluginUpdater(RuntimeEnvironment.getApplication());
        Results results = new Results();
        AdItem item = new AdItem();
        item.downloadUrl = "http://plugin.invalid/p.apk";
        item.fileName = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.apk").getPath();
        item.label = "md5";
        // Without a plugin, the download cannot start and returns null.
        assertNull(updater.startDownload(RuntimeEnvironment.getApplication(), item, results));

        FakePlugin plugin = new FakePlugin();
        updater.pluginInterface = plugin;
        updater.startDownload(RuntimeEnvironment.getApplication(), item, results);
        assertEquals(item.downloadUrl, plugin.downloadArgs.get(0));
        assertEquals(item.fileName, plugin.downloadArgs.get(1));
        // The item's label is passed as the md5 argument.
        assertEquals("md5", plugin.downloadArgs.get(2));

        plugin.downloadListener.onDownloadComplete(new File(item.fileName));
        plugin.downloadListener.onError(7, "broken");
        // Completion reports the original item object, and a later error still reaches the
        // failures list.
        assertSame(item, results.downloaded.get(0));
        assertEquals("7:broken", results.failures.get(0));
    }
}
