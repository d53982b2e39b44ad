/*
 * Checks AdUtils. An ad is invalid when cardStyle is 46 or sortOrder is 3, while a default ad and
 * null are not. isExpired is true only for a positive mark already behind
 * SystemClock.elapsedRealtime.
 */
package app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ad.sdk.core.impl.feed.model.AdData;

import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdUtilsTest {

    @Test
    public void invalidAdIsCardStyle46OrSortOrder3AndExpiryNeedsAPastPositiveMark() {
        AdData ad = new AdData();
        assertFalse(AdUtils.isInvalidAd(ad));
        ad.cardStyle = 46;
        assertTrue(AdUtils.isInvalidAd(ad));
        ad.cardStyle = 0;
        ad.sortOrder = 3;
        assertTrue(AdUtils.isInvalidAd(ad));
        assertFalse(AdUtils.isInvalidAd(null));

        long now = SystemClock.elapsedRealtime();
        assertTrue(AdUtils.isExpired(now - 1));
        // Zero lies below the current clock but is not expired, so zero means no mark.
        assertFalse(AdUtils.isExpired(0));
        assertFalse(AdUtils.isExpired(now + 60000));
    }
}
