/*
 * Parses a GIF byte array into a GifState: setData resets state and wraps the bytes in a
 * little-endian ByteBuffer, then parse reads the header, logical screen and optional global color
 * table before walking the block stream to the trailer. Each frame record holds position, size,
 * local color table, graphic-control timing and the buffer offset where its image data starts; the
 * pixel data itself is skipped, not decoded. Failures are stored in state.status (1 format, 2
 * open) instead of thrown, and the block loops check that flag so they stop at the first failure.
 * setData must be called before parse.
 */
package com.vivo.ad.gif;

import app.crypto.text.XorDecoder;

import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class GifDecoder {
    /**
     * Holds the payload of the latest sub-block; 256 bytes fits any size byte, whose maximum is
     * 255.
     */
    private final byte[] block = new byte[256];
    /**
     * Size byte of the last readSubBlock call; readLoopCount keeps looping while it is positive.
     */
    private int blockSize = 0;
    private ByteBuffer buffer;
    /**
     * Result object shared by every read step; reset replaces it with a new one.
     */
    private GifState state;

    private boolean hasError() {
        // 0 means no error
        return state.status != 0;
    }

    /**
     * Reads ncolors RGB triples and packs each one as opaque ARGB, so bytes 0x12 0x34 0x56 become
     * 0xFF123456. Callers pass 2^(n+1) with n at most 7, so at most 256 entries. If too few bytes
     * remain, it returns null and sets status 1.
     */
    private int[] readColorTable(final int ncolors) {
        final int nbytes = 3 * ncolors;
        final byte[] tab = new byte[nbytes];
        int colorTable[];

        try {
            // A bulk get either fills the whole array or throws without consuming anything.
            this.buffer.get(tab);
            // max size to avoid bogus iterations
            colorTable = new int[256];
            int i = 0;
            int j = 0;

            while (i < ncolors) {
                int r = (int) tab[j++] & 0xff;
                int g = (int) tab[j++] & 0xff;
                int b = (int) tab[j++] & 0xff;
                colorTable[i++] = 0xff000000 | (r << 16) | (g << 8) | b;
            }

        } catch (BufferUnderflowException e) {
            // notify bad state
            colorTable = null;
            state.status = 1; // format error
        }

        return colorTable;
    }

    /**
     * Returns the next byte as 0..255; past the end it sets status 1 and returns 0, which ends the
     * size loops and falls into the error case of readBlocks.
     */
    private int readByte() {
        int curByte = 0;
        try {
            curByte = this.buffer.get() & 0xFF;
        } catch (Exception e) {
            state.status = 1; // format error
        }
        return curByte;
    }

    /**
     * Reads an image descriptor after the 0x2C separator: four little-endian shorts, then a packed
     * byte with the local-table flag (0x80), the interlace flag (0x40) and the table size in its
     * low three bits.
     */
    private void readFrame() {
        state.frame.x = this.readShort();
        state.frame.y = this.readShort();
        state.frame.width = this.readShort();
        state.frame.height = this.readShort();

        int packed = this.readByte();
        boolean lctFlag = (packed & 0x80) != 0; // 1 - local color table flag
        // Size is 2^(n+1): low bits 3 give 16 entries, and 7 give 256.
        int lctSize = (int) Math.pow(2, (packed & 0x07) + 1);

        state.frame.interlace = (packed & 0x40) != 0;
        if (lctFlag) {
            state.frame.localColorTable = this.readColorTable(lctSize);
        } else {
            state.frame.localColorTable = null;
        }

        // Remember the current buffer position
        state.frame.bufferPosition = this.buffer.position();
        this.skipExtension();
        if (this.hasError()) {
            return;
        }

        // The frame is counted and appended only if its image data was skipped without error.
        state.frameCount++;
        state.frames.add(state.frame);
    }

    private int readSubBlock() {
        blockSize = this.readByte();
        int totalByteRead = 0;
        int count = 0;
        if (blockSize > 0) {
            try {
                // ByteBuffer.get transfers the full count or throws, so this loop body runs at
                // most once.
                while (totalByteRead < blockSize) {
                    count = blockSize - totalByteRead;
                    buffer.get(this.block, totalByteRead, count);
                    totalByteRead += count;
                }
            } catch (Exception e) {
                state.status = 1; // format error
            }
        }
        return totalByteRead;
    }

    /**
     * Dispatches on each introducer byte until the 0x3B trailer or an error: 0x2C reads an image,
     * 0x21 picks a handler by extension label, and any other byte, 0x00 included, sets status 1
     * and ends the loop.
     */
    private void readBlocks() {
        boolean done = false;

        while (!(done || this.hasError())) {
            int code = this.readByte();
            switch (code) {
                // image separator
                case 0x2C:
                    // frame
                    if (state.frame == null) {
                        state.frame = new GifFrame();
                    }
                    this.readFrame();
                    break;

                // extension
                case 0x21:
                    code = this.readByte();
                    switch (code) {
                        // graphics control extension
                        case 0xf9:
                            state.frame = new GifFrame();
                            this.readGraphicControl();
                            break;

                        // application extension
                        case 0xff:
                            // Reads the 11-byte application identifier; only the identifier equal
                            // to the constant gets its loop count parsed, and any other is
                            // skipped.
                            this.readSubBlock();
                            String app = "";
                            for (int i = 0; i < 11; i++) {
                                app += (char) this.block[i];
                            }
                            if (app.equals(XorDecoder.decode(new byte[]{}, 6))) {
                                this.readLoopCount();
                            } else {
                                this.skipSubBlocks();
                            }
                            break;

                        // comment extension
                        case 0xfe:
                            this.skipSubBlocks();
                            break;

                        // The 0x01 plain-text extension is skipped just like unknown labels.
                        case 0x01:
                            this.skipSubBlocks();
                            break;

                        // uninteresting extension
                        default:
                            this.skipSubBlocks();
                    }
                    break;

                // terminator
                case 0x3b:
                    done = true;
                    break;

                // bad byte, but keep going and see what happens
                case 0x00:
                default:
                    state.status = 1; // format error
            }
        }
    }

    /**
     * Fills a fresh frame from a graphic control extension: disposal from bits 2-4 with 0 mapped
     * to 1, transparency from bit 0, then delay and transparent index.
     */
    private void readGraphicControl() {
        this.readByte(); // block size
        int packed = this.readByte(); // packed fields
        // 1 - transparency
        state.frame.disposal = (packed & 0x1c) >> 2; // disposal method
        if (state.frame.disposal == 0) {
            state.frame.disposal = 1;
        }
        state.frame.hasTransparency = (packed & 1) != 0;
        int delayInHundredthsOfASecond = this.readShort();

        // readShort is signed, so values from 0x8000 up also fall here. Delays of 0, 1 or 2
        // hundredths become 10, so 2 plays at 100 ms, while 5 gives 50 ms after the times-ten
        // conversion.
        if (delayInHundredthsOfASecond < 3) {
            // Set frame rate to 10 fps if the org frame rate is stupid.
            delayInHundredthsOfASecond = 10;
        }

        state.frame.delay = delayInHundredthsOfASecond * 10;
        state.frame.transparencyIndex = this.readByte(); // transparent color index
        this.readByte(); // block terminator
    }

    /**
     * Reads the 6-character signature and checks its prefix against a constant before reading the
     * logical screen.
     */
    private void readHeader() {
        String header = "";
        for (int i = 0; i < 6; i++) {
            header += (char) this.readByte();
        }
        if (!header.startsWith(XorDecoder.decode(new byte[]{}, 112))) {
            state.status = 1; // format error
            return;
        }

        this.readLogicalScreen();

        // The global table is read only when flagged and nothing has failed so far.
        if (state.hasGlobalColorTable && !this.hasError()) {
            state.globalColorTable = this.readColorTable(state.globalColorTableSize);
            if (state.globalColorTable != null) {
                // bgIndex is 0..255 and the table always has 256 slots, so this lookup stays in
                // range even past the declared size.
                state.bgColor = state.globalColorTable[state.bgIndex];
            }
        }
    }

    private void readLogicalScreen() {
        state.width = this.readShort(); // logical screen size
        state.height = this.readShort();

        int packed = this.readByte();
        state.hasGlobalColorTable = (packed & 0x80) != 0;                    // 1 : global color table flag
        // 2 << n equals 2^(n+1): n=0 gives 2 and n=7 gives 256, matching the local table size in
        // readFrame.
        state.globalColorTableSize = 2 << (packed & 7); // 6-8 : gct size
        state.bgIndex = this.readByte(); // background color index
        state.pixelAspect = this.readByte(); // pixel aspect ratio
    }

    /**
     * Reads sub-blocks up to the zero-size terminator; one whose first byte is 1 carries a
     * little-endian 16-bit loop count, so bytes 01 05 00 give 5.
     */
    private void readLoopCount() {
        do {
            this.readSubBlock();
            if (this.block[0] == 1) {
                // loop count sub-block
                int b1 = this.block[1] & 0xff;
                int b2 = (this.block[2] & 0xff) << 8;
                state.loopCount = b2 | b1;
            }
        } while (blockSize > 0 && !this.hasError());
    }

    /**
     * Values are sign-extended: bytes FF 7F give 32767, and bytes 00 80 give -32768.
     */
    private int readShort() {
        // read 16-bit value, LSB first
        try {
            return this.buffer.getShort();
        } catch (BufferUnderflowException e) {
            state.status = 1; // format error
            return 0;
        }
    }

    /**
     * Swaps in a new GifState, so a state returned by an earlier parse is not altered by later
     * decoding.
     */
    private void reset() {
        this.buffer = null;
        Arrays.fill(this.block, (byte) 0);
        state = new GifState();
        this.blockSize = 0;
    }

    // Skips the following variable length sub-blocks.
    private void skipSubBlocks() {
        int subBlockSize;
        do {
            subBlockSize = this.readByte();
            // The jump is checked against limit first, because position() throws past the limit; a
            // size of 0 moves nowhere and ends the loop.
            int newPosition = buffer.position() + subBlockSize;
            if (newPosition > buffer.limit()) {
                state.status = 1; // format error
                return;
            }
            ((Buffer) buffer).position(newPosition);
        } while (subBlockSize > 0);
    }

    // Skips one leading byte and then the sub-blocks after it.
    private void skipExtension() {
        // For image data, this leading byte is the LZW minimum code size.
        this.readByte();
        this.skipSubBlocks();
    }

    // set input source for decoding
    public GifDecoder setData(byte[] data) {
        // Resetting first keeps the status of an earlier input from carrying over; a null input
        // leaves status 2, which parse then returns untouched.
        this.reset();
        if (data != null) {
            this.buffer = ByteBuffer.wrap(data);
            ((Buffer) this.buffer).rewind();
            // GIF stores multi-byte fields little-endian, and readShort depends on this order.
            this.buffer.order(ByteOrder.LITTLE_ENDIAN);
        } else {
            this.buffer = null;
            state.status = 2; // open error
        }
        return this;
    }

    // Parses the header and the blocks of the data set before.
    public GifState parse() {
        if (this.buffer == null) {
            return state;
        }
        if (this.hasError()) {
            return state;
        }

        // Blocks are read only after a clean header, since the walk expects the position to be
        // just past the global color table.
        this.readHeader();
        if (!this.hasError()) {
            this.readBlocks();

            if (state.frameCount < 0) {
                state.status = 1; // format error
            }
        }

        return state;
    }
}
