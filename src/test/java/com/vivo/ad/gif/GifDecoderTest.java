/*
 * Feeds small hand-built GIF byte arrays to GifDecoder and checks the GifState that parse()
 * returns. For a complete two-frame image it checks the status, the screen size, the global colour
 * table flag, the background colour and each frame's fields. Null input and input cut short must
 * each give their own error status. setData() returns the decoder, so each check is a single
 * chained call.
 */
package com.vivo.ad.gif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GifDecoderTest {

    /**
     * Returns either the whole array or a new array holding only its first 30 bytes. The shorter
     * array ends partway through the first frame, so parse() runs out of input.
     */
    private static byte[] gif(boolean truncated) {
        byte[] full = {
                'G', 'I', 'F', '8', '9', 'a',
                3, 0, 2, 0, (byte) 0x80, 1, 0,
                (byte) 0xff, 0, 0, 0, 0, (byte) 0xff,
                0x21, (byte) 0xf9, 4, 0x01, 2, 0, 0, 0,
                0x2c, 0, 0, 0, 0, 3, 0, 2, 0, 0, 2, 2, 0x44, 0x01, 0,
                0x21, (byte) 0xf9, 4, 0x08, 7, 0, 0, 0,
                0x2c, 1, 0, 0, 0, 2, 0, 1, 0, 0, 2, 1, 0x44, 0,
                0x3b
        };
        if (!truncated) {
            return full;
        }
        byte[] part = new byte[30];
        System.arraycopy(full, 0, part, 0, part.length);
        return part;
    }

    @Test
    public void parsesScreenColoursAndFrames() {
        GifState state = new GifDecoder().setData(gif(false)).parse();

        // The status codes used across the tests are: 0 for complete input, 1 for data cut short,
        // and 2 for null data.
        assertEquals(0, state.status);
        assertEquals(3, state.width);
        assertEquals(2, state.height);
        assertTrue(state.hasGlobalColorTable);
        assertEquals(0xff0000ff, state.bgColor);
        assertEquals(2, state.frameCount);

        GifFrame first = state.frames.get(0);
        assertEquals(3, first.width);
        assertEquals(2, first.height);
        assertEquals(1, first.disposal);
        assertTrue(first.hasTransparency);
        assertEquals(100, first.delay);
        // The first frame carries no colour table of its own, so it is left null.
        assertNull(first.localColorTable);

        // The second frame must keep its own x offset, disposal, transparency flag and delay,
        // separate from the first frame's values.
        GifFrame second = state.frames.get(1);
        assertEquals(1, second.x);
        assertEquals(2, second.disposal);
        assertFalse(second.hasTransparency);
        assertEquals(70, second.delay);
    }

    @Test
    public void marksMissingAndCutDataAsErrors() {
        // A null array still yields a GifState instead of throwing, and its status is 2. The
        // 30-byte prefix yields status 1.
        assertEquals(2, new GifDecoder().setData(null).parse().status);
        assertEquals(1, new GifDecoder().setData(gif(true)).parse().status);
    }
}
