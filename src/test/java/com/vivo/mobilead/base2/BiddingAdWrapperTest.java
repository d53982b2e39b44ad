/*
 * Pins down how BiddingAdWrapper reports price, wins and losses, using AdData subclasses built by
 * ad(): getBitrate returns the first argument and getVideoDuration the second. The tests read back
 * the value the wrapper leaves in getReportType and the status codes reportWin returns. They also
 * check that a loss notification closes the bid, so a later win is ignored.
 */
package com.vivo.mobilead.base2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.vivo.ad.model.AdData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BiddingAdWrapperTest {

    private static AdData ad(final int bidMode, final int price) {
        return new AdData() {
            @Override
            public int getBitrate() {
                return bidMode;
            }

            @Override
            public int getVideoDuration() {
                return price;
            }
        };
    }

    private static BiddingAdWrapper bound(AdData ad) {
        BiddingAdWrapper wrapper = new BiddingAdWrapper();
        wrapper.bind(ad, "req");
        return wrapper;
    }

    @Test
    public void priceTellsMissingAdNoBiddingAndNegativePriceApart() {
        // An unbound wrapper gives -2001, a first argument of 0 gives -2002, and a negative second
        // argument gives -2003; otherwise the second argument is the price.
        assertEquals(-2001, new BiddingAdWrapper().getPrice());
        assertEquals(-2002, bound(ad(0, 300)).getPrice());
        assertEquals(-2003, bound(ad(2, -1)).getPrice());
        assertEquals(300, bound(ad(2, 300)).getPrice());
    }

    @Test
    public void winInMediaBiddingKeepsAValidSecondPriceOnlyOnce() {
        AdData ad = ad(2, 300);
        BiddingAdWrapper wrapper = bound(ad);
        // A win of 250 against a price of 300 returns 2 and records 250; a second win returns 4
        // and leaves 250 in place.
        assertEquals(2, wrapper.reportWin(250));
        assertEquals(250, ad.getReportType());
        assertEquals(4, wrapper.reportWin(280));
        assertEquals(250, ad.getReportType());

        AdData high = ad(2, 300);
        // A win above the price, such as 301, or a win of zero returns 3 and records nothing.
        assertEquals(3, bound(high).reportWin(301));
        assertEquals(0, high.getReportType());
        assertEquals(3, bound(ad(2, 300)).reportWin(0));
    }

    @Test
    public void winInServerBiddingChargesTheAdsOwnPrice() {
        AdData ad = ad(1, 120);
        // With a first argument of 1 the recorded value is the ad's own 120, whatever win is
        // passed; with 0 the win returns 4.
        assertEquals(1, bound(ad).reportWin(999));
        assertEquals(120, ad.getReportType());
        assertEquals(4, bound(ad(0, 120)).reportWin(100));
    }

    @Test
    public void lossNotificationEndsTheBidSoALaterWinIsIgnored() {
        AdData ad = ad(2, 300);
        BiddingAdWrapper wrapper = bound(ad);
        wrapper.sendLossNotification(400, 1, 2, "other");
        assertEquals(4, wrapper.reportWin(250));
        assertEquals(0, ad.getReportType());
    }

    @Test
    public void lossNotificationReportsTheWinningPriceAndTheReasonInTheirPlaces() {
        final int[] reported = new int[2];
        BiddingAdWrapper wrapper = new BiddingAdWrapper() {
            @Override
            public void reportResult(AdData data, boolean success, int winPrice, int lossReason, int adnId, String adnName) {
                reported[0] = winPrice;
                reported[1] = lossReason;
            }
        };
        wrapper.bind(ad(2, 300), "req");
        wrapper.sendLossNotification(400, 1, 2, "other");
        assertArrayEquals(new int[]{400, 1}, reported);
    }
}
