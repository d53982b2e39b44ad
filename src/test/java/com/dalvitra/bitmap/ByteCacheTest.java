/*
 * Checks that ByteCache reads a file's bytes once per path and returns the same array until clear,
 * and that a failed read is not cached. Rewriting the file between calls shows the cache does not
 * reread while an entry exists.
 */
package com.dalvitra.bitmap;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ByteCacheTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void readsFileOnceAndServesCachedBytesUntilClear() throws Exception {
        File f = tmp.newFile("a.bin");
        Files.write(f.toPath(), new byte[] {1, 2, 3});
        ByteCache cache = new ByteCache();

        byte[] first = cache.getBytes(f.getPath());
        assertArrayEquals(new byte[] {1, 2, 3}, first);

        Files.write(f.toPath(), new byte[] {9, 9});
        assertSame(first, cache.getBytes(f.getPath()));

        cache.clear();
        assertArrayEquals(new byte[] {9, 9}, cache.getBytes(f.getPath()));
    }

    @Test
    public void failedReadIsRetriedOnTheNextCall() throws Exception {
        File f = new File(tmp.getRoot(), "late.bin");
        ByteCache cache = new ByteCache();

        // A missing file gives null. Because nothing is stored, the next call reads the file once
        // it exists.
        assertNull(cache.getBytes(f.getPath()));

        Files.write(f.toPath(), new byte[] {7});
        assertArrayEquals(new byte[] {7}, cache.getBytes(f.getPath()));
    }
}
