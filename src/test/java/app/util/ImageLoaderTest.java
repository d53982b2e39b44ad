/*
 * Writes small files with chosen leading bytes to check ImageLoader's format detection, and checks
 * its sample-size arithmetic.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File file(String header) throws Exception {
        File f = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(header.getBytes(StandardCharsets.ISO_8859_1));
        }
        return f;
    }

    @Test
    public void headersTellGifAndAvifApart() throws Exception {
        assertTrue(ImageLoader.isGif(file("GIF89a....")));
        assertTrue(ImageLoader.isGif(file("GIF87a")));
        // Only the 87a and 89a versions count, and "GIF8" is too short to match either.
        assertFalse(ImageLoader.isGif(file("GIF88a....")));
        assertFalse(ImageLoader.isGif(file("GIF8")));
        // The AVIF check reads the "ftyp" box type at offset 4 and the "avif" brand at offset 8; a
        // "heic" brand in the same place is rejected.
        assertTrue(ImageLoader.isAvif(file("\0\0\0\u001cftypavif")));
        assertFalse(ImageLoader.isAvif(file("\0\0\0\u001cftypheic")));
        assertFalse(ImageLoader.isAvif(file("GIF89a....")));
    }

    @Test
    public void sampleSizeFollowsTheLargerRatio() {
        assertEquals(1, ImageLoader.calculateInSampleSize(100, 100, 200, 200));
        // 1000×500 to 250×250 gives ratios 4 and 2, and the larger one, 4, wins. The first case
        // asks for a bigger size than the source, so no downsampling is done and the result is 1.
        assertEquals(4, ImageLoader.calculateInSampleSize(1000, 500, 250, 250));
    }
}
