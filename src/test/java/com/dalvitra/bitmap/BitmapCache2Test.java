/*
 * Checks BitmapCache2. Entries are keyed by path, scale and a third int, decoded from the file and
 * reused. After recycleAll, an entry asked for again is reloaded and passed to the EngineWrapper's
 * bitmap load listener. The png helper writes a blank ARGB_8888 image of the given size to a
 * temporary file and returns its path. A second test covers a missing file, a texture from
 * createTexture being recycled along with everything else, and destroy dropping the entry map.
 */
package com.dalvitra.bitmap;

import static org.junit.Assert.*;

import android.graphics.Bitmap;

import com.zk.dalvitra.lk_interfaces.BitmapSource;
import com.zk.dalvitra.lk_sdkwrapper.EngineWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapCache2Test {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String png(int w, int h) throws Exception {
        File f = tmp.newFile();
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    @Test
    public void entriesDecodeFileBytesPerScaleAndReportReloadsToTheEngine() throws Exception {
        String path = png(8, 4);
        BitmapCache2 cache = new BitmapCache2();
        EngineWrapper engine = new EngineWrapper();
        List<BitmapSource> loaded = new ArrayList<>();
        engine.setBitmapLoadListener(loaded::add);
        cache.setEngine(engine);

        // An 8x4 image at scale 0.5 gives a 4x2 entry, hence the height of 2 checked below.
        CachedBitmap full = cache.getEntry(path, 1f, 0);
        CachedBitmap half = cache.getEntry(path, 0.5f, 0);
        assertSame(full, cache.getEntry(path, 1f, 0));
        assertEquals(8, full.getWidth());
        assertEquals(2, half.getHeight());
        // First loads do not report to the listener; only reloads after recycling do.
        assertTrue(loaded.isEmpty());

        cache.recycleAll();
        // The same entry object survives recycleAll and gets a new bitmap, and that entry is what
        // the listener receives.
        assertSame(full, cache.getEntry(path, 1f, 0));
        assertEquals(List.of(full), loaded);
        assertEquals(8, full.getBitmap().getWidth());
    }

    @Test
    public void missingFileGivesNoBitmapAndDestroyDropsEverything() {
        BitmapCache2 cache = new BitmapCache2();
        CachedBitmap entry = cache.getEntry(new File(tmp.getRoot(), "none.png").getPath(), 1f, 0);
        assertNull(entry.getBitmap());
        // A path that does not exist gives an entry with a null bitmap and zero size, with no
        // exception.
        assertEquals(0, entry.getWidth());

        SizedBitmap texture = cache.createTexture(2, 2, Bitmap.Config.ARGB_8888);
        cache.recycleAll();
        assertTrue(texture.bitmap.isRecycled());
        cache.destroy();
        assertNull(cache.entries);
    }
}
