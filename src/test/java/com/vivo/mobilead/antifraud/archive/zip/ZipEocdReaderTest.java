/*
 * Builds a real one-entry ZIP with java.util.zip and checks that ZipEocdReader finds the
 * end-of-central-directory record behind a trailing comment. The central directory offset and size
 * read from that record must end exactly where the record starts, and no ZIP64 locator may be
 * reported. A file of 100 zero bytes yields null, so a missing record is signalled by null rather
 * than by an exception.
 */
package com.vivo.mobilead.antifraud.archive.zip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.util.Pair;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZipEocdReaderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File zip(String comment) throws Exception {
        File f = tmp.newFile();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(f))) {
            out.putNextEntry(new ZipEntry("a.txt"));
            out.write("hello".getBytes());
            out.closeEntry();
            // The comment sits after the record's fixed fields at the very end of the file, so the
            // reader has to search backwards instead of reading at a fixed offset from the end.
            out.setComment(comment);
        }
        return f;
    }

    @Test
    public void findsEndRecordBehindAComment() throws Exception {
        File f = zip("signed-block-comment");
        try (RandomAccessFile raf = new RandomAccessFile(f, "r")) {
            Pair<ByteBuffer, Long> eocd = ZipEocdReader.findEocdRecord(raf);
            assertNotNull(eocd);
            // The record's fixed part is 22 bytes, followed by the 20-character ASCII comment, so
            // it starts at length − 22 − 20.
            assertEquals(f.length() - 22 - "signed-block-comment".length(), eocd.second.longValue());
            long cdOffset = ZipEocdReader.getCentralDirectoryOffset(eocd.first);
            long cdSize = ZipEocdReader.getCentralDirectorySize(eocd.first);
            // ZipOutputStream writes the central directory directly before the record, so offset
            // plus size lands on the record's position.
            assertEquals(eocd.second.longValue(), cdOffset + cdSize);
            // A small archive from ZipOutputStream has no ZIP64 locator ahead of the record.
            assertFalse(ZipEocdReader.hasZip64Locator(raf, eocd.second));
        }
    }

    @Test
    public void plainFileHasNoEndRecord() throws Exception {
        File f = tmp.newFile();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // 100 zero bytes hold no end-record signature, so the search finds nothing.
            out.write(new byte[100]);
        }
        try (RandomAccessFile raf = new RandomAccessFile(f, "r")) {
            assertNull(ZipEocdReader.findEocdRecord(raf));
        }
    }
}
