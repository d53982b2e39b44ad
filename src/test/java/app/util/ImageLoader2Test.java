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
public class ImageLoader2Test {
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
        assertTrue(ImageLoader2.isGif(file("GIF89a....")));
        assertTrue(ImageLoader2.isGif(file("GIF87a")));
        assertFalse(ImageLoader2.isGif(file("GIF88a....")));
        assertFalse(ImageLoader2.isGif(file("GIF8")));
        assertTrue(ImageLoader2.isAvif(file("\0\0\0\u001cftypavif")));
        assertFalse(ImageLoader2.isAvif(file("\0\0\0\u001cftypheic")));
        assertFalse(ImageLoader2.isAvif(file("GIF89a....")));
    }

    @Test
    public void sampleSizeFollowsTheLargerRatio() {
        assertEquals(1, ImageLoader2.calculateInSampleSize(100, 100, 200, 200));
        assertEquals(4, ImageLoader2.calculateInSampleSize(1000, 500, 250, 250));
    }
}
