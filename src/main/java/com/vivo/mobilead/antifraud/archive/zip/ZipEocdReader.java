/*
 * Locates the ZIP end-of-central-directory record by scanning the tail of a file, and reads fields
 * from that record. findEocdRecord first tries a record with an empty comment, then widens the
 * search to the longest comment a 16-bit length allows. readEocdWithin reads that tail into a
 * little-endian buffer, and findEocdOffset walks backwards to find the record. The returned slice
 * starts at the record, so the central-directory getters read at fixed offsets from its position.
 * hasZip64Locator checks the bytes just before a given record offset.
 */
package com.vivo.mobilead.antifraud.archive.zip;

import app.crypto.text.XorDecoder;

import android.util.Pair;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ZipEocdReader {
    private static final int CD_OFFSET_OFFSET = 16;
    private static final int CD_SIZE_OFFSET = 12;
    private static final int COMMENT_LENGTH_OFFSET = 20;
    private static final int EOCD_MIN_SIZE = 22;
    private static final int EOCD_SIGNATURE = 101010256;
    private static final int MAX_COMMENT_LENGTH = 65535;
    private static final int ZIP64_LOCATOR_SIGNATURE = 1347094023;
    private static final int ZIP64_LOCATOR_SIZE = 20;

    /**
     * Returns null when the file is too short or no record is found; otherwise it returns a slice
     * starting at the record, paired with the record's absolute file offset. The zero-comment pass
     * costs a 22-byte read, while the wide pass may read up to 65557 bytes.
     */
    public static Pair<ByteBuffer, Long> findEocdRecord(RandomAccessFile randomAccessFile) throws IOException {
        Pair<ByteBuffer, Long> readEocdWithin;
        if (randomAccessFile.length() < 22) {
            return null;
        }
        Pair<ByteBuffer, Long> readEocdWithin2 = readEocdWithin(randomAccessFile, 0);
        return (readEocdWithin2 != null || (readEocdWithin = readEocdWithin(randomAccessFile, 65535)) == null) ? readEocdWithin2 : readEocdWithin;
    }

    private static Pair<ByteBuffer, Long> readEocdWithin(RandomAccessFile randomAccessFile, int i2) throws IOException {
        if (i2 >= 0 && i2 <= 65535) {
            long length = randomAccessFile.length();
            if (length < 22) {
                return null;
            }
            // The buffer holds the record plus up to i2 comment bytes, clamped to the file size:
            // for a 100-byte file and i2 of 65535 it is min(65535, 78) + 22 = 100 bytes, so the
            // whole file is read.
            ByteBuffer allocate = ByteBuffer.allocate((int) Math.min(i2, length - 22) + 22);
            allocate.order(ByteOrder.LITTLE_ENDIAN);

            // File offset where the buffer starts; adding the in-buffer match to it gives the
            // absolute record offset.
            long capacity = length - allocate.capacity();
            randomAccessFile.seek(capacity);
            randomAccessFile.readFully(allocate.array(), allocate.arrayOffset(), allocate.capacity());

            int findEocdOffset = findEocdOffset(allocate);
            if (findEocdOffset == -1) {
                return null;
            }

            ((Buffer) allocate).position(findEocdOffset);

            // The slice begins at the record, so its position 0 is the record start. The byte
            // order is set again because a ByteBuffer slice does not keep its parent's order, and
            // checkLittleEndian would reject it otherwise.
            ByteBuffer slice = allocate.slice();
            slice.order(ByteOrder.LITTLE_ENDIAN);

            return Pair.create(slice, capacity + findEocdOffset);
        }

        // Rejects a comment bound outside 0..65535, the range a 16-bit comment length can hold.
        throw new IllegalArgumentException(new StringBuilder(XorDecoder.decode(new byte[]{}, 44)).append(i2).toString());
    }

    /**
     * Expects the buffer position to be at the record start, as in the slice from findEocdRecord;
     * the field is read as unsigned 32-bit.
     */
    public static long getCentralDirectoryOffset(ByteBuffer byteBuffer) {
        checkLittleEndian(byteBuffer);
        return readUnsignedInt(byteBuffer, byteBuffer.position() + CD_OFFSET_OFFSET);
    }

    public static long getCentralDirectorySize(ByteBuffer byteBuffer) {
        checkLittleEndian(byteBuffer);
        return readUnsignedInt(byteBuffer, byteBuffer.position() + CD_SIZE_OFFSET);
    }

    /**
     * Returns the in-buffer index of the record, or -1 if there is none.
     */
    private static int findEocdOffset(ByteBuffer byteBuffer) {
        checkLittleEndian(byteBuffer);
        int capacity = byteBuffer.capacity();
        if (capacity < 22) {
            return -1;
        }
        int i2 = capacity - 22;
        int min = Math.min(i2, 65535);
        // Step i3 assumes a comment of i3 bytes, so the candidate starts at capacity - 22 - i3. It
        // is accepted only when its comment-length field equals i3: with capacity 30, a record at
        // index 5 needs a stored length of 3. Requiring this match skips signature bytes that
        // happen to occur inside a comment.
        for (int i3 = 0; i3 <= min; i3++) {
            int i4 = i2 - i3;
            if (byteBuffer.getInt(i4) == 101010256 && readUnsignedShort(byteBuffer, i4 + 20) == i3) {
                return i4;
            }
        }
        return -1;
    }

    private static void checkLittleEndian(ByteBuffer byteBuffer) {
        if (byteBuffer.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException(XorDecoder.decode(new byte[]{}, 80));
        }
    }

    /**
     * Masking widens the signed read, so values at or above 2^31 stay positive.
     */
    private static long readUnsignedInt(ByteBuffer byteBuffer, int i2) {
        return byteBuffer.getInt(i2) & 4294967295L;
    }

    private static int readUnsignedShort(ByteBuffer byteBuffer, int i2) {
        return byteBuffer.getShort(i2) & 65535;
    }

    /**
     * Returns false when fewer than 20 bytes precede j2. Otherwise it reads the 4 bytes that start
     * 20 bytes before j2 with RandomAccessFile.readInt, which reads big-endian, and compares them
     * to ZIP64_LOCATOR_SIGNATURE. This moves the file pointer.
     */
    public static final boolean hasZip64Locator(RandomAccessFile randomAccessFile, long j2) throws IOException {
        long i2 = j2 - 20;
        if (i2 < 0) {
            return false;
        }

        randomAccessFile.seek(i2);
        return randomAccessFile.readInt() == 1347094023;
    }
}
