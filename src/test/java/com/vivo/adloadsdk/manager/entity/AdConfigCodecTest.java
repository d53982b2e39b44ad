/*
 * Round-trips an AdConfig with only md5 set through AdConfigCodec encode and then decode,
 * expecting md5 back and a typeIds list that is empty and not null.
 */
package com.vivo.adloadsdk.manager.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdConfigCodecTest {
    @Test
    public void configWithoutTypeListReadsBack() {
        AdConfig config = new AdConfig();
        config.md5 = "abc";
        AdConfigCodec codec = new AdConfigCodec();

        AdConfig decoded = codec.decode(codec.encode(config));

        assertEquals("abc", decoded.md5);
        assertTrue(decoded.typeIds.isEmpty());
    }
}
