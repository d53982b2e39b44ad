/*
 * Checks that ImageStyles.isValidRequest rejects a freshly built AdData and accepts it once
 * adSlotId is set.
 */
package app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ad.sdk.core.impl.feed.model.AdData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageStylesTest {
    @Test
    public void requestIsValidOnlyWithASlot() {
        AdData ad = new AdData();
        assertFalse(ImageStyles.isValidRequest(ad));
        ad.adSlotId = "slot";
        assertTrue(ImageStyles.isValidRequest(ad));
    }
}
