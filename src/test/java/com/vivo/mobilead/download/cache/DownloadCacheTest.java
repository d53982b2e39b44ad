/*
 * Checks how DownloadCache treats a partial download file that already exists when it is asked to
 * allocate space for an expected size. Each test builds a real file in the Robolectric
 * application's cache directory. The first test expects a 100 KB file to be kept when the expected
 * size is 105. The second expects a 100 KB file to be rejected and deleted when the expected size
 * is 200.
 */
package com.vivo.mobilead.download.cache;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadCacheTest {

    /**
     * Creates or truncates a file of exactly kb kibibytes without writing any data, so 100 gives
     * 102400 bytes; the multiply is done in long.
     */
    private File fileOfKb(Context context, String name, int kb) throws Exception {
        File f = new File(context.getCacheDir(), name);
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
            raf.setLength(kb * 1024L);
        }
        return f;
    }

    @Test
    public void partialDownloadOfTheExpectedSizeIsKept() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File apk = fileOfKb(context, "a.apk", 100);

        // A 100 KB file with an expected size of 105 is accepted and left on disk.
        assertTrue(DownloadCache.getInstance().allocateFile(context, apk.getPath(), 105));
        assertTrue(apk.exists());
    }

    @Test
    public void partialDownloadOfAnotherSizeIsDiscarded() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File apk = fileOfKb(context, "b.apk", 100);

        // With an expected size of 200, the same 100 KB file gives false and is removed.
        assertFalse(DownloadCache.getInstance().allocateFile(context, apk.getPath(), 200));
        assertFalse(apk.exists());
        assertFalse(DownloadCache.getInstance().cacheFile(context, "", 100));
        assertFalse(DownloadCache.getInstance().isCached(context, "https://x.example/b.apk", 100));
    }
}
