/*
 * Checks how ApkFileProvider serves a plugin apk from a local directory. startDownload is expected
 * to copy the apk's bytes into the item's cache path, under the name set as the item's download
 * url. It returns null when that target is already a directory and when the item is blank, and
 * resolveEntry returns null for a null item.
 */
package com.vivo.adloadsdk.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.vivo.adloadsdk.manager.entity.AdItem;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApkFileProviderTest {
    @Test
    public void localPluginApkIsCopiedIntoItsItemDirectory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getCacheDir(), "local-plugins");
        dir.mkdirs();
        byte[] apk = {4, 3, 2, 1};
        try (FileOutputStream out = new FileOutputStream(new File(dir, "ad_12.apk"))) {
            out.write(apk);
        }
        ApkFileProvider provider = new ApkFileProvider(dir.getPath());
        AdItem item = new AdItem();
        item.code = 12;
        item.filePath = "plugins" + File.separator + "ad_12.apk";
        item.setDownloadUrl("copy.apk");

        File copy = provider.startDownload(app, item, null);

        assertEquals(new File(item.resolveCachePath(app), "copy.apk"), copy);
        assertArrayEquals(apk, Files.readAllBytes(copy.toPath()));
        item.setDownloadUrl("blocked.apk");
        // A directory at the copy's target path makes the copy fail, so null is expected.
        new File(item.resolveCachePath(app), "blocked.apk").mkdirs();
        assertNull(provider.startDownload(app, item, null));
        assertNull(provider.startDownload(app, new AdItem(), null));
        assertNull(provider.resolveEntry(app, null));
    }
}
