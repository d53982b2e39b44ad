/*
 * Checks ErrorCodeResolver.resolveErrorCode by changing one AdData field at a time and asserting
 * the code each state gives. This fixes which check wins when several of them apply.
 */
package app.video.util;

import static org.junit.Assert.assertEquals;

import ad.sdk.core.impl.feed.model.AdData;
import ad.sdk.core.impl.feed.model.AdLinkInfo;
import app.ads.AdType;

import org.junit.Test;

public class ErrorCodeResolverTest {

    @Test
    public void checksRunInPriorityOrder() {
        AdData ad = new AdData();
        ad.adFormat = AdType.UNIFIED_BANNER;
        assertEquals(0x60, ErrorCodeResolver.resolveErrorCode(ad, false));

        ad.isRewardAd = true;
        assertEquals(0x69, ErrorCodeResolver.resolveErrorCode(ad, false));

        ad.linkInfo = new AdLinkInfo();
        ad.linkInfo.primaryValue = "p";
        // A link with only primaryValue set leaves the result unchanged; both values must be set
        // before the code moves on.
        assertEquals(0x69, ErrorCodeResolver.resolveErrorCode(ad, false));
        ad.linkInfo.secondaryValue = "s";
        assertEquals(0x78, ErrorCodeResolver.resolveErrorCode(ad, false));
        ad.adFormat = AdType.REWARDVIDEOAD;
        assertEquals(0x93, ErrorCodeResolver.resolveErrorCode(ad, false));

        // With the flag true, the result no longer follows the ad's fields, so that argument is
        // checked before them.
        assertEquals(0x08, ErrorCodeResolver.resolveErrorCode(ad, true));
    }
}
