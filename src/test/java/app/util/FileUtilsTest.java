/*
 * Exercises FileUtils in a temporary folder. writeString creates the missing directory, replaces
 * earlier content and leaves no extra file behind, and writing an empty string keeps the last
 * content. moveFile relocates the bytes, after which readString on the old path returns null and a
 * second move reports false.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void rewriteReplacesContentWithoutLeftoversAndMoveKeepsIt() throws Exception {
        File dir = new File(folder.getRoot(), "cards");
        File file = new File(dir, "card.json");

        FileUtils.writeString(file, "{\"v\":1}");
        FileUtils.writeString(file, "{\"v\":2}");
        // An empty string does not overwrite the file, so the content stays {"v":2}.
        FileUtils.writeString(file, "");
        assertEquals("{\"v\":2}", FileUtils.readString(file));
        // A single entry in the directory shows that rewrites leave no temporary or backup files
        // beside the target.
        assertEquals(1, dir.listFiles().length);

        File moved = new File(folder.getRoot(), "moved.json");
        assertTrue(FileUtils.moveFile(file, moved));
        assertFalse(file.exists());
        assertArrayEquals("{\"v\":2}".getBytes("UTF-8"), FileUtils.readBytes(moved));
        assertNull(FileUtils.readString(file));
        // The source no longer exists, so this move fails and returns false.
        assertFalse(FileUtils.moveFile(file, moved));
    }
}
